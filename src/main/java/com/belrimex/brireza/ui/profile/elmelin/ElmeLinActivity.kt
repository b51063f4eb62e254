/*
 * Builds the Auto Top-Up screen by looking up each required view and throwing as soon as one is
 * missing, then wires the buttons to open other activities or close the screen. It shows progress
 * and launches a dashboard fetch coroutine, then fills the amount, threshold and balance from the
 * view model's payment means. onResume redraws the amount and threshold labels from the view
 * model. fetchLastTopUpStatus calls the API on the IO dispatcher, hides progress and either shows
 * the status text or logs the parsed error and shows a dialog.
 */
package com.belrimex.brireza.ui.profile.elmelin

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import app.network3.BrireZaApi
import app.network3.BrireZaApi2
import app.network.BaseActivity
import com.belrimex.brireza.databinding.AutoTopUpParametersBinding
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ElmeLinModel
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.ui.view.SpotlightImageView
import androidx.activity.enableEdgeToEdge
import app.elmelin.FetchMobileDashboardCoroutine
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.belrimex.brireza.databinding.ActivityAutoTopUpBinding
import logging.AppLogger
import app.bridge.ToolbarBinding
import app.zalrelor.ui2.FeatureFormatter
import androidx.viewbinding.ViewBindings as ViewFinder
import util.setAttributedText

/**
 * ElmeLinActivity
 *
 * This activity displays the Auto Top-Up feature.
 * It shows the last top-up status from the server, the balance and the configured Auto Top-Up amount and threshold.
 */
class ElmeLinActivity : BaseActivity() {
    /**
     * Assigned in onCreate before setContentView; the click listeners, updateTopUpLabels and
     * fetchLastTopUpStatus all read it, so none of them may run before onCreate has built it.
     */
    lateinit var binding: ActivityAutoTopUpBinding

    /**
     * Filled by injection; fetchLastTopUpStatus reads brireZaApi2, so injection must be complete
     * before that method runs.
     */
    @Inject
    lateinit var brireZaApi2: BrireZaApi2

    @Inject
    lateinit var brireZaApi: BrireZaApi

    // ViewModel to manage data
    private val viewModel: ElmeLinModel by viewModels { viewModelFactory }

    public override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Inflate the layout and bind its views, failing on any missing view
        val root = layoutInflater.inflate(R.layout.activity_auto_top_up, null, false)
        // Includes the resource name of the id in the exception, so a layout that lacks a view
        // fails at startup and names the id.
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val imageButton = ViewFinder.findChildViewById<AppCompatImageButton>(root, R.id.image_button)
            ?: throw missingView(root, R.id.image_button)
        val spotlightImage = ViewFinder.findChildViewById<SpotlightImageView>(root, R.id.spotlight_image)
            ?: throw missingView(root, R.id.spotlight_image)
        val parametersView = ViewFinder.findChildViewById<View>(root, R.id.parameters)
            ?: throw missingView(root, R.id.parameters)
        // The two buttons and the two value texts are searched inside parametersView, not root, so
        // the layout must nest them in the parameters container.
        val firstButton = ViewFinder.findChildViewById<MaterialButton>(parametersView, R.id.first_button)
            ?: throw missingView(parametersView, R.id.first_button)
        val secondButton = ViewFinder.findChildViewById<MaterialButton>(parametersView, R.id.second_button)
            ?: throw missingView(parametersView, R.id.second_button)
        // The result is discarded, but the lookup still throws when the view is absent, so the
        // label is required even though the binding does not keep it.
        ViewFinder.findChildViewById<AppCompatTextView>(parametersView, R.id.threshold_label)
            ?: throw missingView(parametersView, R.id.threshold_label)
        val thresholdText = ViewFinder.findChildViewById<AppCompatTextView>(parametersView, R.id.threshold)
            ?: throw missingView(parametersView, R.id.threshold)
        ViewFinder.findChildViewById<AppCompatTextView>(parametersView, R.id.amount_label)
            ?: throw missingView(parametersView, R.id.amount_label)
        val amountText = ViewFinder.findChildViewById<AppCompatTextView>(parametersView, R.id.amount)
            ?: throw missingView(parametersView, R.id.amount)
        val parameters = AutoTopUpParametersBinding(
            parametersView as RelativeLayout, firstButton, secondButton, thresholdText, amountText
        )
        ViewFinder.findChildViewById<LinearLayout>(root, R.id.content)
            ?: throw missingView(root, R.id.content)
        val toolbarView = ViewFinder.findChildViewById<View>(root, R.id.toolbar)
            ?: throw missingView(root, R.id.toolbar)
        ToolbarBinding.bind(toolbarView)
        ViewFinder.findChildViewById<AppCompatTextView>(root, R.id.balance_label)
            ?: throw missingView(root, R.id.balance_label)
        val balanceText = ViewFinder.findChildViewById<AppCompatTextView>(root, R.id.balance)
            ?: throw missingView(root, R.id.balance)
        val lastTopUpText = ViewFinder.findChildViewById<AppCompatTextView>(root, R.id.last_top_up)
            ?: throw missingView(root, R.id.last_top_up)
        val lastText = ViewFinder.findChildViewById<AppCompatTextView>(root, R.id.last_text)
            ?: throw missingView(root, R.id.last_text)

        // Casts root to RelativeLayout; if the layout's root has another type, this throws
        // ClassCastException.
        binding = ActivityAutoTopUpBinding(
            root as RelativeLayout, imageButton, spotlightImage, parameters, balanceText, lastTopUpText, lastText
        )
        setContentView(root)

        // Setup toolbar with back navigation
        setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Set click listeners for the Auto Top-Up buttons
        binding.parameters.secondButton.setOnClickListener {
            // secondButton opens the amount screen; firstButton below opens the threshold screen.
            startActivity(Intent(this, AmendElmeLinActivity::class.java))
        }
        binding.parameters.firstButton.setOnClickListener {
            startActivity(Intent(this, AmendTopUpThresholdActivity::class.java))
        }
        binding.imageButton.setOnClickListener {
            finish()
        }

        // Fetch and display the last top-up status from the server
        setProgressVisible(true)
        // The progress shown just above is cleared in fetchLastTopUpStatus, which hides it before
        // looking at the result.
        launch(networkListener) {
            FetchMobileDashboardCoroutine(this@ElmeLinActivity)()
        }

        // Show the top-up amount, threshold and balance from the stored payment means
        val paymentMeans = viewModel.paymentMeans
        // When paymentMeans is null, the view model keeps its current amount and threshold and the
        // balance text is left as the layout set it.
        if (paymentMeans != null) {
            viewModel.topUpAmount = paymentMeans.topUpAmount
            viewModel.topUpThreshold = paymentMeans.topUpThreshold

            updateTopUpLabels()
            binding.balance.setAttributedText(getString(R.string.text_parking_balance, paymentMeans.balance))
        }
    }

    // Inflate the menu for the toolbar
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.auto_top_up, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    /**
     * Runs on every return from EditElmeLinActivity, so the labels reflect the view model's
     * current values.
     */
    override fun onResume() {
        // Also runs right after onCreate on first launch, so the labels are written twice then.
        super.onResume()
        // Refresh the Auto Top-Up labels when the activity resumes
        updateTopUpLabels()
    }

    suspend fun fetchLastTopUpStatus(accountId: Int) {
        // Only the request runs on the IO dispatcher; withContext resumes on the caller's
        // dispatcher, so the caller must be on the main thread for the view updates below.
        val result = withContext(Dispatchers.IO) {
            brireZaApi2.getLastTopUpStatus(accountId)
        }
        // Runs before the success check, so both the success and the error path clear the
        // progress.
        setProgressVisible(false)
        if (result.isSuccessful) {
            AppLogger.info("Successfully fetched last top-up status")
            // A null body, a null status or an empty string leaves the status views as they are.
            result.body()?.lastTopUpStatus?.let { lastTopUpStatus ->
                if (lastTopUpStatus.isNotEmpty()) {
                    // Display the last top-up status
                    binding.lastTopUp.setAttributedText(lastTopUpStatus)
                    // Show the last top-up status labels
                    binding.lastText.visibility = View.VISIBLE
                    binding.lastTopUp.visibility = View.VISIBLE
                }
            }
        } else {
            // The error body is read only once into a string, which is then parsed.
            val errorBody = result.errorBody()?.string()
            val error = if (errorBody != null) {
                try {
                    // Malformed JSON is logged and turns into null instead of escaping this
                    // method.
                    Gson().fromJson(errorBody, Feature::class.java)
                } catch (e: Exception) {
                    AppLogger.error(e, "Error parsing error")
                    null
                }
            } else {
                null
            }
            // With no parsable error the message ends in "null", for example "Failed to get last
            // top-up status: null".
            AppLogger.warn("Failed to get last top-up status: " + error?.let {
                FeatureFormatter.format(it)
            })
            showErrorDialog(this, R.string.error_title, R.string.error_generic)
        }
    }

    // Update labels to show the current Auto Top-Up values
    private fun updateTopUpLabels() {
        // Both values must differ from -1; with amount 20 and threshold -1, neither label changes
        // and the old text stays.
        if (viewModel.topUpAmount != -1 && viewModel.topUpThreshold != -1) {
            binding.parameters.amount.text = getString(R.string.ph_tpup_conf_amount, viewModel.topUpAmount)
            binding.parameters.threshold.text = getString(R.string.ph_tpup_conf_amount, viewModel.topUpThreshold)
        }
    }
}
