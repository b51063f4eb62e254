/*
 * Shows a confirmation dialog built from its layout. Each time it resumes, the window is stretched
 * to full width with a transparent background. When the view is created, it checks that the button
 * and message views exist and makes the button dismiss the dialog.
 */
package app.brireza.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import androidx.viewbinding.ViewBindings as ViewFinder

class ConfirmDialogFragment : DialogFragment(R.layout.layout_dialog_confirm) {
    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(
            MATCH_PARENT,
            WRAP_CONTENT
        )
        // Replaces the window's default background, so only the layout's own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var id = R.id.button
        val button = ViewFinder.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            // The id is switched before each lookup, so the exception below names the first view
            // that is missing.
            id = R.id.message
            if (ViewFinder.findChildViewById<TextView>(view, id) != null) {
                // The layout root must be a LinearLayout
                view as LinearLayout
                button.setOnClickListener { dismiss() }
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
