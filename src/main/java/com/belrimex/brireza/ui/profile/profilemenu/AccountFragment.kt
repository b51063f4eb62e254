/*
 * Shows the account tab of the profile menu and picks which cells it shows from the kind of
 * session stored in UserPrefs: anonymous, registered, phone-only, or saved credentials that still
 * have to be logged in. onViewCreated builds the view binding by hand and subscribes updateState
 * and updateEffect to the AccountViewModel's live data. onResume chooses the layout and sends
 * actions to that view model. onClick turns taps into new activities or further view-model
 * actions, and the answers come back as effects (user details, pass counts, errors) or states
 * (progress, log-out, phone verification). The ElmeLinModel's payment means state decides what a
 * tap on the ElmeLin cell does; it is cleared on every resume and set to Error when a failure is
 * handled here.
 */
package com.belrimex.brireza.ui.profile.profilemenu

import account.AccountViewModel
import account.ApiError
import account.AccountLazyProvider as FactoryProducer
import account.FetchProfile
import account.FetchUserError
import account.FetchUserSuccess
import account.HideNotifications
import account.loadPaymentMeans
import account.LogOut
import account.LoginResultLambda
import account.NotificationCount
import account.FragmentProvider as OwnerProducer
import account.ProfileMenuEffect
import account.RequestVerification
import account.ScreenShown
import account.ShowPasses
import app.network.BaseFragment
import app.ui.binding.BrireZaScreenBinding
import app.bridge.ToolbarBinding
import builds.BuildVariant
import app.parking.callbacks.DispatchingClickListener
import app.parking.callbacks.UiEventHandler as FragmentFunctionReference
import app.vehicle.sync.FetchSystemDataContinuation as AppError
import dagger.android.support.AndroidSupportInjection as Injector
import coroutines.CoroutineUtils
import app.core2.MultiHolder
import delegates.ViewModelDelegate
import app.flow2.BrireZaViewModel
import com.belrimex.brireza.ui.login.LoginActivity
import app.network3.BrireZaApi2
import app.network3.SessionApi
import app.parking.UserPrefs
import app.zalrelor.ui2.OptionalUtil
import com.belrimex.brireza.ui.HelpActivity as HelpLauncher
import app.extensions.observe
import account.LoggedOut
import account.ProfileMenuLoading
import account.ProfileMenuState
import account.VerifyPhone
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings as ViewFinder
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity
import viewmodel.LazyOwnerAccessor
import viewmodel.OwnerLazyInitializer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ElmeLinModel
import com.belrimex.brireza.models.CredentialType
import com.belrimex.brireza.models.PaymentMeansState
import com.belrimex.brireza.models.User
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.profile.EditCardActivity
import com.belrimex.brireza.ui.profile.EditMobileActivity
import com.belrimex.brireza.ui.profile.RemindersActivity
import com.belrimex.brireza.ui.profile.accountdetails.AccountDetailsActivity
import com.belrimex.brireza.ui.profile.elmelin.ElmeLinActivity
import com.belrimex.brireza.ui.profile.history.ParkingHistoryActivity
import com.belrimex.brireza.ui.profile.offstreetparking.landing.OffStreetParkingLandingActivity
import com.belrimex.brireza.ui.vehicle.VehiclesActivity
import com.belrimex.brireza.ui.view.BrireZaCell
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref

class AccountFragment : BaseFragment(2131492993), View.OnClickListener {
    /**
     * Holds the views from onViewCreated to onDestroyView and is null outside that window.
     */
    var _binding: BrireZaScreenBinding? = null
    /**
     * Both lateinit fields are filled by the injection in onAttach, so they must not be read
     * before the fragment is attached.
     */
    lateinit var sessionStore: SessionApi
    lateinit var navigator: BrireZaApi2

    /**
     * Throws NullPointerException when read outside the onViewCreated–onDestroyView window, for
     * example from a callback that arrives after the view is gone.
     */
    private val binding get() = _binding!!

    /** The "Parking passes" cell: its tap sends ShowPasses, and it carries the number of passes. */
    private val passesCell: BrireZaCell get() = binding.rootLayout.findViewById(R.id.parkingPasses)

    /**
     * Each delegate is set once in init and is read through value, as in the getters below.
     */
    val elmeLinModelLazy: ViewModelDelegate
    val profileViewModelLazy: ViewModelDelegate
    val profileMenuViewModelLazy: ViewModelDelegate

    // View model delegates, each resolving its owner lazily
    init {
        // Each lazy owner is computed at most once, on first use, and LazyThreadSafetyMode.NONE
        // adds no locking, so first use has to happen on one thread.
        val elmeLinFactory = FactoryProducer(this, 0)
        val elmeLinOwner = OwnerProducer(this, 1)
        val mode = LazyThreadSafetyMode.NONE
        val elmeLinOwnerLazy = lazy(mode, OwnerLazyInitializer(elmeLinOwner, 3))
        elmeLinModelLazy = ViewModelDelegate(
            ElmeLinModel::class,
            LazyOwnerAccessor(elmeLinOwnerLazy, 4),
            elmeLinFactory,
            LazyOwnerAccessor(elmeLinOwnerLazy, 5)
        )

        val profileFactory = FactoryProducer(this, 1)
        val profileOwner = OwnerProducer(this, 2)
        val profileOwnerLazy = lazy(mode, OwnerLazyInitializer(profileOwner, 4))
        profileViewModelLazy = ViewModelDelegate(
            BrireZaViewModel::class,
            LazyOwnerAccessor(profileOwnerLazy, 6),
            profileFactory,
            LazyOwnerAccessor(profileOwnerLazy, 7)
        )

        val profileMenuFactory = FactoryProducer(this, 2)
        val profileMenuOwner = OwnerProducer(this, 0)
        val profileMenuOwnerLazy = lazy(mode, OwnerLazyInitializer(profileMenuOwner, 2))
        profileMenuViewModelLazy = ViewModelDelegate(
            AccountViewModel::class,
            LazyOwnerAccessor(profileMenuOwnerLazy, 2),
            profileMenuFactory,
            LazyOwnerAccessor(profileMenuOwnerLazy, 3)
        )
    }

    /**
     * Casts the delegate's value, so the delegate has to produce an ElmeLinModel.
     */
    fun getElmeLinModel(): ElmeLinModel {
        return elmeLinModelLazy.value as ElmeLinModel
    }

    fun getProfileMenuViewModel(): AccountViewModel {
        return profileMenuViewModelLazy.value as AccountViewModel
    }

    /**
     * Injection runs before super.onAttach, so the injected fields are set before any base-class
     * attach code runs.
     */
    override fun onAttach(context: Context) {
        Injector.inject(this)
        super.onAttach(context)
    }

    /**
     * Receives one-shot effects from the AccountViewModel's events live data, wired up in
     * onViewCreated.
     */
    fun updateEffect(effect: ProfileMenuEffect) {
        when (effect) {
            is ApiError -> super.handleState(OptionalUtil.toFetchResult(effect.exception))
            is HideNotifications -> passesCell.hideNotifications()
            is NotificationCount -> passesCell.showNumberNotification(effect.count)
            is FetchUserSuccess -> {
                val user = effect.user
                // Fills the header with the user's name and first email, or an empty string when
                // the user has no email. For example, "Ana" and "Lee" with no emails give "Ana
                // Lee" and an empty line.
                binding.statusText.text = "${user.firstName} ${user.lastName}"
                binding.timeText.text = if (user.eMails.isNotEmpty()) user.eMails[0] else ""
                (profileViewModelLazy.value as BrireZaViewModel).tagNumber = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
            }
            is FetchUserError -> handleFeatureError(effect.featureError)
        }
    }

    /**
     * After the base handling, marks payment means as failed so a later ElmeLin tap shows the
     * error dialog at once, then switches to the signed-out layout.
     */
    override fun handleState(error: AppError) {
        super.handleState(error)
        getElmeLinModel().setPaymentMeansState(PaymentMeansState.Error)
        updateVisibility(false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.accountDetails -> {
                // Does nothing until a fetched user is held by the view model, so taps made before
                // the profile arrives are dropped.
                if (getProfileMenuViewModel().user != null) {
                    val activity: Activity = requireActivity()
                    val user: User = getProfileMenuViewModel().user!!
                    val intent = Intent(activity, AccountDetailsActivity::class.java)
                    intent.putExtra("arg.first_name", user.firstName)
                    intent.putExtra("arg.surname", user.lastName)
                    val eMails = user.eMails
                    // Passes an empty string, not null, when the user has no email.
                    intent.putExtra("arg.email", if (eMails.isNotEmpty()) user.eMails[0] else "")
                    activity.startActivity(intent)
                }
            }

            R.id.vehicle -> {
                startActivity(Intent(requireContext(), VehiclesActivity::class.java))
            }

            R.id.elmeLin -> {
                // While payment means are still being fetched, the tap waits on the live data; the
                // observer is dropped in handlePaymentMeansState once a settled state arrives.
                if (getElmeLinModel().paymentMeansStateLiveData.value is PaymentMeansState.Fetching) {
                    getElmeLinModel().paymentMeansStateLiveData.observe(this) { state ->
                        handlePaymentMeansState(state as PaymentMeansState?)
                    }
                } else {
                    handlePaymentMeansState(getElmeLinModel().paymentMeansStateLiveData.value as PaymentMeansState?)
                }
            }

            R.id.parkingHistory -> {
                startActivity(Intent(requireContext(), ParkingHistoryActivity::class.java))
            }

            R.id.parkingPasses -> {
                getProfileMenuViewModel().onAction(ShowPasses)
            }

            R.id.driverReminder -> {
                startActivity(Intent(requireContext(), RemindersActivity::class.java))
            }

            R.id.helpAndSupport -> {
                HelpLauncher.start(requireActivity())
            }

            R.id.logIn -> {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }

            R.id.logOut -> {
                getProfileMenuViewModel().onAction(LogOut)
            }

            R.id.submitButton -> {
                // Phone-only sessions go straight to verification. Other sessions ask the view
                // model, and the button stays disabled until updateState receives VerifyPhone.
                when (UserPrefs.isPhoneOnly()) {
                    true -> startActivity(Intent(requireContext(), PhoneVerificationActivity::class.java))
                    false -> {
                        getProfileMenuViewModel().onAction(RequestVerification)
                        binding.submitButton.isEnabled = false
                    }
                }
            }

            R.id.offStreetParking -> {
                startActivity(Intent(requireContext(), OffStreetParkingLandingActivity::class.java))
            }

            R.id.editPhone -> {
                startActivity(Intent(requireContext(), EditMobileActivity::class.java))
            }

            R.id.editCard -> {
                startActivity(Intent(requireContext(), EditCardActivity::class.java))
            }
        }
    }


    /**
     * Maps a payment means state to a tap result. Success opens the ElmeLin screen, Error or null
     * shows the error dialog, and Fetching does nothing, so the caller keeps waiting.
     */
    fun handlePaymentMeansState(state: PaymentMeansState?) {
        if (state is PaymentMeansState.Success) {
            startActivity(Intent(requireContext(), ElmeLinActivity::class.java))
        } else if (state is PaymentMeansState.Error || state == null) {
            showErrorDialog(
                2131951937,
                2131951934,
                2131165678,
            )
        }
        // Runs for every settled state and drops every observer this fragment holds on the live
        // data, including the one added on a tap while fetching.
        if (state !is PaymentMeansState.Fetching) {
            getElmeLinModel().paymentMeansStateLiveData.removeObservers(this)
        }
    }

    override fun onDestroyView() {
        // The reference is cleared before super so nothing here holds the destroyed views; the
        // binding getter then fails until the next onViewCreated.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Clears the payment means state on every resume. Until a new state is set, an ElmeLin tap
        // sees null and gets the error dialog.
        getElmeLinModel().setPaymentMeansState(null)
        // The branches are checked in order and only the first match runs, so a session matching
        // several checks gets the anonymous or registered layout.
        if (UserPrefs.isAnonymous()) {
            with(binding) {
                contentLayout.visibility = View.GONE
                cellFirst.visibility = View.GONE
                cellEleventh.visibility = View.GONE
                cellFourth.visibility = View.GONE
                cellNinth.visibility = View.GONE
                cellFifth.visibility = View.GONE
                cellTenth.visibility = View.GONE
                priceText.visibility = View.GONE
                noteText.visibility = View.GONE
                cellSeventh.visibility = View.GONE
                cellEighth.visibility = View.GONE
                // Hides nearly every cell and text, leaving the submit button as the only action
                // set up here.
                passesCell.visibility = View.GONE
                dateText.visibility = View.GONE
                cellSecond.visibility = View.GONE


                submitButton.visibility = View.VISIBLE
                submitButton.setText(2131952678)
                submitButton.setOnClickListener(this@AccountFragment)
            }
        } else if (UserPrefs.isRegistered()) {
            // Shows the signed-in cells first, then turns on the extras that updateVisibility
            // leaves alone: log-out, history, passes, and two texts.
            updateVisibility(true)
            arrayOf<View>(
                binding.cellSeventh,
                binding.cellEighth,
                passesCell,
                binding.dateText,
                binding.noteText
            ).forEach { it.visibility = View.VISIBLE }
            // The profile request answers through updateEffect with FetchUserSuccess or
            // FetchUserError.
            getProfileMenuViewModel().onAction(FetchProfile)
            // Payment means are loaded only when stored preferences hold a "userID" key. Missing
            // preferences give null, which is not true, so the load is skipped.
            if (UserPrefs.getPreferences()?.contains("userID") == true) {
                CoroutineUtils.launch(
                    this,
                    job2,
                    null,
                    { loadPaymentMeans() },
                    2
                )
            }

        } else if (UserPrefs.isPhoneOnly()) {
            with(binding) {
                contentLayout.visibility = View.GONE
                cellFirst.visibility = View.GONE
                cellEleventh.visibility = View.GONE
                cellFourth.visibility = View.GONE
                cellNinth.visibility = View.GONE
                cellFifth.visibility = View.GONE
                priceText.visibility = View.GONE

                submitButton.visibility = View.VISIBLE
                submitButton.setText(2131952678)
                submitButton.setOnClickListener(this@AccountFragment)

                // Like the anonymous layout, but the vehicles cell stays visible and tappable.
                cellTenth.visibility = View.VISIBLE
                cellTenth.setOnClickListener(this@AccountFragment)
            }
        } else {
            (profileViewModelLazy.value as BrireZaViewModel).vehicles.clear()
            val username = UserPrefs.getPreferences()?.getString("username", null)
            // Builds the login request only when username, username type and password are all
            // stored; any missing value makes fetchUserRequest null.
            val fetchUserRequest = username?.let {
                val usernameType =
                    UserPrefs.getPreferences()?.getString("usernameType", null)
                        ?.let { name ->
                            CredentialType.valueOf(
                                name
                            )
                        }

                usernameType?.let {
                    val password =
                        UserPrefs.getPreferences()?.getString("password", null)
                    password?.let {
                        MultiHolder(
                            username,
                            usernameType,
                            password,
                            1,
                        )
                    }
                }
            }
            if (fetchUserRequest != null) {
                // Progress is shown before the login coroutine starts on job2.
                showProgress(true)
                CoroutineUtils.launch(
                    this,
                    job2,
                    null,
                    { LoginResultLambda(this@AccountFragment, fetchUserRequest)() },
                    2
                )
            } else {
                // With no complete saved credentials, the signed-out layout is shown.
                updateVisibility(false)
            }
        }

        // The "new" badge shows unless the preference is explicitly true, so a missing key or
        // missing preferences both show it.
        if (UserPrefs.getPreferences()?.getBoolean("hasSeenOffStreetParking", false) != true) {
            binding.cellThird.showNewBadge()
        } else {
            binding.cellThird.hideNotifications()
        }

        // Sent on every resume after the layout is chosen, whatever the session kind.
        getProfileMenuViewModel().onAction(ScreenShown)
    }

    /**
     * Switches between the signed-in layout (true) and the signed-out layout (false). True shows
     * the content and seven action views and makes them clickable, while the log-in cell, price
     * text and reminders cell are hidden. False does the reverse.
     */
    fun updateVisibility(isVisible: Boolean) {
        binding.contentLayout.visibility = if (isVisible) View.VISIBLE else View.GONE

        with(binding) {
            arrayOf<View>(
                cellFirst,
                cellEleventh,
                cellFourth,
                cellTenth,
                submitButton,
                cellSecond,
                cellThird
            ).forEach {
                // Listeners are only added, never removed, so views hidden by a false call keep
                // any listener set earlier.
                if (isVisible) {
                    it.setOnClickListener(this@AccountFragment)
                }
                it.visibility = if (isVisible) View.VISIBLE else View.GONE
            }

            // Sets the same button text in both modes, overriding the text chosen in the anonymous
            // and phone-only branches of onResume.
            submitButton.setText(2131951650)

            cellFifth.visibility = if (isVisible) View.GONE else View.VISIBLE

            cellFifth.setLabel(getString(2131951997))


            priceText.visibility = if (isVisible) View.GONE else View.VISIBLE
            cellNinth.visibility = if (isVisible) View.GONE else View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fails with the resource name of the first required view that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val cellFirst = ViewFinder.findChildViewById<View>(view, R.id.accountDetails) as BrireZaCell?
            ?: missingView(R.id.accountDetails)
        val cellSecond = ViewFinder.findChildViewById<View>(view, R.id.elmeLin) as BrireZaCell?
            ?: missingView(R.id.elmeLin)
        val cellThird = ViewFinder.findChildViewById<View>(view, R.id.offStreetParking) as BrireZaCell?
            ?: missingView(R.id.offStreetParking)
        val cellFourth = ViewFinder.findChildViewById<View>(view, R.id.editPhone) as BrireZaCell?
            ?: missingView(R.id.editPhone)
        val cellFifth = ViewFinder.findChildViewById<View>(view, R.id.logIn) as BrireZaCell?
            ?: missingView(R.id.logIn)
        val submitButton = ViewFinder.findChildViewById<View>(view, R.id.submitButton) as MaterialButton?
            ?: missingView(R.id.submitButton)
        val cellSixth = ViewFinder.findChildViewById<View>(view, R.id.helpAndSupport) as BrireZaCell?
            ?: missingView(R.id.helpAndSupport)
        val cellSeventh = ViewFinder.findChildViewById<View>(view, R.id.logOut) as BrireZaCell?
            ?: missingView(R.id.logOut)
        val cellEighth = ViewFinder.findChildViewById<View>(view, R.id.parkingHistory) as BrireZaCell?
            ?: missingView(R.id.parkingHistory)
        val cellNinth = ViewFinder.findChildViewById<View>(view, R.id.driverReminder) as BrireZaCell?
            ?: missingView(R.id.driverReminder)
        val cellTenth = ViewFinder.findChildViewById<View>(view, R.id.vehicle) as BrireZaCell?
            ?: missingView(R.id.vehicle)
        val cellEleventh = ViewFinder.findChildViewById<View>(view, R.id.editCard) as BrireZaCell?
            ?: missingView(R.id.editCard)
        val contentLayout = ViewFinder.findChildViewById<View>(view, R.id.contentLayout) as LinearLayout?
            ?: missingView(R.id.contentLayout)
        // Checked for presence only; the layout is not kept in the binding.
        ViewFinder.findChildViewById<View>(view, R.id.menuLayout) as LinearLayout?
            ?: missingView(R.id.menuLayout)
        val toolbarView = ViewFinder.findChildViewById<View>(view, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        val toolbar = ToolbarBinding.bind(toolbarView)
        val titleText = ViewFinder.findChildViewById<View>(view, R.id.titleText) as AppCompatTextView?
            ?: missingView(R.id.titleText)
        val subtitleText = ViewFinder.findChildViewById<View>(view, R.id.subtitleText) as AppCompatTextView?
            ?: missingView(R.id.subtitleText)
        val priceText = ViewFinder.findChildViewById<View>(view, R.id.priceText) as AppCompatTextView?
            ?: missingView(R.id.priceText)
        val dateText = ViewFinder.findChildViewById<View>(view, R.id.dateText) as AppCompatTextView?
            ?: missingView(R.id.dateText)
        val timeText = ViewFinder.findChildViewById<View>(view, R.id.timeText) as AppCompatTextView?
            ?: missingView(R.id.timeText)
        val statusText = ViewFinder.findChildViewById<View>(view, R.id.statusText) as AppCompatTextView?
            ?: missingView(R.id.statusText)
        val noteText = ViewFinder.findChildViewById<View>(view, R.id.noteText) as AppCompatTextView?
            ?: missingView(R.id.noteText)

        // Arguments are positional, so their order must match the binding constructor. The root
        // must be a LinearLayout, or the cast throws ClassCastException.
        _binding = BrireZaScreenBinding(
            view as LinearLayout,
            cellFirst,
            cellSecond,
            cellThird,
            cellFourth,
            cellFifth,
            submitButton,
            cellSixth,
            cellSeventh,
            cellEighth,
            cellNinth,
            cellTenth,
            cellEleventh,
            contentLayout,
            toolbar,
            titleText,
            subtitleText,
            priceText,
            dateText,
            timeText,
            statusText,
            noteText
        )
        // The title is set into the header before initToolbar and the action bar changes that
        // follow.
        setTitle2(2131952793)
        initToolbar()
        // initToolbar hands the toolbar to a new action bar, whose own title would be drawn over
        // the one setTitle2 put in the toolbar's title view (as MainActivity turns it off).
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)
        (binding.headerBinding.toolbarView as Toolbar).visibility = View.GONE

        // Routes the view model's loading live data to updateState and its events live data to
        // updateEffect, through handler references 7 and 8.
        observe(
            getProfileMenuViewModel().loadingLiveData,
            FragmentFunctionReference(
                1, this, AccountFragment::class.java,
                "updateState",
                "updateState(Lcom/belrimex/brireza/ui/profile/profilemenu/ProfileMenuState;)V",
                0, 7
            )
        )

        observe(
            getProfileMenuViewModel().eventsLiveData,
            FragmentFunctionReference(
                1, this, AccountFragment::class.java,
                "updateEffect",
                "updateEffect(Lcom/belrimex/brireza/ui/profile/profilemenu/ProfileMenuEffect;)V",
                0, 8
            )
        )

        with(binding) {
            // These cells get listeners whatever the session kind. The remaining cells get theirs
            // in onResume or updateVisibility.
            arrayOf(
                cellEighth,
                cellFifth,
                cellSeventh,
                cellThird,
                cellNinth,
                cellSixth,
                passesCell,
            ).forEach {
                it.setOnClickListener(this@AccountFragment)
            }

            // A missing "release" entry counts as RELEASE. Any other variant shows the version
            // with the upper-cased name and a tap listener that shares a counter held in an
            // IntRef.
            val variant = BuildVariant.variants["release"]
            if ((variant ?: BuildVariant.RELEASE) != BuildVariant.RELEASE) {
                titleText.text = getString(2131951776, "7.8.0", "release".uppercase())
                val tapCount = Ref.IntRef()
                titleText.setOnClickListener(DispatchingClickListener(2, tapCount, this@AccountFragment))
            } else {
                titleText.text = getString(2131951777, "7.8.0")
            }
        }
    }

    /**
     * The tab's lasting state from its view model (UiEventHandler 7): progress while a request
     * runs, and after a log-out the menu is drawn again for the anonymous session.
     */
    fun updateState(state: ProfileMenuState) {
        when (state) {
            is ProfileMenuLoading -> showProgress(state.isLoading)
            // Progress is turned off before the detach and attach, so no spinner stays on screen
            // while the menu is rebuilt.
            LoggedOut -> {
                showProgress(false)
                // Detaching and attaching again rebuilds the view and runs onResume, which picks
                // the layout for the session now stored. Two transactions: the fragment library
                // merges a detach and attach of one fragment in a single transaction into nothing.
                parentFragmentManager.beginTransaction().detach(this).commitNow()
                parentFragmentManager.beginTransaction().attach(this).commitNow()
            }
            VerifyPhone -> {
                startActivity(Intent(requireContext(), PhoneVerificationActivity::class.java))
                // The request is answered: the button serves again when the user comes back.
                binding.submitButton.isEnabled = true
            }
        }
    }

    /**
     * Opens the vehicles screen (AccountEvent.Navigate).
     */
    @Suppress("UNUSED_PARAMETER")
    fun openVehicles(vehicle: Vehicle?) {
        // The argument is ignored, and the intent carries no extras.
        startActivity(Intent(requireContext(), VehiclesActivity::class.java))
    }
}
