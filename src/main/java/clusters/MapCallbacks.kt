package clusters

import android.content.Context
import android.view.View
import android.widget.TextView
import app.di.MapItem
import app.homeactions.MobilityHomeViewModel
import app.map.events.TrackPinEvent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * Info windows of the mobility map's pins (GoFragment.setupMap): the map's own frame around the
 * marker's title and snippet. Opening the window of a map item is reported as a pin selection.
 */
class MapCallbacks(
    val context: Context,
    val viewModel: MobilityHomeViewModel
) : GoogleMap.InfoWindowAdapter {

    /** The default frame is kept; only its contents are given. */
    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View {
        val item = marker.tag
        if (item is MapItem) {
            viewModel.onAction(TrackPinEvent(item))
        }
        val text = TextView(context)
        val snippet = marker.snippet
        text.text = if (snippet.isNullOrEmpty()) marker.title else "${marker.title}\n$snippet"
        return text
    }
}
