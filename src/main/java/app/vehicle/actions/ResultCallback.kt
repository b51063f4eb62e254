/*
 * Handles the results of several screens through one ActivityResultCallback, choosing the screen
 * by index and casting both target and the result to match it. Branches 0, 1, 4, 5 and the default
 * take an ActivityResult, act only on RESULT_OK and then show a success banner or message, some of
 * them also updating a view model. Branches 2 and 3 take a Boolean result instead.
 */
package app.vehicle.actions

import androidx.activity.result.ActivityResultCallback
import timber.log.Timber
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import app.plans.CheckVehicleAction
import app.zalrelor.ui2.BitmapLoader
import com.tapadoo.alerter.Alert
import com.tapadoo.alerter.Alerter
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoFragment
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.CameraPermissionFragment
import com.belrimex.brireza.ui.home.norsavex.order.NorsavexOrderFragment
import com.belrimex.brireza.ui.home.norsavex.toll_tag_details.ZalreLorDetailsFragment
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.QParkVehiclesActivity
import com.belrimex.brireza.ui.vehicle.VehiclesActivity

/** Handles activity and permission results of several screens; [index] selects the screen. */
class ResultCallback<O>(
    val target: Any,
    val index: Int,
) : ActivityResultCallback<O> {
    override fun onActivityResult(o: O) {
        when (index) {
            0 -> {
                val result = o as ActivityResult
                val owner = target as ChangeVehicleFragment
                // -1 is Activity.RESULT_OK; cancellations and any other result codes are ignored.
                if (result.resultCode == -1) {
                    val banner = Alerter.create(owner.requireActivity())
                    banner.setIcon(R.drawable.ic_security)
                    banner.setBackgroundColorRes(R.color.accentBlue)
                    banner.enableSwipeToDismiss()
                    banner.showIcon(true)
                    banner.enableIconPulse(true)
                    // A null alert skips setting the title and text, but the banner is still
                    // configured and l is still called.
                    val view1 = banner.alert as Alert?
                    view1?.setTitle(R.string.scv_got_it)
                    val view2 = banner.alert as Alert?
                    view2?.setText(R.string.scv_msg_successful_update)
                    banner.show()
                    val intent = result.data
                    if (intent != null) {
                        // The chosen vehicle plate comes back under SELECTED_VEHICLE_RESULT;
                        // without data or without that extra, only the banner is shown.
                        val selected = intent.getStringExtra("SELECTED_VEHICLE_RESULT")
                        if (selected != null) {
                            // The view model learns of the new selection only after the banner has
                            // been shown.
                            owner.viewModel.handleAction(UpdateSelectedVehicle(selected))
                        }
                    }
                }
            }
            1 -> {
                val result = o as ActivityResult
                val owner = target as VehiclesActivity
                if (result.resultCode == -1) {
                    // Branch 1 shows the same title and text as branch 0's banner, but through the
                    // activity's own showInfoMessage.
                    owner.showInfoMessage(R.string.scv_got_it, R.string.scv_msg_successful_update)
                }
            }
            2 -> {
                val success = o as Boolean
                val fragment = target as SubmitPhotoFragment
                if (success) {
                    try {
                        // Branch 2 promotes the pending URI to the confirmed photo URI before
                        // loading, so it is kept even if decoding later fails.
                        fragment.photoUri = fragment.pendingPhotoUri
                        val binding = fragment.binding!!
                        val uri = fragment.photoUri!!
                        val context = fragment.requireContext()
                        // Any exception here, including one from the force-unwrapped binding or
                        // URI, is logged as a warning and the image is left unchanged.
                        val bitmap = BitmapLoader.load(context, uri)
                        (binding.photoView as AppCompatImageView).setImageBitmap(bitmap)
                    } catch (e: Exception) {
                        Timber.w(e, "SubmitPhotoFragment:: Failed to load image")
                    }
                }
            }
            3 -> {
                val granted = o as Boolean
                val fragment = target as CameraPermissionFragment
                // Branch 3 moves on to scanning once camera permission is granted; a refusal
                // refreshes the permission screen instead.
                if (granted) {
                    fragment.navigateToScan()
                } else {
                    fragment.refreshPermissionUi()
                }
            }
            4 -> {
                val result = o as ActivityResult
                val fragment = target as NorsavexOrderFragment
                if (result.resultCode == -1) {
                    val banner = Alerter.create(fragment.requireActivity())
                    banner.setIcon(R.drawable.ic_security)
                    banner.setBackgroundColorRes(R.color.accentBlue)
                    banner.enableSwipeToDismiss()
                    banner.showIcon(true)
                    banner.enableIconPulse(true)
                    val view1 = banner.alert as Alert?
                    view1?.setTitle(R.string.scv_got_it)
                    val view2 = banner.alert as Alert?
                    view2?.setText(R.string.scv_msg_successful_update)
                    banner.show()
                    // After the banner, the order view model is asked to check the vehicle again.
                    fragment.viewModel.dispatch(CheckVehicleAction)
                }
            }
            5 -> {
                val result = o as ActivityResult
                val fragment = target as ZalreLorDetailsFragment
                if (result.resultCode == -1) {
                    val banner = Alerter.create(fragment.requireActivity())
                    banner.setIcon(R.drawable.ic_security)
                    banner.setBackgroundColorRes(R.color.accentBlue)
                    banner.enableSwipeToDismiss()
                    banner.showIcon(true)
                    banner.enableIconPulse(true)
                    val view1 = banner.alert as Alert?
                    view1?.setTitle(R.string.scv_got_it)
                    val view2 = banner.alert as Alert?
                    view2?.setText(R.string.scv_msg_successful_update)
                    banner.show()
                    // Branch 5 does the same as branch 4, for the details screen.
                    fragment.viewModel.dispatch(CheckVehicleAction)
                }
            }
            else -> {
                // Any other index treats target as the vehicles activity and shows the success
                // message on RESULT_OK.
                val result = o as ActivityResult
                val owner = target as QParkVehiclesActivity
                if (result.resultCode == -1) {
                    owner.showInfoMessage(R.string.scv_got_it, R.string.scv_msg_successful_update)
                }
            }
        }
    }
}
