/*
 * Opens the matching detail for a tapped map marker, chosen by the marker's tag. A MapPin tag
 * whose id starts with the disability prefix opens a CarParkDetailFragment sheet for that pin. A
 * string tag starting with offer_ shows the offer dialog. Any other string tag is matched against
 * the view model's car parks, and a match opens the sheet with that car park and the marker's
 * position.
 */
package app.map

import android.os.Bundle
import app.parking.offstreet.CarParkDetailFragment
import app.parking.nav.briraLio
import com.google.android.gms.maps.model.Marker
import com.belrimex.brireza.models.BarrierCarPark
import com.belrimex.brireza.models.MapPin
import com.belrimex.brireza.ui.home.MapFragment
import dialogs.OfferDialogs
import maplisteners.ResultListener

class MapPinClickHandler(
    private val fragment: MapFragment,
) : ResultListener {

    override fun onResult(item: Marker) {
        val disability = (item.tag as? MapPin?)?.id?.startsWith(
            "disabilityParking_"
        )
        if (disability == true) {
            val pin = item.tag as MapPin
            val childFragmentManager = fragment.childFragmentManager
            val tag = "x9.m"
            // The sheet is shown only when no fragment with this tag is already in the child
            // fragment manager, so repeated taps don't stack sheets.
            if (childFragmentManager.findFragmentByTag(tag) == null) {
                val bundle = Bundle()
                bundle.putSerializable("arg.disability", pin)
                val sheet = CarParkDetailFragment()
                sheet.setArguments(bundle)
                sheet.show(childFragmentManager, tag)
            }
        } else {
            val value = item.tag
            if ((value as? String?)?.startsWith("offer_") == true) {
                val act = fragment.activity
                // A null activity passes a null fragment manager to OfferDialogs.show.
                OfferDialogs.show(act?.supportFragmentManager, value)
            } else {
                if (item.tag == null) return
                val tag = item.tag as String
                val latLng = item.position
                val items = fragment.mapViewModel.briraLio.value as ArrayList<BarrierCarPark?>?
                var selected: BarrierCarPark? = null
                // The first car park whose marker tag matches wins.
                if (items != null) {
                    val iterator = items.iterator()
                    while (true) {
                        if (!iterator.hasNext()) break else {
                            val next = iterator.next() as BarrierCarPark
                            val s1 = "osp_" + next.name
                            // For a car park named A1, the tags osp_A1 and osp_qpark_A1 both
                            // select it.
                            if (s1 == tag) {
                                selected = next
                                break
                            } else {
                                val s2 = "osp_qpark_" + next.name
                                if (s2 == tag) {
                                    selected = next
                                    break
                                }
                            }
                        }
                    }
                }
                // No matching car park, or a null or empty list, means no sheet is shown.
                if (selected == null) return
                val childFragmentManager2 = fragment.childFragmentManager
                val tag2 = "x9.m"
                if (childFragmentManager2.findFragmentByTag(tag2) == null) {
                    val bundle2 = Bundle()
                    bundle2.putSerializable("arg.car_park", selected)
                    // The tapped marker's position is passed alongside the car park.
                    bundle2.putParcelable("arg.lat_lng", latLng)
                    val sheet2 = CarParkDetailFragment()
                    sheet2.setArguments(bundle2)
                    sheet2.show(childFragmentManager2, tag2)
                } else {
                    return
                }
            }
        }
    }
}
