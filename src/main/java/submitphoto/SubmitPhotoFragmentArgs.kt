/*
 * Holds the submit-photo screen's single required argument and rebuilds it from a navigation
 * Bundle. A missing key and a null value each throw IllegalArgumentException.
 */
package submitphoto

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoArgs
import java.io.Serializable

data class SubmitPhotoFragmentArgs(
  val submitPhotoArgs: SubmitPhotoArgs
): NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SubmitPhotoFragmentArgs {
      // Set before reading so that the get call below can resolve the bundle's app-defined value
      // classes.
      bundle.classLoader = SubmitPhotoFragmentArgs::class.java.classLoader
      val __submitPhotoArgs: SubmitPhotoArgs?
      if (bundle.containsKey("submitPhotoArgs")) {
        // The type check only decides whether reading is allowed. The value then comes from an
        // untyped get, so a different type under the key fails the cast.
        __submitPhotoArgs = if (Parcelable::class.java.isAssignableFrom(SubmitPhotoArgs::class.java)
          || Serializable::class.java.isAssignableFrom(SubmitPhotoArgs::class.java)) {
          bundle.get("submitPhotoArgs") as SubmitPhotoArgs?
        } else {
          throw UnsupportedOperationException(SubmitPhotoArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Catches a key that is present but holds null, which is kept apart from a missing key.
        if (__submitPhotoArgs == null) {
          throw IllegalArgumentException("Argument \"submitPhotoArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists, so an absent key is an error.
        throw IllegalArgumentException("Required argument \"submitPhotoArgs\" is missing and does not have an android:defaultValue")
      }
      return SubmitPhotoFragmentArgs(__submitPhotoArgs)
    }
  }
}
