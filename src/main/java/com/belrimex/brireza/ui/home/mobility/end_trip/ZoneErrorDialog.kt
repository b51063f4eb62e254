/*
 * Shows a dialog that cannot be cancelled and tells the user they cannot end the trip in this
 * area. In the localised message the fixed number text becomes a tappable span that opens the
 * phone dialer. The dialog's single button dismisses it. As in the other dialogs, the child views
 * are looked up by hand and a missing one throws with its resource name.
 */
package com.belrimex.brireza.ui.home.mobility.end_trip

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.bridge.IncludeCardBinding
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R

class ZoneErrorDialog : DialogFragment(R.layout.dialog) {

    private var _binding: IncludeCardBinding? = null
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The icon, progress bar and title must exist, but only the button and message are kept in
        // the binding.
        val view = inflater.inflate(R.layout.dialog, container, false)
        // Each required child view is looked up in turn; missingId names the one that was not found.
        var missingId = R.id.button
        val inflated = run bind@{
            val button = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind null
            missingId = R.id.icon
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind null
            missingId = R.id.progressBar
            ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@bind null
            missingId = R.id.message
            val message = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.title
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            IncludeCardBinding(view as FrameLayout, button, message, 17)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        _binding = inflated

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        isCancelable = false
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * The window size and transparent background are applied on every resume.
     */
    override fun onResume() {
        super.onResume()
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val textMessage = getString(R.string.stop_timer_not_valid_area_message)

        val clickableMessage = SpannableString(textMessage)

        // The link text must appear exactly in the message; for "Call 0123 456 789 now",
        // startIndex is 5 and endIndex is 17.
        val linkText = "0123 456 789"
        // If the text is missing from a translation, indexOf gives -1 and setSpan throws
        // IndexOutOfBoundsException.
        val startIndex = textMessage.indexOf(linkText)
        val endIndex = startIndex + linkText.length

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // ACTION_DIAL only fills in the dialer, so no call permission is needed; the URI
                // holds the digits without spaces.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:0123456789")))
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link colour from the default link style but removes the underline.
                ds.isUnderlineText = false
            }
        }

        // Exclusive bounds keep text inserted at either edge outside the span; LinkMovementMethod
        // is set afterwards so that taps reach the ClickableSpan.
        clickableMessage.setSpan(
            clickableSpan,
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        (binding.message as TextView).text = clickableMessage
        (binding.message as TextView).movementMethod = LinkMovementMethod.getInstance()


        (binding.button as MaterialButton).setOnClickListener { dismiss() }
    }


}
