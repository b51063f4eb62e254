/*
 * Carries a title and a zone list for the goToParkingChooseZone2 navigation action and packs them
 * into a Bundle under title and zone_list whenever the Navigation component reads arguments. A new
 * Bundle is built on each read.
 */
package app.parking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ZoneList
import java.io.Serializable

data class GoToParkingChooseZone2(@JvmField val title: String, @JvmField val zoneList: ZoneList) : NavDirections {
    override val actionId: Int = R.id.goToParkingChooseZone2

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", this.title)
            // The check is on the ZoneList class, not the instance, so every call takes the same
            // branch; Parcelable wins if ZoneList is both.
            if (Parcelable::class.java.isAssignableFrom(ZoneList::class.java)) {
                result.putParcelable("zone_list", this.zoneList as Parcelable)
            } else {
                // If ZoneList is neither Parcelable nor Serializable, every read of arguments
                // throws.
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
