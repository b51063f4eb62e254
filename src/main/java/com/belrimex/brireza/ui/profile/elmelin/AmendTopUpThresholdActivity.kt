/*
 * Lets the user change a stored top-up threshold on the shared threshold screen and saves it with
 * a coroutine. Assigning thresholds preselects the entry matching the view model's threshold
 * before passing the list to the base class, and clicks update selectedThreshold. onRetry sets
 * currentTab to TopUpUpdate before launching the save, so handleError shows success instead of an
 * error.
 */
package com.belrimex.brireza.ui.profile.elmelin

import app.network.TopUpTab
import android.os.Bundle
import androidx.activity.viewModels
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ElmeLinModel
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TopUpThreshold
import com.belrimex.brireza.ui.base.BaseTopUpThresholdActivity
import app.vehicle.sync.FetchSystemDataContinuation
import app.elmelin.AmendTopUpThresholdSaveCoroutine
import kotlinx.coroutines.launch

class AmendTopUpThresholdActivity: BaseTopUpThresholdActivity() {

    val viewModel: ElmeLinModel by viewModels { viewModelFactory }
    /**
     * Holds -1 until the thresholds setter or a click records an amount; onRetry never checks it.
     */
    var selectedThreshold = -1

    override var thresholds: ArrayList<TopUpThreshold>
        get() = super.thresholds
        set(thresholds) {
        // Falls back to the first entry when none matches, so an empty list throws at the [0]
        // lookup.
        val selected = thresholds.firstOrNull{ threshold -> threshold.amount == viewModel.topUpThreshold}
        if(selected != null) {
            selected.isSelected = true
            selectedThreshold = selected.amount
        } else {
            val threshold = thresholds[0]
            threshold.isSelected = true
            selectedThreshold = threshold.amount
        }

        super.thresholds = thresholds
    }

    override fun topUpThresholdClick(threshold: TopUpThreshold) {
        selectedThreshold = threshold.amount
    }

    override fun handleError(error: FetchSystemDataContinuation) {
        // Only onRetry sets this tab, so here a save attempt is reported as success and RESULT_OK
        // is set before finishing.
        if(currentTab == TopUpTab.TopUpUpdate) {
            setProgressVisible(false)
            showErrorDialog(this, R.string.success, R.string.str_success_desc1, {
                setResult(RESULT_OK)
                finish()
            })
        } else {
            setProgressVisible(false)
            showErrorDialog(this, 2131951936, 2131951935, { finish() })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.button.text = getString(R.string.str_save_change)
    }

    override fun onFeatureSelected(feature: Feature?) {
        setProgressVisible(false)
        showErrorDialog(this, 2131951936, 2131951935, { finish() })
    }

    override fun onRetry() {
        setProgressVisible(true)
        currentTab = TopUpTab.TopUpUpdate

        // Unlike the amount screen, the job is not kept, and the save is launched whatever value
        // selectedThreshold holds.
        launch(networkListener) {
            AmendTopUpThresholdSaveCoroutine(this@AmendTopUpThresholdActivity)(this)
        }
    }
}
