/*
 * Navigation directions to the submit-photo screen: actionId is the goToSubmitPhoto action, and
 * arguments carry the photo args under the key submitPhotoArgs.
 */
package app.ui.links

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoArgs
import java.io.Serializable

data class GoToSubmitPhoto(val submitPhotoArgs: SubmitPhotoArgs) : NavDirections {
    
    override val actionId: Int get() = R.id.goToSubmitPhoto

    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable; if it implements neither, reading arguments throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(SubmitPhotoArgs::class.java)) {
            result.putParcelable("submitPhotoArgs", this.submitPhotoArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SubmitPhotoArgs::class.java)) {
            result.putSerializable("submitPhotoArgs", this.submitPhotoArgs as Serializable)
        } else {
            throw UnsupportedOperationException(SubmitPhotoArgs::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
