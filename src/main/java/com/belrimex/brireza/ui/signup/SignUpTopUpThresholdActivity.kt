/*
 * Lets the user pick a top-up threshold during sign-up and keeps the choice in
 * SignupViewModel.topUpThreshold. Setting the list selects its first entry and shows a tooltip on
 * the recycler. onRetry creates the user account in a coroutine.
 */
package com.belrimex.brireza.ui.signup

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TopUpThreshold
import com.belrimex.brireza.ui.base.BaseTopUpThresholdActivity
import app.datetime.picker.OneTimeTooltip
import timber.log.Timber
import app.signup.handlers.SignupViewModel
import app.di.ScaAuthRepository
import app.network3.BrireZaApi
import app.signup.handlers.CreateUserAccount
import kotlinx.coroutines.launch

class SignUpTopUpThresholdActivity : BaseTopUpThresholdActivity() {
    val viewModel by viewModels<SignupViewModel> { viewModelFactory }

    lateinit var settings: ScaAuthRepository

    /** The API, injected with the screen (ScreenMembersInjector2). */
    lateinit var brireZaApi: BrireZaApi

    /**
     * Each assignment marks the first entry as selected, stores it, and shows the tooltip before
     * the base class receives the list. An empty list throws at the first index.
     */
    override var thresholds: ArrayList<TopUpThreshold>
        get() = super.thresholds
        set(list) {
        list[0].isSelected = true
        viewModel.topUpThreshold = list[0]
        OneTimeTooltip(binding.recycler, "topup_threshold", 80)
        super.thresholds = list
    }

    override fun topUpThresholdClick(threshold: TopUpThreshold) {
        Timber.d("Top up threshold [$threshold] selected")
        // A tap replaces the stored threshold.
        viewModel.topUpThreshold = threshold
    }

    override fun onFeatureSelected(feature: Feature?) {
        showFeatureError(feature)
    }

    /**
     * The coroutine is tied to the activity's lifecycleScope and is cancelled if the activity is
     * destroyed.
     */
    override fun onRetry() {

        lifecycleScope.launch {
            CreateUserAccount(this@SignUpTopUpThresholdActivity).invoke(this)
        }
    }

}
