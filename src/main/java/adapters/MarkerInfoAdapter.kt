package adapters

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.carpark.MarkerInfo
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Info window of the map pins. MapFragment.updateMarkers puts a [MarkerInfo] as JSON in each car
 * park pin's snippet; the window shows its name (or the pin's title) and address. A pin whose
 * snippet is not such JSON (the offers map's pins) shows its title and snippet as they are.
 */
class MarkerInfoAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {

    private val gson = Gson()

    // The default frame of the map is kept; only the contents are ours.
    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View {
        val info = try {
            marker.snippet?.let { gson.fromJson(it, MarkerInfo::class.java) }
        } catch (e: JsonSyntaxException) {
            null
        }
        val title = info?.name?.takeIf { it.isNotBlank() } ?: marker.title.orEmpty()
        val detail = if (info != null) info.address else marker.snippet.orEmpty()

        val padding = (8 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                text = title
                setTypeface(typeface, Typeface.BOLD)
            })
            if (detail.isNotBlank()) {
                addView(TextView(context).apply { text = detail })
            }
        }
    }
}
