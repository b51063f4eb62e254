/*
 * Provides a shared screen for choosing a top-up threshold from a three-column grid, while
 * subclasses supply the handlers for a tap, a feature choice and a retry. onCreate inflates and
 * checks the layout and at once shows any thresholds passed in the intent. It then turns progress
 * on and launches LoadTopUpThresholdsLambda through CoroutineUtils with the activity's
 * networkListener. Assigning thresholds passes the new list to showThresholds, which rebuilds the
 * grid adapter. The main button is disabled while progress is visible and enabled again when
 * progress is hidden.
 */
package com.belrimex.brireza.ui.base

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network3.BrireZaApi
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TopUpThreshold
import app.network.BaseActivity
import app.network.LoadTopUpThresholdsLambda
import app.network.SelectionAdapter
import app.network.TopUpTab
import coroutines.CoroutineUtils
import app.ui.binding.LinearButtonHolder
import app.carpark.ClickRouter
import androidx.activity.enableEdgeToEdge
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings as ViewLookup
import android.view.View
import app.bridge.ToolbarBinding

abstract class BaseTopUpThresholdActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    lateinit var binding: LinearButtonHolder
    lateinit var deviceAuthParkingApi: BrireZaApi
    var currentTab : TopUpTab? = null
    /**
     * The setter empties the list held so far, stores value, and then redraws the grid from it.
     */
    open var thresholds = ArrayList<TopUpThreshold>()
        set(value) {
            field.clear()
            field = value
            showThresholds(value)
        }

    override fun onCreate(bundle: Bundle?) {
        // enableEdgeToEdge is called before super.onCreate, so the window is set to draw behind
        // the system bars before the base class runs.
        enableEdgeToEdge()
        super.onCreate(bundle)
        // Each lookup must succeed before the next one runs. The first missing view drops through
        // to the throw, and missingId names it.
        val view = layoutInflater.inflate(2131492937, null, false)
        // Id of the view looked up last, reported when it is missing from the layout
        var missingId = 2131296449
        val button = ViewLookup.findChildViewById<View>(view, 2131296449) as MaterialButton?
        if (button != null) {
            missingId = 2131296866
            // The image view, the two text views and the toolbar are only checked for presence;
            // none of them is kept in the binding.
            if ((ViewLookup.findChildViewById<View>(view, 2131296866) as AppCompatImageView?) != null) {
                missingId = 2131297169
                val recycler = ViewLookup.findChildViewById<View>(view, 2131297169) as RecyclerView?
                if (recycler != null) {
                    missingId = 2131297324
                    val toolbarView = ViewLookup.findChildViewById<View>(view, 2131297324)
                    if (toolbarView != null) {
                        ToolbarBinding.bind(toolbarView)
                        missingId = 2131297436
                        if ((ViewLookup.findChildViewById<View>(view, 2131297436) as AppCompatTextView?) != null) {
                            missingId = 2131297571
                            if ((ViewLookup.findChildViewById<View>(view, 2131297571) as AppCompatTextView?) != null) {
                                val layout = view as LinearLayout
                                binding = LinearButtonHolder(layout, button, recycler, 1)
                                setContentView(layout)
                                this.setupToolbar()
                                val actionBar = supportActionBar
                                if (actionBar != null) {
                                    actionBar.setDisplayHomeAsUpEnabled(true)
                                }
                                // The main button's click goes to a ClickRouter built with this
                                // activity and 2.
                                val onRetryClickListener = ClickRouter(this, 2)
                                binding.button.setOnClickListener(onRetryClickListener)

                                // Thresholds handed over in the intent are drawn right away, while
                                // the network load is still pending. They go straight to
                                // showThresholds and are not stored in thresholds. If the extra is
                                // absent, this step is skipped.
                                intent.getParcelableArrayListExtra<TopUpThreshold>("ARG_TOPUP_THRESHOLDS")?.let {
                                    this.showThresholds(it)
                                }

                                // Turning progress on also disables the main button through the
                                // override below, until progress is turned off again.
                                this.setProgressVisible(true)
                                this.currentTab = TopUpTab.TopUpOptions

                                // The load runs as a coroutine through CoroutineUtils with
                                // networkListener. The block creates LoadTopUpThresholdsLambda
                                // with this activity and invokes it.
                                CoroutineUtils.launch(this, this.networkListener, null, { LoadTopUpThresholdsLambda(this@BaseTopUpThresholdActivity)() }, 2)
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * This is final so subclasses cannot separate the button state from progress. For example,
     * setProgressVisible(true) sets isEnabled to false, and false sets it back to true.
     */
    final override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        binding.button.isEnabled = !visible
    }

    fun showThresholds(topUpThresholds: ArrayList<TopUpThreshold>) {
        // An empty list returns without touching the recycler, so whatever grid was shown before
        // stays in place.
        if (!topUpThresholds.isEmpty()) {
            val recycler = binding.recycler
            val parent = recycler.getParent() as ViewGroup
            // This animates the layout change within the recycler's parent, using the default
            // transition because none is passed.
            TransitionManager.beginDelayedTransition(parent, null)
            val context: Context = recycler.getContext()
            // Each call sets a new GridLayoutManager with 3 spans, so 7 thresholds lay out as rows
            // of 3, 3 and 1.
            recycler.setLayoutManager(GridLayoutManager(context, 3))

            // The bound reference lets SelectionAdapter call the subclass's topUpThresholdClick
            // with the tapped item.
            val ref = ::topUpThresholdClick
            recycler.setAdapter(SelectionAdapter(this as BaseTopUpThresholdActivity, topUpThresholds, ref, 1))
        }
    }

     abstract fun topUpThresholdClick(topUpThreshold: TopUpThreshold)
     abstract fun onFeatureSelected(feature: Feature?)
     abstract fun onRetry()
}
