package app.parking.qpark

import android.content.Intent
import android.view.View
import com.belrimex.brireza.ui.CarParkLocationsActivity
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.QParkVehiclesActivity
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity

/**
 * Clicks of QParkVehiclesActivity: index 0 is the underlined link, which shows where the Q-Park
 * car parks are; index 1 is the button, which adds a vehicle to the account (the result is shown
 * by the activity's launcher callback, and the list reloads on resume).
 */
class QParkVehiclesClickListener(
    private val activity: QParkVehiclesActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> activity.startActivity(
                Intent(activity, CarParkLocationsActivity::class.java).putExtra("osp_type", "QPark")
            )
            else -> activity.activityLauncher.launch(Intent(activity, AddVehicleActivity::class.java))
        }
    }
}
