package app.parking.callbacks

import app.homeactions.MobilityHomeViewModel
import app.parking.nav.TravelViewModel
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ProfileBinding
import android.view.View
import app.helpers.FragmentStyler
import app.parking.nav.HideTravelHeader
import app.vehicle.sync.CameraHelper
import com.belrimex.brireza.store.AssetsAndStationMapPin
import com.belrimex.brireza.ui.MainActivity
import com.belrimex.brireza.ui.home.mobility.bikeButton
import com.belrimex.brireza.ui.home.mobility.infoGroup
import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType
import com.belrimex.brireza.ui.home.mobility.tripLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.databinding.LayoutTitleBarBinding
import com.belrimex.brireza.ui.home.mobility.GoFragment
import com.google.android.gms.maps.model.Polygon

// The names UiEventHandler's GoFragment branches (23 to 29) read, joined to GoFragment's members.

/** GoFragment's view binding; null outside onViewCreated to onDestroyView. */
val GoFragment.viewBinding: ProfileBinding? get() = binding

/** The mobility view model the fragment shares with its activity. */
fun GoFragment.requireGoViewModel(): MobilityHomeViewModel = goViewModel

/** The travel view model that hides and shows the travel header. */
val GoFragment.mapViewModel: TravelViewModel get() = rideViewModel

/** Hands an action to the travel view model. */
fun TravelViewModel.submitAction(action: Action2) = onAction(action)

/** Shows an error dialog titled [titleRes] with [message]. */
fun GoFragment.displayErrorMessage(titleRes: Int, message: String) = showErrorMessage(titleRes, message)

/** The shaded overlay outside the accepted ride zones; null while none is drawn. */
var GoFragment.overlayPolygon: Polygon?
    get() = overlayController
    set(value) {
        overlayController = value
    }

/** The title bar of a running trip (view_trip_info). */
val ProfileBinding.tripBanner: LayoutTitleBarBinding get() = analyticsLogger

/** The banner that tells the user about the ride zones (container_banner); DispatchingClickListener 10. */
val ProfileBinding.useZoneBanner: ConstraintLayout get() = bannerLayout

/** The running trip's timer text (text_timer), shown once the zone info has been seen. */
val ProfileBinding.useZoneTimer: TextView get() = bioText

/** Clusters the pin and zone layers of the map again after their pins changed. */
fun GoFragment.refreshMapLayers() {
    val controller = mapController ?: return
    for (layer in controller.pinLayers.values) {
        layer.cluster()
    }
    for (layer in controller.zoneLayers.values) {
        layer.cluster()
    }
}

/** btn_bike, the Bleeper bike button: BleeperResult shows it, an opened pin card hides it. */
val ProfileBinding.bleeperView: MaterialButton get() = bikeButton

/** The hours of the running trip's timer (text_timer, HH:MM:SS). */
val ProfileBinding.hoursText: TimerField get() = TimerField(bioText, 0)

/** The minutes of the running trip's timer. */
val ProfileBinding.minutesText: TimerField get() = TimerField(bioText, 1)

/** The seconds of the running trip's timer. */
val ProfileBinding.secondsText: TimerField get() = TimerField(bioText, 2)

/**
 * One part ([part] 0 hours, 1 minutes, 2 seconds) of the "HH:MM:SS" that [timer] shows; setting
 * [text] replaces that part and keeps the other two ("00" while the timer shows none yet).
 */
class TimerField(private val timer: TextView, private val part: Int) {
    var text: CharSequence
        get() = parts()[part]
        set(value) {
            val parts = parts()
            parts[part] = value.toString()
            timer.text = parts.joinToString(":")
        }

    private fun parts(): MutableList<String> {
        val parts = timer.text.toString().split(":")
        return if (parts.size == 3) parts.toMutableList() else mutableListOf("00", "00", "00")
    }
}

/** A station pin is styled by its operator (the renderer's colour comes from it). */
val AssetsAndStationMapPin.StationMapPin.pinStyle: AssetOperatorType get() = operatorType

/** The operator's brand colour, "#RRGGBB". */
val AssetOperatorType.colorHex: String get() = brandColorHex

/** Shows the zone overlay ([show]) or hides it; DispatchingClickListener 10 after the zone info. */
fun Polygon.showZones(show: Boolean) {
    isVisible = show
}

/**
 * Opens the pin card for a selected station (UiEventHandler 25): like an asset pin, with the
 * station's address and its bikes in place of the vehicle type; map taps stop while it is open.
 */
fun GoFragment.showStationPin(pin: AssetsAndStationMapPin.StationMapPin) {
    val b = binding!!
    mapViewModel.submitAction(HideTravelHeader(true))
    b.detailLayout.visibility = View.VISIBLE
    b.infoLayout.visibility = View.VISIBLE
    b.bleeperView.visibility = View.GONE
    b.nameText.text = pin.operatorType.operatorId
    b.addressText.text = pin.address
    b.phoneText.text = pin.bikes ?: ""
    b.emailText.text = pin.pinId
    b.photoImage.setImageBitmap(pin.pinBitmap)
    (mainActivity as MainActivity).setBottomNavigationVisible(false)
    b.footerLayout.visibility = View.VISIBLE
    FragmentStyler.applyColor(2131035334, 2, this)
    setMapTapEnabled(false)
    googleMap?.moveCamera(CameraHelper.zoomTo(LatLng(pin.latitude, pin.longitude), 15f))
}

/**
 * The trip ended (RegisteredTripEnd, GuestTripEnd; UiEventHandler 28): the trip panel and its
 * banner close, the map takes gestures again and the screen goes back to browsing.
 */
fun GoFragment.showTripEnded() {
    activeTrip = null
    val b = binding ?: return
    b.tripLayout.visibility = View.GONE
    b.bannerLayout.visibility = View.GONE
    b.infoLayout.visibility = View.GONE
    b.infoGroup.visibility = View.VISIBLE
    b.statsBinding.card.visibility = View.VISIBLE
    // The footer comes back as GoResultHandler 3 shows it: while a vehicle type is chosen.
    b.footerLayout.visibility =
        if (goViewModel.transportTypeItems.value?.any { it.selected } == true) View.VISIBLE else View.GONE
    googleMap?.uiSettings?.setAllGesturesEnabled(true)
    showIdleState()
}
