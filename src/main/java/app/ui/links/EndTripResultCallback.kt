/*
 * Handles two activity results for the end-trip dialog, chosen by index: 0 is the
 * camera-permission result and any other index is the take-picture result. A granted permission
 * dispatches PhotoCancelled and a denial shows an alert. A picture taken navigates to the
 * submit-photo screen. equals and hashCode compare the bound dialog method, so adapters for the
 * same method match.
 */
package app.ui.links

import androidx.activity.result.ActivityResultCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.navigation.fragment.NavHostFragment
import timber.log.Timber
import app.parking.callbacks.DialogClickListener
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripDialog
import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoArgs
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class EndTripResultCallback(val receiver: EndTripDialog, index: Int) : ActivityResultCallback<Boolean>,
    FunctionAdapter {
    val id = index

    override fun onActivityResult(result: Boolean) {
        if (id == 0) {
            if (result!!) {
                receiver.getViewModel().dispatch(PhotoCancelled)
            } else {
                receiver.showTakePhotoState()
                val builder = MaterialAlertDialogBuilder(receiver.requireContext())
                // The denial alert's positive button gets DialogClickListener(receiver, 4); the
                // negative button has a null listener, so it only dismisses.
                val title: String? = receiver.getString(2131952535)
                val params = builder
                params.setTitle(title)
                params.setMessage(receiver.getString(2131952532))
                builder.setPositiveButton(2131951662, DialogClickListener(receiver, 4))
                builder.setNegativeButton(2131951694, null)
                builder.show()
            }
        } else {
            val pictureTaken: Boolean = result!!
            if (pictureTaken) {
                // A null photoUri or args throws NullPointerException here, and a failed navigate
                // throws too; both are caught and logged, and the dialog returns to the take-photo
                // state.
                try {
                    val signPhoto = GoToSubmitPhoto(
                        SubmitPhotoArgs(
                            receiver.photoUri!!,
                            receiver.args!!
                        )
                    )
                    NavHostFragment.findNavController(receiver).navigate(signPhoto)
                } catch (e: Exception) {
                    Timber.w(e, "Failed to load image")
                    receiver.showTakePhotoState()
                }
            } else {
                receiver.showTakePhotoState()
            }
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        // Index 0 maps to onCameraPermissionResult and any other index to onTakePictureResult,
        // matching the branches in onActivityResult.
        if (this.id != 0) {
            return this.receiver::onTakePictureResult
        }
        return this.receiver::onCameraPermissionResult
    }

    override fun equals(other: Any?): Boolean {
        val eq = ((other is ActivityResultCallback<*>) && (other is FunctionAdapter) && 
            getFunctionDelegate() == other.getFunctionDelegate())
        return eq
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
