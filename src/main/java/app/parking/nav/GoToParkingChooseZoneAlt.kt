/*
 * Holds a title and zone list for navigation and builds the same Bundle layout as
 * GoToParkingChooseZone2, with keys title and zone_list. It also navigates by the
 * goToParkingChooseZone2 action id.
 */
package app.parking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ZoneList
import java.io.Serializable

data class GoToParkingChooseZoneAlt(@JvmField val title: String, @JvmField val zoneList: ZoneList) : NavDirections {
    /**
     * Shares the action id of GoToParkingChooseZone2, so both lead to the same destination.
     */
    override val actionId: Int = R.id.goToParkingChooseZone2

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", this.title)
            // Decided by ZoneList's declared class, so the branch never changes between calls;
            // Parcelable is tried first.
            if (Parcelable::class.java.isAssignableFrom(ZoneList::class.java)) {
                result.putParcelable("zone_list", this.zoneList as Parcelable)
            } else {
                // A ZoneList with neither interface makes reading arguments throw.
                if (!Serializable::class.java.isAssignableFrom(ZoneList::class.java)) {
                    throw UnsupportedOperationException(
                        ZoneList::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("zone_list", this.zoneList as Serializable)
            }
            return result
        }

    override fun toString(): String {
        return "GoToParkingChooseZone(title=$title, zoneList=$zoneList)"
    }
}
