/*
 * Shows the parked-vehicle screen: it binds a fixed set of views from its layout, wires the action
 * button and, while started, runs a coroutine collector that works with the activity-scoped
 * TravelViewModel. Lifecycle order matters here: onViewCreated must build binding before onStart
 * reads it, and onStart replaces any earlier collector Job so only one runs at a time. A flag read
 * from the navigation arguments in onCreate makes the first onResume post a delayed action to the
 * host activity, once.
 */
package com.belrimex.brireza.ui.parking

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.network.BaseFragment
import app.parking.UiCallback
import app.di.TicketRepository
import app.di.VehicleRepository
import app.zalrelor.ui2.ButtonExtensions
import androidx.viewbinding.ViewBindings as ViewLookup
import host.HomeScreenHost as HostInteractor
import dagger.android.support.AndroidSupportInjection
import nav.ParkedStateCollector
import app.parking.nav.ParkingNavArgs
import app.parking.nav.TravelViewModel
import parked.AccessibleParkingBinding
import app.tasks.ActionRunnable
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.ui.MainActivity
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ParkedFragment : BaseFragment(2131493006) {
    /**
     * Scoped to the activity, so the same TravelViewModel instance is shared with the other
     * parking fragments hosted by that activity.
     */
    val viewModel: TravelViewModel by activityViewModels(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    @Inject
    lateinit var store: VehicleRepository

    @Inject
    lateinit var settingsStore: TicketRepository

    /**
     * Resolved on first access and then cached; it is null when the activity does not implement
     * HostInteractor, and then the delayed action is skipped.
     */
    private val hostLazy = lazy { activity as? HostInteractor }

    /**
     * Assigned in onViewCreated and read in onStart, which would throw if the view had not been
     * built first.
     */
    lateinit var binding: AccessibleParkingBinding
    /**
     * True only when the arguments ask for the review; cleared after the first onResume handles
     * it.
     */
    private var shouldShowDelayedMessage = false
    private var collectorJob: Job? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected repositories are ready for every
        // later callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the flag keeps its default of false and no delayed action is posted.
        arguments?.let {
            val args = ParkingNavArgs.parseReviewArgs(it)
            shouldShowDelayedMessage = args.shouldShowReview
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldShowDelayedMessage) {
            // The host is cast to MainActivity for ActionRunnable, and the runnable fires 3000 ms
            // later through a Handler on the thread running onResume.
            hostLazy.value?.let { host ->
                Handler().postDelayed(ActionRunnable(host as MainActivity, 5), 3000L)
            }
            // Reset whether or not a host was found, so coming back to the screen does not post
            // the action again.
            shouldShowDelayedMessage = false
        }
    }

    override fun onStart() {
        super.onStart()
        with(binding) {
            ButtonExtensions.onClick(actionButton, UiCallback(this@ParkedFragment, 12))
        }
        // Cancelling the previous Job first keeps a single collector alive across repeated onStart
        // calls.
        collectorJob?.cancel()
        collectorJob = lifecycleScope.launch(block = ParkedStateCollector(this, null))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // id always holds the view being looked up, so when a lookup returns null the exception
        // below names that view's resource.
        var id = 2131296458
        val actionButton = ViewLookup.findChildViewById<MaterialButton>(view, 2131296458)
        if (actionButton != null) {
            val layout = view as ConstraintLayout
            id = 2131296783
            val group = ViewLookup.findChildViewById<Group>(view, 2131296783)
            if (group != null) {
                id = 2131296845
                val image = ViewLookup.findChildViewById<AppCompatImageView>(view, 2131296845)
                if (image != null) {
                    id = 2131296939
                    // This view is only required to exist; it is not passed into the binding.
                    if (ViewLookup.findChildViewById<ConstraintLayout>(view, 2131296939) != null) {
                        id = 2131297398
                        val firstLine = ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297398)
                        if (firstLine != null) {
                            id = 2131297430
                            val secondLine = ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297430)
                            if (secondLine != null) {
                                id = 2131297431
                                val thirdLine = ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297431)
                                if (thirdLine != null) {
                                    id = 2131297505
                                    if (ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297505) != null) {
                                        id = 2131297507
                                        val fourthLine = ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297507)
                                        if (fourthLine != null) {
                                            id = 2131297510
                                            val fifthLine = ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297510)
                                            if (fifthLine != null) {
                                                id = 2131297598
                                                val sixthLine = ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297598)
                                                if (sixthLine != null) {
                                                    id = 2131297599
                                                    val seventhLine = ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297599)
                                                    if (seventhLine != null) {
                                                        // Reached only when every lookup succeeds; the
                                                        // return skips the exception below.
                                                        binding = AccessibleParkingBinding(
                                                            layout, actionButton, group, image, firstLine,
                                                            secondLine, thirdLine, fourthLine, fifthLine,
                                                            sixthLine, seventhLine, 5
                                                        )
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last attempted id into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
