/*
 * Navigation directions to the trip summary destination, carrying one TripSummary. A new Bundle is
 * built on every read of arguments, with the value stored under the key "tripSummaryArgs".
 */
package submitphoto

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.belrimex.brireza.R
import com.belrimex.brireza.models.TripSummary
import java.io.Serializable

data class GoToTripSummary(
  val tripSummaryArgs: TripSummary
): NavDirections {
  override val actionId: Int get() = R.id.action_go_to_trip_summary

  override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked first, so a type implementing both interfaces is stored as
      // Parcelable. A type implementing neither throws on every read.
      if (Parcelable::class.java.isAssignableFrom(TripSummary::class.java)) {
        result.putParcelable("tripSummaryArgs", tripSummaryArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TripSummary::class.java)) {
        result.putSerializable("tripSummaryArgs", tripSummaryArgs as Serializable)
      } else throw UnsupportedOperationException(TripSummary::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
      return result
    }
}
