package app.ui.links

import app.parking.callbacks.DialogClickListener
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripDialog
import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoArgs
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Index 0 handles the camera-permission result and any other index handles the take-picture
 * result. Equality and hash use the bound dialog method, so two adapters for the same method are
 * equal.
 */
class EndTripResultCallback(val receiver: EndTripDialog, index: Int) : e.a_2<Boolean>,
    FunctionAdapter {
    val id = index

    override fun a(result: Boolean?) {
        if (id == 0) {
            // A null result throws here. A grant follows the same path as a permission that was
            // already granted.
            if (result!!) {
                receiver.getViewModel().dispatch(PhotoCancelled)
            } else {
                // On denial, reset to the take-photo state and show an explanation dialog whose
                // positive button goes through DialogClickListener index 4.
                receiver.showTakePhotoState()
                val builder = S5.b_2(receiver.requireContext())
                val title: String? = receiver.getString(2131952535)
                val params = builder.Z as h.d_2
                params.d = title
                params.f = receiver.getString(2131952532)
                builder.j(2131951662, DialogClickListener(receiver, 4))
                builder.i(2131951694, null)
                builder.g()
            }
        } else {
            val pictureTaken: Boolean = result!!
            if (pictureTaken) {
                try {
                    // Both photoUri and args must be set by now. A null throws inside the try, so
                    // the catch logs it and restores the take-photo state.
                    val signPhoto = GoToSubmitPhoto(
                        SubmitPhotoArgs(
                            receiver.photoUri!!,
                            receiver.args!!
                        )
                    )
                    app.zalrelor.ui2.S4_2.a(receiver).o(signPhoto)
                } catch (e: Exception) {
                    gc.d_2.a.l(e, "Failed to load image")
                    receiver.showTakePhotoState()
                }
            } else {
                receiver.showTakePhotoState()
            }
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        if (this.id != 0) {
            return this.receiver::onTakePictureResult
        }
        return this.receiver::onCameraPermissionResult
    }

    override fun equals(other: Any?): Boolean {
        val eq = ((other is e.a_2<*>) && (other is FunctionAdapter) && 
            getFunctionDelegate() == other.getFunctionDelegate())
        return eq
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
