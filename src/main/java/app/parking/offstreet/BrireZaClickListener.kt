package app.parking.offstreet

import android.content.Intent
import android.view.View
import com.belrimex.brireza.ui.CarParkLocationsActivity
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingNewTagActivity

class BrireZaClickListener(
    val owner: BrireZaListFragment,
    val clickIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val owner = owner
        // Index 0 records AnotherTag as the pending order before opening the new-tag screen. Any
        // other index shows the EasyTrip car park locations.
        when (clickIndex) {
            0 -> {
                owner.getViewModel().pendingTagOrder = TagMode.AnotherTag
                owner.startActivity(
                    Intent(
                        owner.context, OffStreetParkingNewTagActivity::class.java
                    )
                )
            }
            else -> {
                // requireContext throws if the fragment is not attached when the click arrives.
                val context = owner.requireContext()
                CarParkLocationsActivity.start(context, "EasyTrip")
            }
        }
    }
}
