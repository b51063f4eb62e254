package mapmarkers

import com.google.android.gms.maps.model.Marker

/** A marker on the map, read through [tag]: the object it was added for. */
class MapMarker(@JvmField val marker: Marker) {
    fun tag(): Any? = marker.tag
}
