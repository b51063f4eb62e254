/*
 * Runs the parking start screen, which shows a pager of vehicles and passes, a status text, a
 * loading text, a page indicator and one action button. onViewCreated looks up each child view by
 * hand and packs them into binding, and every later method reads views through binding, so none
 * may run before that. Two lazily created view models feed the screen: onViewCreated collects the
 * parking model's vehicle list, its state flow and the zone events. Each onResume resets and
 * reloads parking data, observes the selected zones and rebuilds the button. Pass details open in
 * one child dialog, guarded by its tag.
 */
package com.belrimex.brireza.ui.parking

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.network3.BrireZaApi
import app.network.BaseActivity
import app.network.BaseFragment
import bindings.AutoTopUpBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.state.ZoneSelectionState
import com.belrimex.brireza.ui.MainActivity
import com.rd.PageIndicatorView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import app.logging.AppLogger
import app.parking.ObserverAdapter
import paging.PageChangeListener
import app.parking.nav.ClickHandler
import app.parking.nav.ParkingNavArgs
import app.parking.nav.ParkingPassDialogFragment
import app.parking.nav.ResetOspAction
import app.parking.nav.RefreshParkingAction
import app.parking.nav.ParkingStartCallback
import app.parking.nav.ParkingStartAction
import app.parking.nav.ParkingStartStoreProvider
import app.parking.nav.ParkingViewModel
import app.parking.nav.TravelViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.briralio.StateHandlerFunction as FragmentFunctionReference
import app.ui.offers.ViewModelStoreSupplier
import app.tasks.ActionRunnable
import app.datetime.picker.OneTimeTooltip
import app.ui.touch.ViewTouchListener
import app.zalrelor.ui2.ButtonExtensions
import app.zalrelor.ui2.FlowCollector
import androidx.viewbinding.ViewBindings as Views
import viewmodels.LazyViewModel
import androidx.lifecycle.asFlow

/**
 * The base class receives the layout id from the constructor. onAttach injects before anything
 * else runs.
 */
class ParkingStartFragment : BaseFragment(R.layout.initial_story) {

    /**
     * Filled by AndroidSupportInjection.inject in onAttach. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory3: BrireZaApi

    /**
     * Assigned only in onViewCreated. The casts in the methods below show the field order:
     * firstView is the start button, secondView the orLabel card, thirdView the status text,
     * fourthView the loading text and sixthView the pager.
     */
    lateinit var binding: AutoTopUpBinding

    // Owner whose store backs the parking view model
    private val lazyOwner = lazy(LazyThreadSafetyMode.NONE) { ParkingStartStoreProvider(this, 2)() as ViewModelStoreOwner }

    /**
     * Nothing is created until zoneViewModel is first read.
     */
    private val zoneViewModelLazy = LazyViewModel(TravelViewModel::class, ParkingStartStoreProvider(this, 0),
        ParkingStartAction(this, 0), ParkingStartStoreProvider(this, 1))
    private val zoneViewModel: TravelViewModel by zoneViewModelLazy
    /**
     * Both suppliers take lazyOwner, so this view model's store comes from that owner and not from
     * the fragment passed to zoneViewModelLazy.
     */
    private val parkingViewModelLazy = LazyViewModel(ParkingViewModel::class,
        ViewModelStoreSupplier(lazyOwner, 10), ParkingStartAction(this, 1),
        ViewModelStoreSupplier(lazyOwner, 11))
    @get:JvmName("parkingViewModelLazy")
    private val parkingViewModel: ParkingViewModel by parkingViewModelLazy
    /**
     * A pass handed in through the arguments. onResume shows it once and then sets it to null, so
     * a later resume does not show it again.
     */
    private var parkingPass: ParkingPass? = null
    /**
     * Set from the arguments' shouldShowReview in onCreate. The first onResume consumes it and
     * resets it to false.
     */
    private var shouldCloseOnResume = false
    /**
     * Registered on the pager in onViewCreated.
     */
    private val pageChangeCallback = PageChangeListener(this, 3)
    /**
     * Attached to selectedZones with this fragment as owner on each onResume.
     */
    private val selectedZonesObserver = ObserverAdapter(5, ParkingStartCallback(this, 1))


    /**
     * While fetching, the button goes INVISIBLE, which keeps its layout space, and the loading
     * text appears. In both branches the status text gets a different string. Only the fetching
     * branch sets the status text visible, so an INVISIBLE set earlier by setParkingPassMode
     * survives the idle branch.
     */
    private fun updateViewState(fetching: Boolean) {
        val actionButton = binding.firstView as MaterialButton
        val loadingText = binding.fourthView as AppCompatTextView
        val statusText = binding.thirdView as AppCompatTextView
        if (fetching) {
            statusText.visibility = View.VISIBLE
            statusText.text = getString(2131951668)
            loadingText.visibility = View.VISIBLE
            actionButton.visibility = View.INVISIBLE
        } else {
            statusText.text = getString(2131952337)
            actionButton.visibility = View.VISIBLE
            loadingText.visibility = View.INVISIBLE
        }
    }

    /**
     * A null pass does nothing. The tag lookup keeps at most one detail dialog in the child
     * fragment manager: a request while one is showing is logged and dropped. The pass travels as
     * a Serializable argument, and this fragment becomes the dialog's listener.
     */
    private fun showPassDetail(pass: ParkingPass?) {
        if (pass == null) {
            return
        }
        val fragmentManager = childFragmentManager
        val dialogFragment = fragmentManager.findFragmentByTag("n9.P0")
        if (dialogFragment != null) {
            AppLogger.logger.log("Unable to show pass detail dialog, fragment tag already exists")
            return
        }
        ParkingPassDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("arg.parking_pass", pass)
            }
        }.also {
            it.listener = this@ParkingStartFragment
            it.show(fragmentManager, "n9.P0")
        }
    }

    /**
     * Returns the same instance as vehicleViewModel, and the first call creates it.
     */
    fun getParkingViewModel(): ParkingViewModel = parkingViewModel

    /** The vehicle list view model (carousel rows and the chosen vehicle). */
    val vehicleViewModel: ParkingViewModel get() = parkingViewModel

    /** The zone view model (zones, zone search and the vehicles of the travel hub). */
    val viewModel: TravelViewModel get() = zoneViewModel

    /** A pass was found for the chosen vehicle: its details are shown. */
    fun onParkingResult(pass: ParkingPass) {
        showPassDetail(pass)
    }

    /**
     * With a pass at the front of the carousel the page shows the pass itself, so the status text
     * under the carousel gives way; the start button stays for parking another vehicle.
     */
    fun setParkingPassMode(passMode: Boolean) {
        (binding.thirdView as AppCompatTextView).visibility = if (passMode) View.INVISIBLE else View.VISIBLE
    }

    /** Reloads the vehicles and passes of the carousel. */
    fun refreshPasses() {
        parkingViewModel.handleAction(RefreshParkingAction)
    }

    /** A pass page of the carousel was tapped: its details are shown. */
    fun onParkingPassSelected(pass: ParkingPass) {
        showPassDetail(pass)
    }

    /**
     * Always enables the button, then takes its text and click callback from the zone selection
     * state. For any state other than the two handled here, the text and callback are left as they
     * were.
     */
    fun updateActionButton() {
        val actionButton = binding.firstView as MaterialButton
        actionButton.isEnabled = true
        when (zoneViewModel.resolveZoneSelectionState()) {
            is ZoneSelectionState.ZoneSearchRequired -> {
                actionButton.text = getString(R.string.parking_police)
                ButtonExtensions.setClickAction(actionButton, ParkingStartCallback(this, 0));
            }
            is ZoneSelectionState.AuthoritySelectionRequired -> {
                actionButton.text = getString(R.string.message_choose_location)
                ButtonExtensions.setClickAction(actionButton, ParkingStartCallback(this, 2));
            }
        }
    }

    /**
     * Reloads only while a view exists and the fragment is visible, so a network callback for a
     * hidden screen triggers no refresh.
     */
    override fun onNetworkAvailable() {
        if (view != null && isVisible) {
            parkingViewModel.handleAction(RefreshParkingAction)
        }
    }

    /**
     * Injection runs before super.onAttach, so viewModelFactory3 is already set when the base
     * class attaches.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Registers with a BaseActivity host. With no arguments, parkingPass stays null and
     * shouldCloseOnResume stays false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        if (activity is BaseActivity) {
            activity.activeActivities.add(this)
        }
        val arguments = arguments
        if (arguments != null) {
            parkingPass = ParkingNavArgs.parseReviewArgs(arguments).parkingPass
            shouldCloseOnResume = ParkingNavArgs.parseReviewArgs(arguments).shouldShowReview
        }
    }

    /**
     * Each resume first resets the OSP state and then reloads parking data.
     */
    override fun onResume() {
        super.onResume()
        parkingViewModel.handleAction(ResetOspAction)
        parkingViewModel.handleAction(RefreshParkingAction)
        // LiveData ignores a repeated observe of the same observer with the same owner, so
        // registering again on each resume adds no duplicate.
        zoneViewModel.selectedZones.observe(this,
            selectedZonesObserver);
        // The button takes its words and action from the zone selection state on every resume,
        // with location on or off; the zones near the user update it again when they change.
        updateActionButton()
        // Shows the argument pass once: the detail dialog, then a success pair whose second string
        // depends on whether the status is ACTIVE. The field is cleared afterwards.
        if (parkingPass != null) {
            showPassDetail(parkingPass)
            showSuccessPair(2131951726,
                if (parkingPass?.status == ParkingPass.PassStatus.ACTIVE) 2131951725 else 2131951930)
            parkingPass = null
        }
        // Posts an action to MainActivity 3000 ms later. A host that is not a MainActivity skips
        // the post, but the flag is cleared either way, so this runs at most once.
        if (shouldCloseOnResume) {
            val activity = activity
            val mainActivity = activity as? MainActivity
            if (mainActivity != null) {
                Handler().postDelayed(ActionRunnable(mainActivity, 5), 3000)
            }
            shouldCloseOnResume = false
        }
    }

    /**
     * Looks up each required child in turn, recording the id being sought in missingId. The first
     * lookup that fails falls through to the exception below, naming that id. Only when all six
     * are found is binding built, the flows collected and the listeners wired, followed by an
     * early return.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        var missingId = R.id.startButton
        val startButton = Views.findChildViewById(view, R.id.startButton) as MaterialButton?
        if (startButton != null) {
            missingId = R.id.orLabel
            val orLabel = Views.findChildViewById(view, R.id.orLabel) as MaterialCardView?
            if (orLabel != null) {
                // The root view must itself be a ConstraintLayout, or this cast throws
                // ClassCastException.
                val initialStory = view as ConstraintLayout
                missingId = R.id.statusText
                val statusText = Views.findChildViewById(view, R.id.statusText) as AppCompatTextView?
                if (statusText != null) {
                    missingId = R.id.loadingText
                    val loadingText = Views.findChildViewById(view, R.id.loadingText) as AppCompatTextView?
                    if (loadingText != null) {
                        missingId = R.id.computeDateDiff
                        val computeDateDiff = Views.findChildViewById(view, R.id.computeDateDiff) as PageIndicatorView?
                        if (computeDateDiff != null) {
                            missingId = R.id.hotSpotLabel
                            val hotSpotLabel = Views.findChildViewById(view, R.id.hotSpotLabel) as ViewPager2?
                            if (hotSpotLabel != null) {
                                binding = AutoTopUpBinding(
                                    initialStory,
                                    startButton,
                                    orLabel,
                                    statusText,
                                    loadingText,
                                    computeDateDiff,
                                    hotSpotLabel,
                                    13
                                )
                                // All three subscriptions are tied to this fragment. The vehicle
                                // list LiveData is turned into a Flow for updateState, the parking
                                // state flow goes to updateEffect and zone events go to
                                // updateZoneState.
                                FlowCollector.observe(this, parkingViewModel.vehicleListLiveData.asFlow(),
                                    FragmentFunctionReference(1, this, ParkingStartFragment::class.java, "updateState",
                                        "updateState(Lcom/belrimex/brireza/ui/parking/ParkingStartState;)V", 0, 16))
                                FlowCollector.collect(this, parkingViewModel.getState(),
                                    FragmentFunctionReference(1, this, ParkingStartFragment::class.java, "updateEffect",
                                        "updateEffect(Lcom/belrimex/brireza/ui/parking/ParkingStartEffect;)V", 0, 17))
                                FlowCollector.collect(this, zoneViewModel.zoneEvents,
                                    FragmentFunctionReference(1, this, ParkingStartFragment::class.java, "updateZoneState",
                                        "updateZoneState(Lcom/belrimex/brireza/ui/parking/ZoneState;)V", 0, 18))
                                val pager = binding.sixthView as ViewPager2
                                pager.registerOnPageChangeCallback(pageChangeCallback)
                                // Turning off clipping lets neighbouring pages draw outside the
                                // pager's padding, so adjacent carousel pages can show at the
                                // edges.
                                pager.setClipToPadding(false)
                                pager.setClipChildren(false)
                                (binding.secondView as MaterialCardView).setOnClickListener(ClickHandler(this, 2))
                                // The tooltip is anchored to the pager under the key select_car.
                                OneTimeTooltip(binding.sixthView as ViewPager2, "select_car")
                                (binding.fourthView as AppCompatTextView).setOnTouchListener(ViewTouchListener(this, 1))
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first child that was not found.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(missingId)
            )
        )
    }

    /**
     * The button is disabled while progress is shown and enabled when it hides. updateActionButton
     * also enables it, so calling that during progress turns the button back on.
     */
    override fun showProgress(show: Boolean) {
        super.showProgress(show)
        val actionButton = binding.firstView as MaterialButton
        actionButton.isEnabled = !show
    }
}
