/*
 * Shows the size and last-modified date of debug.log in the app's debug_logs folder, with open and
 * share actions. If the file is missing or empty, an empty notice is shown instead. onCreate
 * inflates and checks the layout, then shows the log only when the launching intent's data URI has
 * a query parameter n equal to a fixed string; otherwise the activity finishes at once.
 * showLogFile switches between the log card and the empty text and attaches LogFileClickListener
 * instances, built with the file and 0 or 1, to the open button and the share icon.
 */
package com.belrimex.brireza.ui.debug

import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrimex.brireza.databinding.ActivityDebugLogsBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.belrimex.brireza.R
import logs.LogFileClickListener
import androidx.viewbinding.ViewBindings as ViewLookup
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class DebugLogsActivity : AppCompatActivity() {

    companion object {
        const val defaultCode = 0
    }

    lateinit var binding: ActivityDebugLogsBinding
    /**
     * The formatter is created on first use in the default locale's medium date style.
     */
    val dateFormat = lazy { DateFormat.getDateInstance(DateFormat.MEDIUM) as SimpleDateFormat }

    fun showLogFile() {
        // The file read is filesDir/debug_logs/debug.log.
        val file = File(filesDir.toString() + "/debug_logs", "debug.log")
        val exists = file.exists()
        // A zero-length file counts as no data, just like a missing one. length is not read when
        // the file does not exist.
        val hasData = exists && file.length() > 0
        // When this is false, only the two visibility lines below run, so the card's texts and
        // listeners stay unset.
        if (hasData) {
            val fileSize = Formatter.formatShortFileSize(this, file.length())
            val dateWriting = Date(file.lastModified())
            // The string resource takes the file name and the formatted size as its two arguments.
            val details = getString(R.string.debug_activity_log_file_tag, "debug.log", fileSize)
            (binding.detailsText as AppCompatTextView).text = details
            val modifiedDateStr = dateFormat.value.format(dateWriting)
            (binding.dateText as AppCompatTextView).text = modifiedDateStr
            // The open button gets a listener built with 0 and the share icon one built with 1,
            // both holding the same file.
            val openClickListener = LogFileClickListener(this, file, 0)
            (binding.openButton as MaterialButton).setOnClickListener(openClickListener)
            val shareClickListener = LogFileClickListener(this, file, 1)
            (binding.shareIcon as ImageView).setOnClickListener(shareClickListener)
        }
        (binding.logCard as MaterialCardView).visibility = if (hasData) View.VISIBLE else View.GONE
        (binding.emptyText as AppCompatTextView).visibility = if (hasData) View.GONE else View.VISIBLE
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Each lookup must succeed before the next one runs. The first missing view drops through
        // to the throw, and missingId names it.
        val view = layoutInflater.inflate(2131492902, null, false)
        // Id of the view looked up last, reported when it is missing from the layout
        var missingId = 2131296428
        val button = ViewLookup.findChildViewById<View>(view, 2131296428) as MaterialButton?
        if (button != null) {
            missingId = 2131296855
            val shareIcon = ViewLookup.findChildViewById<View>(view, 2131296855) as ImageView?
            if (shareIcon != null) {
                missingId = 2131296943
                val logCard = ViewLookup.findChildViewById<View>(view, 2131296943) as MaterialCardView?
                if (logCard != null) {
                    missingId = 2131297324
                    // The toolbar is only checked for presence and is not passed to the binding.
                    if ((ViewLookup.findChildViewById<View>(view, 2131297324) as Toolbar?) != null) {
                        missingId = 2131297456
                        val dateText = ViewLookup.findChildViewById<View>(view, 2131297456) as AppCompatTextView?
                        if (dateText != null) {
                            missingId = 2131297457
                            val detailsText = ViewLookup.findChildViewById<View>(view, 2131297457) as AppCompatTextView?
                            if (detailsText != null) {
                                missingId = 2131297476
                                val emptyText = ViewLookup.findChildViewById<View>(view, 2131297476) as AppCompatTextView?
                                if (emptyText != null) {
                                    val root = view as ConstraintLayout
                                    binding = ActivityDebugLogsBinding(root, button, shareIcon, logCard, dateText, detailsText, emptyText)
                                    setContentView(root)
                                    // Without data or without the parameter, the comparison sees
                                    // null and the activity finishes. Only an exact match shows
                                    // the log, after setContentView has set binding.
                                    if (intent.data?.getQueryParameter("n") == "ihjyu694djgho") {
                                        showLogFile()
                                    } else {
                                        finish()
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last id tried into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
