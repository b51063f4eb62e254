/*
 * A dialog for consenting to an invalid licence plate. On each resume it sets its window to full
 * width, content height and a transparent background. When its view is created it finds each
 * required child view, builds the binding from them and wires the listeners. The confirm button
 * dismisses the dialog and reports INVALID_WITH_CONSENT to the hosting AddVehicleActivity. The
 * disclaimer text embeds the vehicle registration taken from the fragment arguments.
 */
package app.addvehicle

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.signup.handlers.CheckedChangeHandler
import com.belrimex.brireza.databinding.FragmentDialogRiskConfirmBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.belrimex.brireza.R

/**
 * Dialog fragment with switch implementation
 */
class ConsentDialogFragment : DialogFragment(R.layout.fragment_dialog_risk_confirm) {

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Replaces the window's default background, so only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looks up every required view; the id of the first missing one is reported
        var missingId = 2131296352
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296352) != null) {
            missingId = 2131296353
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131296353) != null) {
                missingId = 2131296407
                val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131296407)
                if (cancelButton != null) {
                    missingId = 2131296465
                    val confirmButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131296465)
                    if (confirmButton != null) {
                        missingId = 2131296922
                        // This view is only checked for presence; it is not passed to the binding.
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296922) != null) {
                            missingId = 2131297267
                            val consentSwitch = ViewBindings.findChildViewById<SwitchMaterial>(view, 2131297267)
                            if (consentSwitch != null) {
                                missingId = 2131297384
                                val disclaimerTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131297384)
                                if (disclaimerTitle != null) {
                                    // The root view must be a FrameLayout, or this cast throws
                                    // ClassCastException.
                                    val binding = FragmentDialogRiskConfirmBinding(view as FrameLayout, cancelButton, confirmButton, consentSwitch, disclaimerTitle)

                                    /* Setting onclick action listeners */
                                    cancelButton.setOnClickListener(ButtonClickListener(this, DEFAULT_MODE))
                                    // Any mode other than DEFAULT_MODE acts as confirm.
                                    // ButtonClickListener then casts the host activity to
                                    // AddVehicleActivity, so hosting this dialog elsewhere throws
                                    // ClassCastException.
                                    confirmButton.setOnClickListener(ButtonClickListener(this, 1))

                                    consentSwitch.setOnCheckedChangeListener(CheckedChangeHandler(binding, 1))
                                    // If there are no arguments or the "arg.vehicle_reg" key is
                                    // absent, null is passed as the format argument.
                                    disclaimerTitle.text = getString(R.string.dialog_risk_body, arguments?.getString("arg.vehicle_reg"))
                                    // This is reached only when all seven lookups succeed, and it
                                    // skips the exception below.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id comes from the last assignment before the failed lookup, so the message names the
        // first missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Confirm buttons are created with the literal 1 instead of a named constant.
     */
    companion object {
        /**
         * Mode of the click listener that only dismisses the dialog
         *
         */
        const val DEFAULT_MODE = 0
    }
}
