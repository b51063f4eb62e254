package maplisteners

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * A tap on a marker's info window, handed on as [onResult] with the marker (MapPinClickHandler
 * opens the car park or bay details, LocationEnabledCallback passes it to the offers screen).
 */
interface ResultListener : GoogleMap.OnInfoWindowClickListener {

    fun onResult(marker: Marker)

    override fun onInfoWindowClick(marker: Marker) = onResult(marker)
}
