package app.parking.qpark

import android.content.Intent
import android.view.View
import com.belrimex.brireza.ui.CarParkLocationsActivity
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.OffStreetParkingQParkActivity
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.QParkVehiclesActivity

/**
 * Clicks of OffStreetParkingQParkActivity: index 0 is the vehicles cell, which opens the list of
 * vehicles to opt in to Q-Park; index 1 is the Q-Park card, which shows the Q-Park car parks.
 */
class QParkClickListener(
    private val activity: OffStreetParkingQParkActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> activity.startActivity(Intent(activity, QParkVehiclesActivity::class.java))
            else -> activity.startActivity(
                Intent(activity, CarParkLocationsActivity::class.java).putExtra("osp_type", "QPark")
            )
        }
    }
}
