/*
 * Privacy screen with an analytics consent switch and an explanatory notice. onCreate requires
 * five views but keeps only the switch and the notice text in the binding. The notice is built by
 * formatting privacy_notice_analytics_optout with the about_us string. The switch starts from the
 * stored analyticsEnabled preference, and later changes go to CheckedChangeHandler.
 */
package com.belrimex.brireza.ui.profile

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.network.BaseActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import com.belrimex.brireza.R
import delegates.ViewModelDelegate
import androidx.activity.enableEdgeToEdge
import factories.ViewModelFactoryLambda
import app.signup.handlers.CheckedChangeHandler
import app.parking.UserPrefs
import com.belrimex.brireza.databinding.ActivityMenuPrivacyBinding
import app.brireza.settings.AnalyticsConsent
import app.brireza.settings.ViewModelStoreLambda
import app.bridge.ToolbarBinding
import androidx.viewbinding.ViewBindings as ViewFinder

class MenuPrivacyActivity : BaseActivity() {

    lateinit var binding: ActivityMenuPrivacyBinding

    val viewModel: ViewModelDelegate = ViewModelDelegate(
        AnalyticsConsent::class,
        ViewModelStoreLambda(this, 0),
        ViewModelFactoryLambda(this, 13),
        ViewModelStoreLambda(this, 1)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Inflated without a parent, because the root becomes the content view.
        val view = layoutInflater.inflate(2131492925, null, false)
        // Id reported when a required view is missing from the layout
        var missingId = 2131297265
        // missingId moves ahead of each lookup, so the exception names the first required view not
        // found.
        val consentSwitch = ViewFinder.findChildViewById<SwitchMaterial>(view, 2131297265)
        if (consentSwitch != null) {
            missingId = 2131297324
            val toolbarView = ViewFinder.findChildViewById<View>(view, 2131297324)
            if (toolbarView != null) {
                ToolbarBinding.bind(toolbarView)
                missingId = 2131297356
                if (ViewFinder.findChildViewById<AppCompatTextView>(view, 2131297356) != null) {
                    missingId = 2131297524
                    val noticeView = ViewFinder.findChildViewById<AppCompatTextView>(view, 2131297524)
                    if (noticeView != null) {
                        missingId = 2131297646
                        if (ViewFinder.findChildViewById<View>(view, 2131297646) != null) {
                            val root = view as LinearLayout
                            // Two of the other checked views, and the toolbar, are not kept in the
                            // binding.
                            this.binding = ActivityMenuPrivacyBinding(root, consentSwitch, noticeView)
                            setContentView(root)
                            setupToolbar()
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)
                            val binding = this.binding
                            val res = getString(R.string.privacy_notice_analytics_optout)
                            // privacy_notice_analytics_optout is used as a format pattern, with
                            // the about_us text as its single argument.
                            val text = String.format(res, getString(R.string.about_us))
                            binding.noticeText.text = text
                            val prefs = UserPrefs.getPreferences()
                            // Missing preferences and a missing key both read as no consent, so
                            // the switch then starts off.
                            val consent = prefs?.getBoolean("analyticsEnabled", false) ?: false
                            val secondary = binding.consentSwitch
                            // The checked state is set before the listener is attached, so this
                            // first value does not reach CheckedChangeHandler.
                            secondary.isChecked = consent
                            secondary.setOnCheckedChangeListener(CheckedChangeHandler(this, 7))
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
