/*
 * Lets the user pick a top-up amount during sign-up and keeps the choice in
 * SignupViewModel.topUpAmount. Amounts come from the intent, and the first one is selected in
 * advance. onRetry moves on to the threshold step and passes the car park mark along.
 */
package com.belrimex.brireza.ui.signup

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.belrimex.brireza.models.CarParkMark
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TopUpAmount
import app.network.AbstractTopUpActivity
import app.signup.handlers.SignupViewModel

class SignUpElmeLinAmountActivity : AbstractTopUpActivity() {

    private val viewModel: SignupViewModel by viewModels { viewModelFactory }

    override fun showTopUpAmounts(items: ArrayList<TopUpAmount>) {
        // This fails on an empty list, which is why onCreate passes only a non-empty one.
        items[0].isSelected = true
        viewModel.topUpAmount = items[0]
        super.showTopUpAmounts(items)
    }

    override fun onTopUpClick(topUpAmount: TopUpAmount?) {
        // Stored as is, even when null.
        viewModel.topUpAmount = topUpAmount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.getParcelableArrayListExtra<TopUpAmount>("ARG_TOPUP_AMOUNTS")?.takeIf { v -> v.isNotEmpty() }?.apply { showTopUpAmounts(this) }
    }

    override fun showError(feature: Feature?) {
        showFeatureError(feature)
    }

    override fun onRetry() {
        // The mark may be null, and it is forwarded under the same key either way.
        val carParkMark = intent.extras?.getParcelable<CarParkMark>("OSP_MARK_SELECTED_ARG")
        val activity = SignUpTopUpThresholdActivity::class.java

        Intent(this, activity).also {
            it.putExtra("OSP_MARK_SELECTED_ARG", carParkMark)
            startActivity(it)
        }
    }
}
