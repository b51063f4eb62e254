/*
 * When invoked, returns a value from the held activity: kind 0 yields its view-model store, and
 * any other kind yields its default view-model creation extras.
 */
package app.parking.offstreet

import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingEasyTripActivity

class ActivityStoreLambda(
    private val OffStreetParkingEasyTripActivity: OffStreetParkingEasyTripActivity,
    private val kind: Int,
) :
    () -> Any? {
    public override fun invoke(): Any? {

        // Any kind other than 0, negatives included, falls to the creation extras branch.
        when (this@ActivityStoreLambda.kind) {
            0 -> {
                return this@ActivityStoreLambda.OffStreetParkingEasyTripActivity.viewModelStore
            }
            else -> {
                return this@ActivityStoreLambda.OffStreetParkingEasyTripActivity.defaultViewModelCreationExtras
            }
        }
    }
}
