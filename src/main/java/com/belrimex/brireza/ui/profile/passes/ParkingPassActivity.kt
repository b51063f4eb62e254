/*
 * Shows the user's parking passes in a pager with a page indicator and a header. onCreate checks
 * and binds the layout, then observes two PassesViewModel streams: passesState goes to a handler
 * named updateState, and vehiclesState goes to one named updateEffect. It then dispatches
 * FetchDataAction with the lazily produced passes and sends two load events to TravelViewModel.
 * Last, it wires the action button and the header's back and cancel buttons to
 * ParkingPassClickListener, distinguished by index. Both view models are created lazily through
 * ViewModelDelegate on the first read of value.
 */
package com.belrimex.brireza.ui.profile.passes

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import delegates.ViewModelDelegate
import app.network.BaseActivity
import app.parking.callbacks.FetchDataAction
import app.parking.callbacks.ParkingPassClickListener
import app.parking.callbacks.ParkingPassLambda
import app.parking.callbacks.UiEventHandler
import app.parking.callbacks.ParkingPassViewModelProvider
import app.parking.callbacks.PassesViewModel
import app.parking.nav.LoadVehiclesEvent as NavAction
import app.parking.nav.ParkingLoadEvent
import app.parking.nav.TravelViewModel
import app.extensions.observe
import androidx.viewbinding.ViewBindings as ViewLookup
import com.belrimex.brireza.databinding.ActivityParkingPassBinding
import androidx.activity.enableEdgeToEdge
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.ui.view.ParkHeaderView
import com.rd.PageIndicatorView

class ParkingPassActivity
    : BaseActivity() {
    lateinit var binding: ActivityParkingPassBinding

    // Provides the passes and vehicles state. The providers and lambda indexed 0 and 1 configure
    // how the view model is created.
    val passViewModel = ViewModelDelegate(
        PassesViewModel::class,
        ParkingPassViewModelProvider(this, 0),
        ParkingPassLambda(this, 0),
        ParkingPassViewModelProvider(this, 1)
    )

    // Receives the load events sent in onCreate. It is configured by the provider and lambda
    // instances indexed 1 to 3.
    val actionViewModel = ViewModelDelegate(
        TravelViewModel::class,
        ParkingPassViewModelProvider(this, 2),
        ParkingPassLambda(this, 1),
        ParkingPassViewModelProvider(this, 3)
    )

    // Produced on first read by ParkingPassLambda index 2. It is cast to a nullable ArrayList, so
    // a null result reaches FetchDataAction as null.
    val passes = lazy(ParkingPassLambda(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492910, null, false)
        // Resource id of the view being looked up, reported if it is missing
        var missingId = 2131297085
        // missingId is set before each lookup, so the exception at the end names the first view
        // that was not found.
        val header = ViewLookup.findChildViewById<View>(view, 2131297085) as ParkHeaderView?
        if (header != null) {
            missingId = 2131297418
            val titleText = ViewLookup.findChildViewById<View>(view, 2131297418) as AppCompatTextView?
            if (titleText != null) {
                missingId = 2131297450
                val actionButton = ViewLookup.findChildViewById<View>(view, 2131297450) as AppCompatTextView?
                if (actionButton != null) {
                    missingId = 2131297671
                    val indicator = ViewLookup.findChildViewById<View>(view, 2131297671) as PageIndicatorView?
                    if (indicator != null) {
                        missingId = 2131297672
                        val pager = ViewLookup.findChildViewById<View>(view, 2131297672) as ViewPager2?
                        if (pager != null) {
                            // The root must be a RelativeLayout; otherwise the cast throws
                            // ClassCastException.
                            val layout = view as RelativeLayout
                            // All five looked-up views are kept in the binding, unlike the
                            // checks-only views on other screens.
                            binding = ActivityParkingPassBinding(layout, header, titleText, actionButton, indicator, pager)
                            setContentView(layout)
                            // Both observers are registered before the fetch is dispatched below,
                            // so the handlers are in place when its results are published.
                            observe(
                                (passViewModel.value as PassesViewModel).passesState,
                                UiEventHandler(
                                    1, this, ParkingPassActivity::class.java, "updateState",
                                    "updateState(Lcom/belrimex/brireza/ui/profile/passes/ParkingPassState;)V", 0, 0
                                )
                            )
                            observe(
                                (passViewModel.value as PassesViewModel).vehiclesState,
                                UiEventHandler(
                                    1, this, ParkingPassActivity::class.java, "updateEffect",
                                    "updateEffect(Lcom/belrimex/brireza/ui/profile/passes/ParkingPassEffect;)V", 0, 1
                                )
                            )
                            (passViewModel.value as PassesViewModel).dispatch(FetchDataAction(passes.value as ArrayList<ParkingPass>?))
                            (actionViewModel.value as TravelViewModel).onAction(NavAction)
                            // The zones, in which a renewal finds the pass's zone (allZones).
                            (actionViewModel.value as TravelViewModel).onAction(ParkingLoadEvent)
                            // Inside with(binding) the receiver is the binding, so the listeners
                            // name the activity as this@ParkingPassActivity. Indexes 0, 1 and 2
                            // map to the action button, back and cancel.
                            with(binding) {
                                (actionButton as AppCompatTextView).setOnClickListener(ParkingPassClickListener(this@ParkingPassActivity, 0))
                                (header as ParkHeaderView).btnBack.setOnClickListener(ParkingPassClickListener(this@ParkingPassActivity, 1))
                                (header as ParkHeaderView).btnCancel.setOnClickListener(ParkingPassClickListener(this@ParkingPassActivity, 2))
                            }
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the missing view's
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
