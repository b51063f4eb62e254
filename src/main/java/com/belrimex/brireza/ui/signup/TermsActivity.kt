/*
 * Hosts the terms step of sign-up. The two checkboxes report to CheckedChangeHandler and
 * SwitchStateListener, and taps on the terms text and the continue button go to TermsClickListener
 * with codes that tell the controls apart. The description is underlined from the word terms
 * onward, and a OneTimeTooltip keyed by terms_and_conditions is anchored below tooltipAnchor.
 */
package com.belrimex.brireza.ui.signup

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.Gravity
import androidx.activity.viewModels
import app.network3.BrireZaApi
import app.network3.BrireZaApi2
import app.network3.SessionApi
import app.network.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.R
import com.belrimex.brireza.databinding.ActivityTermsBinding
import app.signup.handlers.CheckedChangeHandler
import app.signup.handlers.SignupViewModel
import app.signup.handlers.SwitchStateListener
import app.signup.handlers.TermsClickListener
import app.datetime.picker.OneTimeTooltip
import androidx.activity.enableEdgeToEdge

class TermsActivity : BaseActivity() {

    lateinit var binding: ActivityTermsBinding
    private val signupViewModel: SignupViewModel by viewModels { viewModelFactory }

    /** The sign-up form filled over the previous steps; TermsClickListener sends it. */
    fun getViewModel(): SignupViewModel = signupViewModel
    lateinit var termsSpan: BrireZaApi
    lateinit var policyHolder: SessionApi
    lateinit var brireZaApi2: BrireZaApi2;
    lateinit var analytics : FirebaseAnalytics
    var privacyChecked = false
    var termsChecked = false

    /**
     * Disables continue while progress is shown and enables it again when progress is hidden, so
     * it cannot be tapped while progress is visible.
     */
    override fun setProgressVisible(show: Boolean) {
        super.setProgressVisible(show)
        binding.continueButton.isEnabled = show.not()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.termsCheckbox.setOnCheckedChangeListener ( CheckedChangeHandler(this, 0) )
        binding.privacyCheckbox.setOnCheckedChangeListener ( SwitchStateListener(0, this@TermsActivity, binding) )
        binding.termsText.setOnClickListener (TermsClickListener(this, 0))
        binding.continueButton.setOnClickListener (TermsClickListener(this, 1))
        val ftr = getString(R.string.signup_description_1)
        val spanned: Spannable = SpannableStringBuilder(ftr)
        val termsIndex = ftr.indexOf("terms")
        // Underline from "terms" to the end of the text
        if (termsIndex > -1) {
            spanned.setSpan(UnderlineSpan(), termsIndex, ftr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // A view keeps only one click listener, so this replaces the code-0 listener set above,
        // and taps on termsText reach TermsClickListener with code 2.
        binding.termsText.setOnClickListener (TermsClickListener(this, 2))
        binding.termsText.setText(spanned)
        OneTimeTooltip(binding.tooltipAnchor, "terms_and_conditions", Gravity.BOTTOM)


    }

}
