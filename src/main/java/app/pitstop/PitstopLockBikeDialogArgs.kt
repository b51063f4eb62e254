/*
 * Carries the dialog's one assetId argument. fromBundle builds it from a Bundle and throws
 * IllegalArgumentException when the key is absent or null. Equality, hashing and toString use
 * assetId alone.
 */
package app.pitstop

import android.os.Bundle
import androidx.navigation.NavArgs as NavigationArgs

/**
 * Navigation arguments of PitstopLockBikeDialog, read from a Bundle.
 */
public class PitstopLockBikeDialogArgs(
  public val assetId: String
) : NavigationArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the same runtime class, so subclass instances never compare equal.
    if (other == null || this::class != other::class) return false

    other as PitstopLockBikeDialogArgs

    if (assetId != other.assetId) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = assetId.hashCode()
    return result
  }

  public override fun toString(): String = buildString {
    append("PitstopLockBikeDialogArgs")
    append("(")
    append("assetId=")
    append(assetId)
    append(")")
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PitstopLockBikeDialogArgs {
      // Set before any read so the Bundle unparcels its values with this class's loader.
      bundle.classLoader = PitstopLockBikeDialogArgs::class.java.classLoader
      val __assetId : String?
      if (bundle.containsKey("assetId")) {
        __assetId = bundle.getString("assetId")
        // A key that is present but holds null is rejected apart from an absent key, each with its
        // own message.
        if (__assetId == null) {
          throw IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assetId\" is missing and does not have an android:defaultValue")
      }
      return PitstopLockBikeDialogArgs(__assetId)
    }
  }
}
