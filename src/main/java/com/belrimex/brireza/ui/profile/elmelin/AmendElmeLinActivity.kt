/*
 * Lets the user change a stored top-up amount on the shared top-up screen and saves it with a
 * coroutine. showTopUpAmounts preselects the amount the view model holds, and clicks update
 * selectedAmount. onRetry sets tabType to TopUpUpdate before launching the save, and handleError
 * reads that tab to choose between a success dialog and an error dialog.
 */
package com.belrimex.brireza.ui.profile.elmelin

import app.network.AbstractTopUpActivity
import app.network.TopUpTab
import android.os.Bundle
import androidx.activity.viewModels
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ElmeLinModel
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TopUpAmount
import app.vehicle.sync.FetchSystemDataContinuation
import app.elmelin.AmendElmeLinSaveCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AmendElmeLinActivity: AbstractTopUpActivity() {

    val viewModel: ElmeLinModel by viewModels { viewModelFactory }

    /**
     * The running save, cleared when it ends.
     */
    var updateJob: Job? = null
    /**
     * -1 means no amount has been chosen; showTopUpAmounts replaces it with a real amount.
     */
    var selectedAmount = -1

    override fun showTopUpAmounts(topUpAmounts: ArrayList<TopUpAmount>) {
        // When nothing matches the view model's amount, the first entry is selected instead. The
        // list must therefore not be empty, or the [0] lookup throws.
        val selected = topUpAmounts.firstOrNull{ selected -> selected.amount == viewModel.topUpAmount }
        if(selected != null) {
            selected.isSelected = true
            selectedAmount = selected.amount
        } else {
            val first = topUpAmounts[0]
            first.isSelected = true
            selectedAmount = first.amount
        }
        super.showTopUpAmounts(topUpAmounts)
    }

    override fun onTopUpClick(topUpAmount: TopUpAmount?) {
        // A null click keeps the previous selection.
        selectedAmount = topUpAmount?.amount ?: selectedAmount
    }

    fun showSuccessDialog() {
        setProgressVisible(false)
        showErrorDialog(this, R.string.success, R.string.str_success_desc1, {
            setResult(RESULT_OK)
            finish()
        })
    }

    override fun handleError(error: FetchSystemDataContinuation) {
        // TopUpUpdate is set only by onRetry before a save, so reaching this point in that tab is
        // reported with the success dialog.
        if(tabType == TopUpTab.TopUpUpdate) {
            showSuccessDialog()
        } else {
            setProgressVisible(false)
            showErrorDialog(this, 2131951936, 2131951935, { finish() })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.button.text = getString(R.string.str_save_change)
    }

    override fun showError(feature: Feature?) {
        setProgressVisible(false)
        showErrorDialog(this, 2131951936, 2131951935, { finish() })
    }

    override fun onRetry() {
        setProgressVisible(true)
        if(selectedAmount != -1) {
            tabType = TopUpTab.TopUpUpdate

            updateJob = launch(networkListener) {
                AmendElmeLinSaveCoroutine(this@AmendElmeLinActivity)(this)
            }
        } else {

            // With no amount ever chosen there is nothing to send, so the screen reports success
            // directly.
            showSuccessDialog()
        }
    }
}
