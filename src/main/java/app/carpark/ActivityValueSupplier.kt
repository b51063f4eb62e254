/*
 * Zero-argument supplier for the activity: kind 0 returns activity.n(), and any other kind returns
 * the intent's "arg.osp_type" extra, or "EasyTrip" when it is absent.
 */
package app.carpark

import com.belrimex.brireza.ui.CarParkLocationsActivity

class ActivityValueSupplier(val activity: CarParkLocationsActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                activity.n()
            }
            else -> {
                activity.getIntent().getStringExtra("arg.osp_type") ?: "EasyTrip"
            }
        }
    }
}
