package com.belrimex.brireza.ui.signup

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TopUpThreshold
import com.belrimex.brireza.ui.base.BaseTopUpThresholdActivity
import helpers.RecyclerViewHelper
import logging.Logger
import app.signup.handlers.SignupViewModel
import sync.ParkingTagSettings
import kotlinx.coroutines.launch

class SignUpTopUpThresholdActivity : BaseTopUpThresholdActivity() {
    val viewModel by viewModels<SignupViewModel> { viewModelFactory }

    lateinit var settings: ParkingTagSettings

    override fun setThresholds(list: ArrayList<TopUpThreshold>) {
        list[0].isSelected = true
        viewModel.topUpThreshold = list[0]
        RecyclerViewHelper(binding.recyclerView, "topup_threshold", 80)
        super.setThresholds(list)
    }

    override fun onThresholdSelected(threshold: TopUpThreshold) {
        Logger.log("Top up threshold [$threshold] selected")
        viewModel.topUpThreshold = threshold
    }

    override fun onFeatureSelected(feature: Feature?) {
        showFeatureError(feature)
    }

    override fun onRetry() {

        lifecycleScope.launch {
            viewModel.completeSignUp()
        }
    }

}
