/*
 * Describes the navigation action R.id.goToPermissionRequired carrying one PermissionRequiredArgs
 * value. Each read of arguments builds a new Bundle holding that value under the key
 * permissionRequiredArgs, as Parcelable when the type implements it, else as Serializable, and
 * throws UnsupportedOperationException when it implements neither. Equality and hash code depend
 * on the args alone.
 */
package app.homeactions

import android.os.Bundle
import android.os.Parcelable
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.home.mobility.permission_required.PermissionRequiredArgs
import androidx.navigation.NavDirections
import java.io.Serializable

public class GoToPermissionRequired(
  public val permissionRequiredArgs: PermissionRequiredArgs
) : NavDirections {
  public override val actionId: Int get() = R.id.goToPermissionRequired

  public override val arguments: Bundle get() {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(PermissionRequiredArgs::class.java)) {
      result.putParcelable("permissionRequiredArgs", this.permissionRequiredArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PermissionRequiredArgs::class.java)) {
      result.putSerializable("permissionRequiredArgs", this.permissionRequiredArgs as Serializable)
    } else {
      throw UnsupportedOperationException(PermissionRequiredArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override fun toString(): String = "GoToPermissionRequired(permissionRequiredArgs=${permissionRequiredArgs})"

  public override fun hashCode(): Int = permissionRequiredArgs.hashCode()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GoToPermissionRequired) return false
    if (this.permissionRequiredArgs != other.permissionRequiredArgs) return false
    return true
  }
}
