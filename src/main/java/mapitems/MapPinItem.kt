package mapitems

import com.belrimex.brireza.models.MapPin
import com.google.android.gms.maps.model.MarkerOptions

/**
 * One offer pin ready for the offers map (OfferPinLoader): the pin's [id], the [pinTag] its
 * marker is tagged with ("offer_" + id), the stored pin whose layer it belongs to, and the
 * [markerOptions] (position, title, snippet, icon) it is drawn with.
 */
data class MapPinItem(
    val id: String,
    val pinTag: String,
    val layer: MapPin,
    val markerOptions: MarkerOptions
)
