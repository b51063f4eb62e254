/*
 * A zero-argument function bound to a ParkingHistoryActivity: for kind 0 it returns the activity's
 * ViewModelStore, and for any other kind it returns the default view-model creation extras.
 */
package app.history

import com.belrimex.brireza.ui.profile.history.ParkingHistoryActivity
import kotlin.jvm.internal.Lambda

class ActivityStoreLambda(
    val activity: ParkingHistoryActivity,
    val kind: Int
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
