/*
 * Navigation directions for the goToZoneSearch action, bundling a title, a zone list and whether
 * nearby zones are shown. The destination reads them back under the keys title, showNearbyZones
 * and zone_list.
 */
package app.parking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ZoneList
import java.io.Serializable

data class GoToZoneSearch(@JvmField val title: String, @JvmField val zoneList: ZoneList, @JvmField val showNearbyZones: Boolean) : NavDirections {
    override val actionId: Int = R.id.goToZoneSearch

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", this.title)
            // Always written, so the destination never sees the key missing.
            result.putBoolean("showNearbyZones", this.showNearbyZones)
            // Parcelable is preferred over Serializable, and the choice depends only on ZoneList's
            // class.
            if (Parcelable::class.java.isAssignableFrom(ZoneList::class.java)) {
                result.putParcelable("zone_list", this.zoneList as Parcelable)
            } else {
                // Without either interface on ZoneList, reading arguments throws.
                if (!Serializable::class.java.isAssignableFrom(ZoneList::class.java)) {
                    throw UnsupportedOperationException(
                        ZoneList::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("zone_list", this.zoneList as Serializable)
            }
            return result
        }
}
