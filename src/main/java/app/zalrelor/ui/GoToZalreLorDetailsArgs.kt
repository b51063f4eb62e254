package app.zalrelor.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ZalreLorItem
import java.io.Serializable

class GoToZalreLorDetailsArgs(
  val zalreLorItem: ZalreLorItem
) : NavDirections {
  public override val actionId: Int
    get() = R.id.go_to_zalreLorDetails

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked before Serializable. The "zalreLorItem" key must match the argument
      // name the destination reads. A new Bundle is built on every read.
      if (Parcelable::class.java.isAssignableFrom(ZalreLorItem::class.java)) {
        result.putParcelable("zalreLorItem", this.zalreLorItem as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ZalreLorItem::class.java)) {
        result.putSerializable("zalreLorItem", this.zalreLorItem as Serializable)
      } else {
        // Reached only when ZalreLorItem implements neither interface.
        throw UnsupportedOperationException(ZalreLorItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  /**
   * Equality and hash depend only on zalreLorItem, so two directions to the same tag compare equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is GoToZalreLorDetailsArgs) return false
    if (this.zalreLorItem != other.zalreLorItem) return false
    return true
  }

  public override fun hashCode(): Int {
    return this.zalreLorItem.hashCode()
  }

  public override fun toString(): String {
    return "GoToZalreLorDetails(zalreLorItem=${this.zalreLorItem})"
  }
}
