/*
 * Shows a help screen and routes taps on its five controls to other apps or screens. onCreate
 * inflates the layout and binds every required view by hand. It keeps the clickable ones in a
 * binding and registers the activity itself as their single click listener. onClick then picks the
 * action by view id. The dial and email buttons hand off to system intents, the FAQ and terms rows
 * open fixed web pages through AppHelper with a string-resource title, and the privacy row opens
 * MenuPrivacyActivity.
 */
package com.belrimex.brireza.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import app.bridge.ToolbarBinding
import app.network.BaseActivity
import app.zalrelor.ui2.findChildViewById
import app.util.AppHelper
import app.bridge.ActivityBinding as LayoutBinding
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.profile.MenuPrivacyActivity
import com.belrimex.brireza.ui.view.BrireZaCell

class HelpActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned once in onCreate before any listener is attached, so reads in onCreate never hit an
     * uninitialized property.
     */
    private lateinit var binding: LayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are bound by hand; a missing required child aborts with its resource name
        val root = layoutInflater.inflate(2131492905, null, false)
        val dialButton = findChildViewById(root, R.id.dial_button) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.dial_button))
        val emailButton = findChildViewById(root, R.id.email_button) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.email_button))
        val privacyCell = findChildViewById(root, R.id.privacy_cell) as BrireZaCell?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.privacy_cell))
        val termsCell = findChildViewById(root, R.id.terms_cell) as BrireZaCell?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.terms_cell))
        val faqLayout = findChildViewById(root, R.id.faqLayout) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.faqLayout))
        // These lookups keep no reference; they only make onCreate fail when the layout lacks the
        // view.
        findChildViewById(root, 2131296863) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296863))
        val toolbarView = findChildViewById(root, 2131297324)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131297324))
        ToolbarBinding.bind(toolbarView)
        findChildViewById(root, 2131297389) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131297389))
        findChildViewById(root, 2131297390) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131297390))
        findChildViewById(root, 2131297432) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131297432))
        // The layout root must be a LinearLayout, or this cast throws.
        val layout = root as LinearLayout
        binding = LayoutBinding(layout, dialButton, emailButton, privacyCell, termsCell, faqLayout, 10)
        setContentView(layout)
        setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Called after the toolbar is set up, turning the progress display off for a screen that
        // starts no loading of its own.
        setProgressVisible(false)

        (binding.dialButton as MaterialButton).setOnClickListener(this)
        (binding.emailButton as MaterialButton).setOnClickListener(this)
        (binding.faqLayout as ConstraintLayout).setOnClickListener(this)
        (binding.privacyCell as BrireZaCell).setOnClickListener(this)
        (binding.termsCell as BrireZaCell).setOnClickListener(this)
    }

    /**
     * All five registered views share this handler; the view id picks the branch, and an id with
     * no branch does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.dial_button -> {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                val dialIntent = Intent(Intent.ACTION_DIAL).apply {
                    data = "tel:${getString(R.string.help_phone_number)}".toUri()
                }
                startActivity(dialIntent)
            }
            R.id.email_button -> {
                val email = getString(R.string.help_email)
                // EXTRA_EMAIL takes a String array, so the single help address is wrapped in a
                // one-element array.
                val emailList = arrayOf(email)
                val emailIntent = Intent(
                    Intent.ACTION_SEND,
                    "mailto:$email".toUri()
                ).apply {
                    type = "plain/text"
                    putExtra(Intent.EXTRA_EMAIL, emailList)
                    putExtra(Intent.EXTRA_SUBJECT, "Parking Feedback")
                }
                // The chooser asks the user which app should send the message each time instead of
                // using a default.
                startActivity(Intent.createChooser(emailIntent, "Send mail..."))
            }
            R.id.faqLayout -> {
                val url = "https://www.operator.example/app/frequently-asked-questions"
                val title = getString(R.string.faq)
                // The page opens through AppHelper with the localized FAQ label as its title; the
                // URL itself is fixed.
                AppHelper.openWebViewActivity(this, url, title)
            }
            R.id.privacy_cell -> {
                // Privacy is the only row that opens a native screen; FAQ and terms both go to web
                // pages.
                val intent = Intent(this, MenuPrivacyActivity::class.java)
                startActivity(intent)
            }
            R.id.terms_cell -> {
                val url = "https://www.operator.example/app/terms-and-conditions-parking-service"
                val title = getString(R.string.service_terms_and_conditions)
                AppHelper.openWebViewActivity(this, url, title)
            }
        }
    }

    companion object {

        /**
         * Opens the help screen (FAQ, contact, terms and privacy) from the account tab, the
         * toolbar info button and the car park and offers help links.
         */
        fun start(activity: android.app.Activity) {
            // The caller activity serves as the context, so the help screen starts in that
            // activity's task.
            activity.startActivity(Intent(activity, HelpActivity::class.java))
        }
    }
}
