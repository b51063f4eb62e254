/*
 * Runs one deferred action on target with the int param, chosen by kind. It can reset and slide in
 * an image, or pass param to a callback holder, a side sheet behaviour, a pager, an IntConsumer or
 * an IntCallback. It can also report param as an error to every capture session in a set. target
 * is cast to the type that kind expects, so a mismatched pair throws ClassCastException when run,
 * not when built.
 */
package app.addvehicle

import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.sidesheet.SideSheetBehavior
import app.callbacks.ActivityCallbackHolder
import app.camera.IntCallback
import androidx.camera.camera2.internal.SynchronizedCaptureSession as CaptureSession
import com.belrimex.brireza.databinding.FragmentCarParksBinding as MainPagerBinding
import java.util.LinkedHashSet
import java.util.function.IntConsumer

class DeferredViewAction(val param: Int, val kind: Int, val target: Any) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Start off-screen to the right, swap the image and slide it back in
                val v = this.target as AppCompatImageView
                // This pairs with the exit animation in VehicleDetailsDialogFragment. The view
                // jumps one screen width to the right, then slides back to 0 while its rotation
                // returns to 0 from the 10 degrees set on exit.
                v.translationX = v.resources.displayMetrics.widthPixels.toFloat()
                v.setImageResource(this.param);
                v.animate().setDuration(v.resources.getInteger(2131361797).toLong()).setInterpolator(OvershootInterpolator(0.7f)).rotation(0f).translationX((0f));
            }
            1 -> {
                val s = this.target as ActivityCallbackHolder;
                s.handle(param)
            }
            2 ->
            {
                val b = this.target as SideSheetBehavior<View>
                // Settles the sheet to param now that layout has passed.
                b.setState(this.param)
            }
            3 -> { val binding = this.target as MainPagerBinding;
                // param is used directly as the page index.
                binding.mainPager.currentItem = param
            }
            4 -> {
                 (this.target as IntConsumer).accept(this.param)
            }
            5-> {
                (this.target as IntCallback).call(this.param)
            }
            else -> {
                val sessions = this.target as LinkedHashSet<CaptureSession>
                val error = this.param
                // Sessions are notified in the set's insertion order.
                for (session in sessions) {
                    // Error code 5: the session releases its open surfaces under its own lock
                    session.onCameraDeviceError(error)
                }
            }
        }    }
}
