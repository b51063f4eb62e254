/*
 * Handles results for OffersFragment as a one-argument function chosen by kind. Kind 0 takes a
 * location, kind 1 a tapped marker, and anything else an OfferWithLocations. The marker and offer
 * branches first call refreshPermissionState and send the user to phone verification when it
 * returns false. Every path returns Unit, so the object fits the (Any?) -> Any type.
 */
package app.map2

import android.location.Location
import android.os.Bundle
import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.ui.home.offers.OffersFragment
import com.belrimex.brireza.ui.home.offers.model.OfferWithLocations
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity
import app.zalrelor.ui2.showMarkerDetails
import com.google.android.gms.maps.CameraUpdateFactory
import app.bridge.TaggedHolder
import app.offers.SelectOffer
import app.ui.offers.OfferDetailFragment as OfferLocationDetailFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class OffersCallbackFunction(val fragment: OffersFragment, private val kind: Int) : (Any?) -> Any
{

    override fun invoke(value : Any?) : Any
    {
        when (kind) {
            0 -> {
                // A null location ends the call with no camera move.
                val location = value as Location?
                if (location != null) {
                    // Nothing happens while mapHelper is null.
                    fragment.mapHelper?.run {
                        val latLng = LatLng(location.latitude, location.longitude)
                        // The camera centres on the fix at zoom level 15.
                        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15.0f)
                        val callback = TaggedHolder(4, this, latLng)
                        googleMap.animateCamera(cameraUpdate, object : GoogleMap.CancelableCallback {
                            // Only a finished animation reaches onMapLoaded; a cancelled one does
                            // nothing.
                            override fun onFinish() = callback.onMapLoaded()
                            override fun onCancel() {}
                        })
                    }
                }
            }

            1 -> {
                val marker = value as Marker
                if (fragment.refreshPermissionState()) {
                    showMarkerDetails(
                        fragment,
                        marker.tag
                    )
                } else {
                    PhoneVerificationActivity.start(fragment.requireActivity(), false)
                }
            }

            else -> {
                val locations = value as OfferWithLocations
                if (fragment.refreshPermissionState()) {
                    val fragmentManager = fragment.parentFragmentManager
                    val dialog = OfferLocationDetailFragment()
                    val bundle = Bundle()
                    // The offer is passed to the dialog under this argument key.
                    bundle.putParcelable("arg_offer_with_location", locations)
                    dialog.arguments = bundle
                    dialog.show(
                        fragmentManager,
                        OfferLocationDetailFragment::class.java.getCanonicalName()
                    )
                    // The selection is reported to the view model only after the dialog has been
                    // shown.
                    fragment.viewModel.handleAction(SelectOffer(locations.offer.id))
                } else {
                    PhoneVerificationActivity.start(fragment.requireActivity(), false)
                }
            }
        }
        return Unit
    }
}
