/*
 * Presents a parking option from the arguments as a full screen, with buttons to go on to the
 * duration step or to request a ticket quote. onViewCreated verifies seven views, including two
 * guidelines, builds the holder, and feeds the argument state into a ViewModel owned by the parent
 * fragment. Option states and navigation events from that ViewModel both go through one UI
 * callback. Quote requests run in a coroutine on this fragment's scope and receive that
 * coroutine's scope. showWarningTime converts a UTC timestamp to UK local time and writes it to
 * the holder's subtitle view.
 */
package com.belrimex.brireza.ui.parking

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.network3.BrireZaApi
import app.network.BaseFragment
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.state.ParkingOptionState
import com.belrimex.brireza.ui.view.ParkHeaderView
import app.ui.binding.TwoButtonHolder
import dagger.android.support.AndroidSupportInjection
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logging.AppLogger
import app.parking.nav.GoToParkingDurationDirections
import app.parking.nav.ParkingOptionViewModel
import app.parking.nav.ParkingOptionsClickListener
import app.parking.nav.TravelViewModel
import app.parking.UserPrefs
import app.di.VehicleRepository
import androidx.navigation.fragment.NavHostFragment
import app.zalrelor.ui2.ButtonExtensions as TextViewExtensions
import app.parking.UiCallback
import app.parking.nav.RegisteredTicketQuoteLambda
import app.parking.nav.UnregisteredTicketQuoteLambda
import androidx.viewbinding.ViewBindings as ViewLookup

class ParkingOptionsFragment : BaseFragment(R.layout.fragment_parking_options) {
    @Inject
    lateinit var deviceAuthParkingApi: BrireZaApi

    @Inject
    lateinit var vehiclesStore: VehicleRepository

    /**
     * Activity-scoped, so all fragments of the activity share this instance and its zone
     * selection.
     */
    val zoneViewModel: TravelViewModel by activityViewModels()
    /**
     * The owner is the parent fragment, so state survives this fragment's view and is shared with
     * the parent. Access throws IllegalStateException if there is no parent fragment.
     */
    val optionsViewModel: ParkingOptionViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the destroyed view hierarchy is not
     * kept alive.
     */
    var binding: TwoButtonHolder? = null
    override fun onAttach(context: Context) {
        // Runs before super.onAttach so the @Inject fields are filled before later lifecycle
        // steps.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // every view of the layout has to be present before the binding is created
        var missingId = 2131296429
        // Lookups run in layout order, and missingId is updated before each one, so the exception
        // reports exactly the first missing view.
        val primaryButton = ViewLookup.findChildViewById<MaterialButton>(view, 2131296429)
        if (primaryButton != null) {
            missingId = 2131296494
            val secondaryButton = ViewLookup.findChildViewById<MaterialButton>(view, 2131296494)
            if (secondaryButton != null) {
                // Throws ClassCastException unless the layout root is a ConstraintLayout.
                val root = view as ConstraintLayout
                missingId = 2131296791
                // The two guideline lookups and the image view lookup are presence checks only;
                // their results are not stored.
                if (ViewLookup.findChildViewById<Guideline>(view, 2131296791) != null) {
                    missingId = 2131296792
                    if (ViewLookup.findChildViewById<Guideline>(view, 2131296792) != null) {
                        missingId = 2131296884
                        if (ViewLookup.findChildViewById<AppCompatImageView>(view, 2131296884) != null) {
                            missingId = 2131297085
                            val headerView = ViewLookup.findChildViewById<ParkHeaderView>(view, 2131297085)
                            if (headerView != null) {
                                missingId = 2131297508
                                val messageText =
                                    ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297508)
                                if (messageText != null) {
                                    missingId = 2131297609
                                    val zoneWarningText =
                                        ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297609)
                                    if (zoneWarningText != null) {
                                        binding = TwoButtonHolder(
                                            root,
                                            primaryButton,
                                            secondaryButton,
                                            headerView,
                                            messageText,
                                            zoneWarningText,
                                            1
                                        )

                                        // setup observers
                                        optionsViewModel.optionState.observe(viewLifecycleOwner) { state ->
                                            state?.let { UiCallback(this, 15)(it) }
                                        }
                                        // Unlike the option-state observer, this one passes values
                                        // on without a null check.
                                        optionsViewModel.navigationEvents.observe(viewLifecycleOwner) { UiCallback(this, 15)(it) }

                                        // setup click listeners
                                        headerView.btnBack.setOnClickListener {
                                            // Goes through the dispatcher so registered back
                                            // callbacks get the first chance to handle it.
                                            requireActivity().onBackPressedDispatcher.onBackPressed()
                                        }
                                        headerView.btnCancel.setOnClickListener {
                                            // Closes the entire activity.
                                            requireActivity().finish()
                                        }
                                        // This button's behaviour lives in the listener object,
                                        // which receives this fragment.
                                        secondaryButton.setOnClickListener(ParkingOptionsClickListener(this, 3))
                                        primaryButton.setOnClickListener {
                                            submitOptions()
                                        }

                                        // pass the parking option argument to ParkingOptionViewModel
                                        val state =
                                            arguments?.getParcelable<ParkingOptionState>("parking_option")
                                        // Assigned after both observers exist; a null from missing
                                        // arguments is skipped by the option-state observer.
                                        optionsViewModel.optionState.value = state
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun navigateToDuration() {
        try {
            // Throws IllegalStateException outside a navigation host; the catch below logs it
            // instead of crashing.
            val navController = NavHostFragment.findNavController(this)
            // A null zone is allowed. A value of another type throws ClassCastException, which is
            // also caught and logged.
            val zone = zoneViewModel.zoneSelectionState.value as ConciseZone?
            navController.navigate(
                GoToParkingDurationDirections(zone, null, false)
            )
        } catch (e: Exception) {
            AppLogger.logger.error(
                e,
                "Failed to navigate to parking duration fragment"
            )
        }
    }

    /**
     *
     * Start parking
     */
    fun submitOptions() {
        // The phone-only setting decides between the unregistered and registered quote paths. Both
        // show progress before launching on this fragment's scope with job2 in the context.
        if (UserPrefs.isPhoneOnly()) {
            showProgress(true)
            launch(job2) {
                // this here is the launched coroutine's scope, handed to the quote lambda.
                UnregisteredTicketQuoteLambda(this@ParkingOptionsFragment)(this)
            }
        } else {
            showProgress(true)
            launch(job2) {
                RegisteredTicketQuoteLambda(this@ParkingOptionsFragment)(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, showWarningTime's binding!! throws NullPointerException.
        binding = null
    }

    companion object {
        fun showWarningTime(fragment: ParkingOptionsFragment, time: String?) {
            // Does nothing for a null time.
            time?.let { dateTime ->
                val inputSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    .apply { timeZone = TimeZone.getTimeZone("UTC") } // Parse as UTC

                // Throws ParseException if the string's start does not match the pattern. Trailing
                // text after the seconds is ignored.
                val parsedDate = inputSdf.parse(dateTime) // Explicitly treated as UTC
                // Requires the view to exist; binding is null before onViewCreated and after
                // onDestroyView.
                val warningView = fragment.binding!!.subtitleText
                // For example, 09:30 UTC becomes 10:30 in British Summer Time and stays 09:30 in
                // winter, then is placed into the expiry_date string.
                val text = fragment.getString(
                    R.string.expiry_date,
                    SimpleDateFormat("HH:mm, dd/MM/yyyy", Locale.getDefault())
                        .apply { timeZone = TimeZone.getTimeZone("Europe/London") } // Convert to UK local time
                        .format(parsedDate)
                )
                TextViewExtensions.applyText(warningView, text)
            }
        }
    }
}
