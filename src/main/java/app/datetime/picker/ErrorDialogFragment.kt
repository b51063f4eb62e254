/*
 * Shows a dialog that can't be cancelled, built from ErrorDialogArgs. onViewCreated looks up five
 * views and fills the title, body and image from args. It wires the submit button to
 * DialogButtonClickListener action 0 and the cancel button to action 1, which report to listener
 * and dismiss. The cancel button is visible only when args carry a cancel label. onResume
 * stretches the window to full width and clears its background.
 */
package app.datetime.picker

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.view.ErrorDialogArgs
import app.parking.callbacks.SwitchedFunction0

class ErrorDialogFragment : DialogFragment(R.layout.dialog_push_notification_disabled) {
    /**
     * Resolved on first access, which is the first read in onViewCreated. The cast throws
     * ClassCastException if the call yields another type.
     */
    val args: ErrorDialogArgs by lazy {
        SwitchedFunction0(this, 15).invoke() as ErrorDialogArgs
    }
    /**
     * When this is null, either button only dismisses the dialog.
     */
    @JvmField var listener: Dispatcher2? = null

    companion object {
        @JvmField val TAG: String = ErrorDialogFragment::class.java.canonicalName
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
            setLayout((-1), (-2))
            // Color 0 is fully transparent, so only the layout's own background shows.
            setBackgroundDrawable(ColorDrawable(0))

        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // If any of the five lookups fails, missingView throws before any view is filled.
        val findViewById = ViewBindings.findChildViewById<MaterialButton>(view, R.id.cancel_button)
            ?: missingView(view, R.id.cancel_button)
        val findViewById2 = ViewBindings.findChildViewById<MaterialButton>(view, R.id.submit_button)
            ?: missingView(view, R.id.submit_button)
        val findViewById3 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.error_image)
            ?: missingView(view, R.id.error_image)
        val findViewById4 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.error_description_label)
            ?: missingView(view, R.id.error_description_label)
        val findViewById5 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.error_title_label)
            ?: missingView(view, R.id.error_title_label)
        findViewById5.text = args.errorTitle
        findViewById4.text = args.errorBody
        findViewById3.setImageResource(args.errorImageRes)
        // Neither an outside touch nor back closes the dialog, so a button is the user's way out.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        findViewById2.setOnClickListener(DialogButtonClickListener(this, 0))
        findViewById.setOnClickListener(DialogButtonClickListener(this, 1))
        // A null okButtonText falls back to R.string.ok.
        findViewById2.text = getString(
            args.okButtonText
                ?: R.string.ok
        )
        // With no cancel label the button is hidden, but its text is still set to R.string.cancel.
        findViewById.isVisible = args.cancelButtonText != null
        findViewById.text = getString(
            args.cancelButtonText
                ?: R.string.cancel
        )
    }

    /**
     * Throws with the resource name of the absent ID. For example, a layout lacking submit_button
     * fails at the second lookup.
     */
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
}
