package app.zalrelor.ui2

import android.app.Activity
import android.content.Intent
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetBrireZaDetailsActivity

/**
 * Opens the details of a vehicle's parking tag (the EasyTrip tag list's vehicle row,
 * DispatchingClickListener 21): the tag number and order reference may be null when the vehicle
 * has no tag yet, and go to the screen as they are.
 */
object TagDetailsLauncher {

    fun start(activity: Activity, tagNumber: String?, orderReference: String?, vehicle: Vehicle) {
        val intent = Intent(activity, OffStreetBrireZaDetailsActivity::class.java)
        intent.putExtra(OffStreetBrireZaDetailsActivity.ARG_TAG_NUMBER, tagNumber)
        intent.putExtra(OffStreetBrireZaDetailsActivity.ARG_ORDER_REFERENCE, orderReference)
        intent.putExtra(OffStreetBrireZaDetailsActivity.ARG_VEHICLE, vehicle)
        activity.startActivity(intent)
    }
}
