/*
 * Navigation directions for a fixed action id that pack a title under "title" and a zone list
 * under "zone_list" into a fresh Bundle.
 */
package app.parking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrimex.brireza.models.ZoneList
import java.io.Serializable

data class GoToParkingChooseZone(val title: String, val zoneList: ZoneList) : NavDirections {

    override val actionId: Int
        get() = 2131296748

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("title", this.title)
            // The type check runs on every read of arguments. ZoneList goes in as Parcelable if it
            // implements it, otherwise as Serializable. If it implements neither, the read throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(ZoneList::class.java)) {
                bundle.putParcelable("zone_list", this.zoneList as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ZoneList::class.java)) {
                    throw UnsupportedOperationException(ZoneList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.putSerializable("zone_list", this.zoneList as Serializable)
            }
            return bundle
        }
}
