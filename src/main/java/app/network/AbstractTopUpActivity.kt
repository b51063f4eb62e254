/*
 * Builds a top-up screen from an inflated layout, checks that each required view is present, then
 * starts fetching the available amounts in a coroutine while progress is shown. Subclasses handle
 * the fetch result. showTopUpAmounts stores a new list and passes it to setupAmountList, which
 * fills a three-column grid. Taps on grid items go to the abstract onTopUpClick. The shared
 * binding is assigned in onCreate, and it must be set before setProgressVisible or setupAmountList
 * run, since both read it.
 */
package app.network

import androidx.transition.TransitionManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.ToolbarBinding
import app.carpark.ClickRouter
import app.datetime.picker.OneTimeTooltip
import app.ui.binding.LinearButtonHolder
import app.network3.BrireZaApi
import androidx.activity.enableEdgeToEdge
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.TopUpAmount
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch

abstract class AbstractTopUpActivity : BaseActivity() {

    /**
     * Assigned only after every required view is found in onCreate; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var binding: LinearButtonHolder
    lateinit var deviceAuthParkingApi: BrireZaApi
    /**
     * Replaced by showTopUpAmounts rather than appended to.
     */
    var topUpAmounts = ArrayList<TopUpAmount>()
    var tabType: TopUpTab? = null

    /**
     * Replaces the stored top-up amounts and shows them
     */
    open fun showTopUpAmounts(topUpAmountList: ArrayList<TopUpAmount>) {
        // Empties the previously stored list object before the field is pointed at the new list.
        topUpAmounts.clear()
        topUpAmounts = topUpAmountList
        setupAmountList(topUpAmountList)

        OneTimeTooltip(binding.recycler, "auto_topup", 80)
    }

    abstract fun showError(feature: Feature?)

    abstract fun onRetry()

    abstract fun onTopUpClick(topUpAmount: TopUpAmount?)

    override fun onCreate(savedInstanceState: Bundle?) {

        /*** Edge to Edge ***/
        this@AbstractTopUpActivity.enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492897, null, false)

        // Bind the layout's views; the first one missing is reported below
        var id = 2131296449
        val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131296449)
        if (button != null) {
            id = 2131296866
            // The image view and both text views are only checked for presence; none of them is
            // kept in the binding.
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296866) != null) {
                id = 2131297155
                val recycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131297155)
                if (recycler != null) {
                    id = 2131297324
                    val toolbarView = ViewBindings.findChildViewById<View>(view, 2131297324)
                    if (toolbarView != null) {
                        ToolbarBinding.bind(toolbarView)
                        id = 2131297436
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131297436) != null) {
                            id = 2131297445
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131297445) != null) {
                                val layout = view as LinearLayout
                                binding = LinearButtonHolder(layout, button, recycler, 0)

                                // The layout becomes the content view before setupToolbar runs, so
                                // the inflated toolbar is already part of the window's views.
                                setContentView(layout)
                                setupToolbar()
                                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                binding.button.setOnClickListener(ClickRouter(this, 1))

                                // ---- FETCH TOP-UP AMOUNTS -----//
                                setProgressVisible(true)

                                tabType = TopUpTab.TopUpOptions

                                // The fetch runs in a coroutine. The progress turned on just above
                                // keeps the button disabled, through the setProgressVisible
                                // override, until progress is turned off.
                                launch(networkListener) { fetchTopUpAmounts() }
                                // Returning here skips the exception that reports a missing view.
                                return
                            }
                        }
                    }
                }
            }
        }
        // id still holds the resource id of the lookup that returned null, so the message names
        // the first missing view in lookup order.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        // visible true disables the button and false enables it, so it cannot be tapped while
        // loading.
        binding.button.setEnabled(!visible)
    }

    /**
     * Displays Top-Up Amount List in UI
     */
    fun setupAmountList(amountList: ArrayList<TopUpAmount>) {
        // An empty list leaves the recycler untouched, so any amounts already shown stay in place.
        if (!amountList.isEmpty()) {
            with(binding.recycler) {
                // get our recyclerview
                // Turn animations on by default for this change
                val root = parent as ViewGroup
                // Animates the change on the recycler's parent; a null transition means the
                // default transition is used.
                TransitionManager.beginDelayedTransition(root, null)

                // Now configure the adapter
                val gridLayoutManager = GridLayoutManager(this.context, 3)
                // Three columns, so seven amounts lay out as rows of 3, 3 and 1.
                setLayoutManager(gridLayoutManager)
                // Passing onTopUpClick as the callback routes a tapped amount to the subclass's
                // handler.
                adapter = SelectionAdapter(this@AbstractTopUpActivity, amountList, this@AbstractTopUpActivity::onTopUpClick, 0)
            }
        }
    }
}
