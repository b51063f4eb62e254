/*
 * Runs the parking-duration screen. It binds the layout by hand into a ScreenBinding and picks the
 * zone from the shared zone list, from the pass or from the arguments. It then shows either a
 * tabbed pager of duration pages or a single ticket page. A duration change flows from the child
 * page through validateStayMinutes and submitTicketData into a FetchTicketQuote action on
 * PurchaseViewModel. The view model's effects come back through updateEffect and its uiState
 * through updateState, and each is passed on to a StateHandlerFunction. Payment then runs through
 * onPaymentConfirmed and payTicket, and helpers that use binding!! must run between onViewCreated
 * and onDestroyView.
 */
package app.parking3

import app.holder.ParkingUiEvent
import app.parking.callbacks.LoadingState
import android.content.Context
import com.belrimex.brireza.R
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belrimex.brireza.models.CardPayment
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.PaymentMethod
import com.belrimex.brireza.models.TicketRequest
import com.belrimex.brireza.ui.view.BrireZaStayAdjuster
import com.belrimex.brireza.ui.view.BrireZaTicketMetadata

import app.network.BaseFragment
import app.datetime.picker.DurationChangeListener
import app.di.ScaAuthRepository
import app.parking.UserPrefs
import app.parking.nav.BaseParkingFragment
import app.parking.nav.MultiDayTicketFragment
import app.parking.nav.ParkingStayFragment
import app.parking.nav.ParkingDurationPagerAdapter
import app.parking.nav.TicketData
import app.parking.nav.TravelViewModel
import app.signup.handlers.CheckedChangeHandler
import app.bridge.ToolbarBinding
import app.zalrelor.ui2.ButtonExtensions
import app.extensions.observe
import dagger.android.support.AndroidSupportInjection
import app.ui.binding.ScreenBinding
import app.logging.AppLogger
import app.payment.sca2.BelrimexScaResponse as ParkingSessionState
import app.parking3.OptionRowBinding as EnabledOfferDao

import javax.inject.Inject
import app.di.FindActiveTicketAction
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineDispatcher
import app.briralio.StateHandlerFunction
import ticket.ConfirmTicketPayment
import ticket.PaymentHost
import ticket.StartTicketPayment
import ticket.TicketMetadataLoaded
import ticket.TicketPaid
import ticket.TicketPaymentDeclined
import ticket.TicketPaymentFailed
import ticket.TicketPaymentLoading
import ticket.TicketPaymentNetworkError
import ticket.TicketPaymentTracker
import ticket.TicketPaymentUnavailable
import ticket.TicketQuoteCleared
import ticket.TicketQuoteReady
import ticket.formatAmount

/** The duration screen's pay button and vehicle row, as StateHandlerFunction 19 names them. */
val ScreenBinding.payButton: View get() = centerView
val ScreenBinding.ticketMetadata: View get() = endView

/**
 * Implements DurationChangeListener so a child duration page can call validateStayMinutes, and
 * PaymentHost for showQuote and clearQuote.
 */
class ParkingDurationFragment : BaseFragment(R.layout.activity_parking_stay), DurationChangeListener, PaymentHost {
    
    @Inject
    lateinit var scaStore: ScaAuthRepository

    /**
     * Set in onViewCreated only once every required view is found, and cleared in onDestroyView;
     * it is null outside that window, which paymentHost and getCurrentTicketFragment check for.
     */
    var binding: ScreenBinding? = null
    /**
     * The zone passed as "arg.zone"; it is used only when no zone in the shared zone list matches
     * the parking pass's zone name.
     */
    private var zone: ConciseZone? = null
    /**
     * Read from "arg.parking_pass". When it is set, onStart shows only the multi-day page for this
     * pass, and submitTicketData skips the running-ticket lookup.
     */
    var parkingPass: ParkingPass? = null
    /**
     * Invoked with a message when onViewCreated finds no zone from either source.
     */
    var onError: ((String) -> Unit)? = null
    var onSuccess: ((Any?) -> Unit)? = null
    /**
     * Invoked by showTicketFragment with true when the single page shown is a
     * MultiDayTicketFragment, and with false for a ParkingStayFragment.
     */
    var onTicketTypeChanged: ((Boolean) -> Unit)? = null
    /**
     * Set by payTicket and cleared by each terminal purchase state in updateState. While it is
     * true, a further payTicket with a pending request takes the retry lambda, and
     * validateAndSubmit skips its toggle check.
     */
    private var isPaying: Boolean = false
    /**
     * Read from "arg.new_parking_flow", default false. It adds the authority name to the zone
     * label in onResume and skips the running-ticket lookup in submitTicketData.
     */
    private var isNewParkingFlow: Boolean = false
    /** The quote's isAllDayParking (a stay capped at the zone's daily limit): no SMS reminder is offered for it. */
    var termsRequired: Boolean = false

    /** Payments start on the main thread; the card page itself is opened on IO by the payment lambdas. */
    val dispatcher: CoroutineDispatcher = Dispatchers.Main

    /** The stored-card ticket confirmed by the user (ConfirmPaymentDialog), paid by payTicket. */
    private var pendingRequest: TicketRequest? = null
    /** The option (park now or pre-paid) of a once-off ticket being paid. */
    private var pendingOption: String = ""

    // The quote (effects) goes to StateHandlerFunction 19, the purchase (uiState) to 20.
    private val quoteHandler = StateHandlerFunction(
        1, this, ParkingDurationFragment::class.java, "updateEffect", "updateEffect(Ljava/lang/Object;)V", 0, 19
    )
    /**
     * Built with the name and JVM descriptor of updateState, and updateState in turn passes each
     * payment event it builds to this handler.
     */
    private val eventHandler = StateHandlerFunction(
        1, this, ParkingDurationFragment::class.java, "updateState", "updateState(Ljava/lang/Object;)V", 0, 20
    )
    
    /**
     * Scoped to the activity, so the zone selection, zone list, location and tab are shared with
     * the activity's other fragments; viewModelFactory, which onAttach injects, must be set before
     * first access.
     */
    @get:JvmName("zoneViewModelLazy")
    private val zoneViewModel by activityViewModels<TravelViewModel> { viewModelFactory }
    /**
     * Scoped to this fragment, so each instance of the screen holds its own purchase state.
     */
    @get:JvmName("parkingViewModelLazy")
    val parkingViewModel by viewModels<PurchaseViewModel> { viewModelFactory }
    /**
     * Built on first use from the purchase view model's analytics, which also creates that view
     * model if it is not yet created.
     */
    val tracker by lazy { TicketPaymentTracker(parkingViewModel.analytics) }

    /**
     * Created on first use, either in onStart for a zone with both ticket kinds or in
     * getCurrentTicketFragment; requireActivity means that use must happen while the fragment is
     * attached.
     */
    private val pagerAdapter by lazy {
        ParkingDurationPagerAdapter(requireActivity(), this, this)
    }

    /**
     * Injection runs before super.onAttach so that `viewModelFactory`, the factory for both view models, is
     * set before either view model can be created.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed views be collected; later calls see null and
        // either skip their work or, where binding!! is used, must not run.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Sends ClearEffect on every resume, before the zone label is refreshed.
        parkingViewModel.handleAction(ClearEffect)
        // In the new parking flow the label is "name - authorityName", e.g. "Central - City
        // Council"; otherwise it is just the name. binding is set here because onResume follows
        // onViewCreated.
        zoneViewModel.zoneSelectionState.value?.let {
            (binding!!.extraView as BrireZaTicketMetadata).value = if (isNewParkingFlow) "${it.name} - ${it.authorityName}" else it.name
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the layout view by view; the id of the first missing view is reported in the exception
        var missingId = 2131296459
        // The labelled run block lets each missing direct child leave early through
        // return@bindViews, after which the exception below names missingId; missingId is
        // therefore updated before each lookup.
        run bindViews@{
            val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131296459) ?: return@bindViews
            missingId = R.id.mtp_toolbar
            val containerView = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.mtp_toolbar)
                ?: return@bindViews
            missingId = 2131296791
            ViewBindings.findChildViewById<Guideline>(view, 2131296791) ?: return@bindViews
            missingId = 2131296792
            ViewBindings.findChildViewById<Guideline>(view, 2131296792) ?: return@bindViews
            missingId = 2131297221
            ViewBindings.findChildViewById<LinearLayout>(view, 2131297221) ?: return@bindViews
            missingId = 2131297268
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, 2131297268) ?: return@bindViews
            missingId = 2131297640
            val metadata = ViewBindings.findChildViewById<BrireZaTicketMetadata>(view, 2131297640)
                ?: return@bindViews
            missingId = 2131297641
            val extraView = ViewBindings.findChildViewById<BrireZaTicketMetadata>(view, 2131297641)
                ?: return@bindViews
            // The root is cast rather than looked up, so the layout's root must be a
            // ConstraintLayout.
            val root = view as ConstraintLayout
            missingId = 2131297658
            val smsReminderView = ViewBindings.findChildViewById<View>(view, 2131297658) ?: return@bindViews
            // The SMS reminder row is an included layout bound in its own labelled block; a
            // missing child of it throws at once with that child's id instead of returning to the
            // outer block.
            var smsReminderMissingId = 2131296786
            val stateHolder = run smsReminder@{
                ViewBindings.findChildViewById<Group>(smsReminderView, 2131296786) ?: return@smsReminder null
                smsReminderMissingId = 2131297222
                val reminderSwitch = ViewBindings.findChildViewById<SwitchMaterial>(smsReminderView, 2131297222)
                    ?: return@smsReminder null
                smsReminderMissingId = 2131297546
                ViewBindings.findChildViewById<AppCompatTextView>(smsReminderView, 2131297546)
                    ?: return@smsReminder null
                smsReminderMissingId = 2131297547
                ViewBindings.findChildViewById<AppCompatTextView>(smsReminderView, 2131297547)
                    ?: return@smsReminder null
                smsReminderMissingId = 2131297657
                ViewBindings.findChildViewById<View>(smsReminderView, 2131297657) ?: return@smsReminder null
                // Only the row's root and its switch are kept; the other children are looked up
                // just to require that they exist.
                ToolbarBinding(22, smsReminderView as ConstraintLayout, reminderSwitch, false)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + smsReminderView.resources.getResourceName(smsReminderMissingId)
            )
            missingId = 2131297659
            val offerView = ViewBindings.findChildViewById<View>(view, 2131297659) ?: return@bindViews
            var offerMissingId = 2131296483
            // The offer row is bound the same way; only its root, toggle group and label are kept.
            val dataHolder = run offer@{
                ViewBindings.findChildViewById<MaterialButton>(offerView, 2131296483) ?: return@offer null
                offerMissingId = 2131296484
                ViewBindings.findChildViewById<MaterialButton>(offerView, 2131296484) ?: return@offer null
                offerMissingId = 2131296786
                ViewBindings.findChildViewById<Group>(offerView, 2131296786) ?: return@offer null
                offerMissingId = 2131297220
                val toggleGroup = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(offerView, 2131297220)
                    ?: return@offer null
                offerMissingId = 2131297545
                val label = ViewBindings.findChildViewById<AppCompatTextView>(offerView, 2131297545)
                    ?: return@offer null
                offerMissingId = 2131297546
                ViewBindings.findChildViewById<AppCompatTextView>(offerView, 2131297546) ?: return@offer null
                offerMissingId = 2131297657
                ViewBindings.findChildViewById<View>(offerView, 2131297657) ?: return@offer null
                EnabledOfferDao(offerView as ConstraintLayout, toggleGroup, label, 16, false)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + offerView.resources.getResourceName(offerMissingId)
            )
            missingId = 2131297677
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131297677) ?: return@bindViews

            // Later code reads these through the slot names: centerView is the pay button,
            // containerView the single-page container, startView the tabs, extraView the zone
            // label row, stateHolder and dataHolder the two rows, and contentHolder the pager.
            binding = ScreenBinding(root, button, containerView, tabLayout, metadata, extraView, stateHolder, dataHolder, pager)
            // The arguments are read only after binding succeeds, and requireArguments throws if
            // the fragment was created without a bundle.
            zone = requireArguments().getParcelable("arg.zone")
            parkingPass = requireArguments().getSerializable("arg.parking_pass") as? ParkingPass
            isNewParkingFlow = requireArguments().getBoolean("arg.new_parking_flow", false)

            var zoneLoaded = false
            // A zone from the shared list whose name equals the pass's zone name takes precedence
            // over arg.zone; with no pass the comparison is against null.
            zoneViewModel.allZones.value?.let { allZones ->
                val matched = allZones.firstOrNull { it.name == parkingPass?.zoneName }
                matched?.toConcise()?.let {
                    zoneViewModel.zoneSelectionState.value = it
                    zoneLoaded = true
                }
            }
            if (!zoneLoaded) {
                if (zone != null) {
                    zoneViewModel.zoneSelectionState.value = zone
                } else {
                    // With no zone from either source, no selection is set, so the zone-dependent
                    // block in onStart shows no ticket page.
                    showErrorPair(R.string.error_title_general, R.string.error_body_general)
                    onError?.invoke("No selected zone available")
                }
            }

            // The default vehicle is the pass's registration, or null when there is no pass.
            parkingViewModel.handleAction(UpdateDefaultVehicle(parkingPass?.vehicleReg))
            return
        }
        // Reached only when a direct child of the layout is missing; getResourceName turns the id
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        observe(parkingViewModel.uiState, ::updateState)
        observe(parkingViewModel.effects, ::updateEffect)
        // On each start the reminder rows are worked out again from the preferences, without
        // forcing them hidden.
        updateSmsReminderVisibility(false)

        // A parking pass always gets the multi-day page for that pass. Otherwise a zone with both
        // multi-day and hourly tickets gets the tabbed pager, multi-day only gets a single
        // MultiDayTicketFragment, and anything else gets a ParkingStayFragment.
        zoneViewModel.zoneSelectionState.value?.let { zone ->
            val pass = parkingPass
            if (pass != null) {
                MultiDayTicketFragment().apply {
                    uiState = this@ParkingDurationFragment
                    arguments = Bundle().apply { putSerializable("arg.parking_pass", pass) }
                }.also(::showTicketFragment)
            } else {
                // Comparing to true treats a null from either check as false, so a zone with
                // neither ticket kind set falls through to the hourly stay page.
                val hasMultiDay = zone.hasMultiDayTickets() == true
                val hasHourly = zone.allowHourlyParking == true
                when {
                    hasMultiDay && hasHourly -> {
                        setPagerVisible(true)
                        // The adapter and tab mediator are attached only when the pager has no
                        // adapter, because onStart can run again for the same views.
                        binding!!.let { b ->
                            if ((b.contentHolder as ViewPager2).adapter == null) {
                                (b.contentHolder as ViewPager2).apply {
                                    adapter = pagerAdapter
                                    // Each tab title is the second element of the adapter's pair
                                    // for that page, a string resource.
                                    TabLayoutMediator(b.startView as TabLayout, this) { tab, position ->
                                        tab.text = getString((pagerAdapter.fragments[position] as Pair<*, *>).second as Int)
                                    }.attach()
                                }
                            }
                        }
                    }
                    hasMultiDay -> MultiDayTicketFragment().apply { uiState = this@ParkingDurationFragment }.also(::showTicketFragment)
                    else -> ParkingStayFragment().apply {
                        // Only the stay page gets this screen as its durationListener, so only
                        // that page reports stay changes to validateStayMinutes.
                        durationListener = this@ParkingDurationFragment
                        uiState = this@ParkingDurationFragment
                    }.also(::showTicketFragment)
                }
            }
        }
    }

    /**
     * A null or empty name picks the string that takes only the separator; otherwise the string
     * takes both the separator and the name.
     */
    fun formatZoneLabel(name: String?, separator: String) = if (name.isNullOrEmpty()) {
        getString(R.string.DurationChangeListener, separator)
    } else {
        getString(R.string.DurationChangeListener_1, separator, name)
    }

    /**
     * Checks run in order: forceHide hides both rows; a phone-only user sees the offer row;
     * otherwise the reminder row shows when "smsReminder" is 3, its default, and any other value
     * hides both rows. The phone-only case leaves the reminder row as it is, and the reminder case
     * leaves the offer row as it is.
     */
    fun updateSmsReminderVisibility(forceHide: Boolean) {
        when {
            forceHide -> {
                binding!!.let { b ->
                    ((b.stateHolder as ToolbarBinding).root as ConstraintLayout).visibility = View.GONE
                    ((b.dataHolder as EnabledOfferDao).root as ConstraintLayout).visibility = View.GONE
                }
            }
            UserPrefs.isPhoneOnly() -> {
                binding!!.let { b ->
                    ((b.dataHolder as EnabledOfferDao).root as ConstraintLayout).visibility = View.VISIBLE
                    ((b.dataHolder as EnabledOfferDao).primaryView as MaterialButtonToggleGroup).apply {
                        // Clearing first keeps repeated calls, one on each onStart, from stacking
                        // toggle listeners.
                        clearOnButtonCheckedListeners()
                        addOnButtonCheckedListener(ToggleListener(this@ParkingDurationFragment))
                    }
                }
            }
            (UserPrefs.getPreferences()?.getInt("smsReminder", 3) ?: 3) == 3 -> {
                binding!!.let { b ->
                    ((b.stateHolder as ToolbarBinding).root as ConstraintLayout).visibility = View.VISIBLE
                    ((b.stateHolder as ToolbarBinding).primaryView as SwitchMaterial).apply {
                        // Missing preferences count as an unchecked switch.
                        isChecked = UserPrefs.getPreferences()?.getBoolean("smsReminderToggle", false) ?: false
                        setOnCheckedChangeListener(CheckedChangeHandler(this@ParkingDurationFragment))
                    }
                }
            }
            else -> {
                binding!!.let { b ->
                    ((b.stateHolder as ToolbarBinding).root as ConstraintLayout).visibility = View.GONE
                    ((b.dataHolder as EnabledOfferDao).root as ConstraintLayout).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Besides the base progress, it toggles the pay button and swaps views: the stay adjuster
     * hides while loading, and the overlay and two images show. Each lookup is nullable, so a view
     * absent from the layout is skipped.
     */
    override fun showProgress(loading: Boolean) {
        super.showProgress(loading)
        setButtonLoading(loading)
        view?.findViewById<BrireZaStayAdjuster?>(R.id.button_delete)?.visibility = if (loading) View.GONE else View.VISIBLE
        view?.findViewById<ConstraintLayout?>(R.id.root)?.apply {
            visibility = if (loading) View.VISIBLE else View.GONE
            // A clickable overlay consumes taps, so views under it do not receive them while it is
            // visible.
            isClickable = true
        }
        view?.findViewById<AppCompatImageView?>(R.id.image_buy)?.visibility = if (loading) View.VISIBLE else View.GONE
        view?.findViewById<AppCompatImageView?>(R.id.image_capture)?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Turns a completed SCA response into a card ticket: bankTransferRef and hostTransId become
     * the CardPayment on a copy of ticketData. Without bankTransferRef nothing is sent, and an
     * error is shown.
     */
    fun submitCardPayment(state: ParkingSessionState, ticketData: TicketRequest) {
        state.bankTransferRef?.let {
            submitTicket(ticketData.copy(
                paymentMethod = PaymentMethod.Card,
                cardPayment = CardPayment(it, state.hostTransId)
            ))
        } ?: run {
            AppLogger.logger.warn("Failed to create ticket: SCA bankTransferRef was null")
            showErrorPair(R.string.error_title_general, R.string.sca_payment_error)
        }
    }

    fun onScaFailure(e: Exception) {
        AppLogger.logger.error(e, "Failed to complete SCA payment")
        // The error text is shown only when the exception has a message, but the retry button is
        // offered either way.
        e.message?.let { showErrorMessage(R.string.error_title_general, it) }
        // The retry replays the current uiState through updateState, so the payment step that was
        // showing starts again.
        showRetryButton { updateState(parkingViewModel.uiState.value) }
    }

    /**
     * ticketData is null when it comes from validateAndSubmit; the CreateTicket action also
     * carries the zone name, location and tab from the shared zone view model.
     */
    fun submitTicket(ticketData: TicketRequest?) {
        val zoneName = (zoneViewModel.zoneSelectionState.value)?.name
        val locationState = zoneViewModel.selectedLatLng
        getParkingViewModel().handleAction(CreateTicket(zoneName, locationState, zoneViewModel.selectedTabName, ticketData))
    }

    fun validateAndSubmit() {
        // For a phone-only user, checkedButtonId is -1 when no option in the toggle group is
        // chosen. In that case an error shows, the label changes color and nothing is sent; while
        // isPaying is true the check is skipped.
        if (UserPrefs.isPhoneOnly() && !isPaying && binding!!.let { ((it.dataHolder as EnabledOfferDao).primaryView as MaterialButtonToggleGroup).checkedButtonId } == -1) {
            showErrorPair(R.string.error_title_general, R.string.fetching_data_error_retry)
            binding!!.let {
                ((it.dataHolder as EnabledOfferDao).secondaryView as AppCompatTextView)
                    .setTextColor(ContextCompat.getColor(requireContext(), 2131035298))
            }
        } else {
            submitTicket(null)
        }
    }

    fun setButtonLoading(loading: Boolean) {
        val button = binding?.centerView as MaterialButton?
        button?.let {
            it.isEnabled = !loading
            // When loading ends, a cost of 3.5 formats as "3.50", which goes into pass_amount and
            // then pay_amount; no stored cost gives pay_now.
            if (loading) it.text = getString(R.string.button_destination_loading)
            // Loaded: the loading text gives way to the quoted price (PurchaseViewModel keeps the last
            // quote's cost); a text set meanwhile (the retry) stays.
            else if (it.text.toString() == getString(R.string.button_destination_loading)) it.text = parkingViewModel.parkingCost?.let { cost -> getString(R.string.pay_amount, getString(R.string.pass_amount, String.format("%.2f", cost))) }
                ?: getString(R.string.pay_now)
        }
    }

    /**
     * Enables the button and replaces its click handler with action. setButtonLoading keeps this
     * text afterwards, since it replaces only the loading text.
     */
    fun showRetryButton(action: () -> Unit) {
        val button = binding?.centerView as MaterialButton?
        button?.let {
            it.isEnabled = true
            it.text = getString(R.string.text_speed)
            ButtonExtensions.setOnClick(it) { action() }
        }
    }

    /**
     * Returns null when the fragment is detached or its views are gone. With the pager visible it
     * returns the first element of the adapter's pair for the current page; otherwise it returns
     * the page that showTicketFragment put in the container.
     */
    fun getCurrentTicketFragment(): BaseParkingFragment? {
        val b = binding
        if (isAdded && b != null) {
            val pager = b.contentHolder as ViewPager2
            return if (pager.visibility == View.VISIBLE) {
                (pagerAdapter.fragments[pager.currentItem] as Pair<*, *>).first as BaseParkingFragment
            } else {
                childFragmentManager.findFragmentById(R.id.mtp_toolbar) as BaseParkingFragment
            }
        }
        return null
    }

    fun getParkingViewModel(): PurchaseViewModel = parkingViewModel

    fun getZoneViewModel(): TravelViewModel = zoneViewModel

    fun submitTicketData(ticketData: TicketData) {
        val zoneName = (zoneViewModel.zoneSelectionState.value)?.name
        // Renewing the running ticket of this vehicle in this zone (the parked screen's RENEW): the
        // stay starts where that ticket ends, which the quote sends as its start (TicketData.endDate).
        val running = if (isNewParkingFlow || parkingPass != null) null
            else runBlocking(Dispatchers.IO) { FindActiveTicketAction(parkingViewModel.ticketStore)() }
                ?.takeIf { it.zoneName == zoneName && it.vehiclePlate == parkingViewModel.vehiclesStore.getVehicle()?.vehiclePlate }
        val stay = running?.let {
            // The end time is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss in the Europe/London
            // time zone; the new TicketData keeps the duration, zone and renewable flag and
            // replaces only the date.
            val end = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("Europe/London") }
            TicketData(ticketData.duration, ticketData.zone, end.parse(it.ticketEndTime), ticketData.renewable)
        } ?: ticketData
        getParkingViewModel().handleAction(FetchTicketQuote(stay, zoneName, zoneViewModel.selectedTabName))
    }

    fun submitCurrentTicket() {
        // Does nothing when there is no current page.
        getCurrentTicketFragment()?.let { submitTicketData(it.getParkingOptions()) }
    }

    /**
     * The stay is being adjusted: progress shows until validateStayMinutes has checked the new
     * stay and the quote is asked for again.
     */
    fun setAdjusting(adjusting: Boolean) {
        showProgress(adjusting)
    }

    /**
     * With minStay 30 and maxStay 240, a stay of 20 shows the below-minimum error and 300 the
     * above-maximum error, and each ends the progress; 30 through 240 inclusive fetch a quote.
     * With no zone selected, the quote is fetched without the check.
     */
    override fun validateStayMinutes(minutes: Int) {
        val zone = zoneViewModel.zoneSelectionState.value
        if (zone != null) {
            when {
                minutes < zone.minStay -> {
                    showErrorMessage(R.string.ticket_below_minimum_stay, "")
                    showProgress(false)
                }
                minutes > zone.maxStay -> {
                    showErrorMessage(R.string.ticket_exceeds_maximum_stay, "")
                    showProgress(false)
                }
                else -> submitCurrentTicket()
            }
        } else {
            submitCurrentTicket()
        }
    }

    /**
     * Follows a purchase through PurchaseViewModel.uiState, as payment events of StateHandlerFunction 20:
     * loading, the card payment a ticket needs (the stored card once the user confirms it; a card
     * entered once for once-off parkers), the ticket bought (saved to the history) or a failure.
     */
    fun updateState(state: Any?) {
        // State types not listed here are ignored.
        when (state) {
            is LoadingState -> eventHandler(TicketPaymentLoading(state.loading))
            is PayTicketViaSca -> eventHandler(ConfirmTicketPayment(state.parkingCost, state.ticketRequest))
            is PayOopTicketViaSca -> {
                // A once-off payment has no stored-card request; clearing pendingRequest makes
                // payTicket take the once-off lambda with this option.
                pendingRequest = null
                pendingOption = state.parkingOption
                eventHandler(StartTicketPayment(state.ticketTypeName ?: "", state.zoneName ?: "", state.parkingCost, PaymentMethod.Card))
            }
            is TicketCreated -> {
                // Each terminal state clears isPaying, so the next payTicket is not treated as a
                // retry.
                isPaying = false
                // The history entry is requested before the paid event is passed on.
                parkingViewModel.handleAction(AddTicketToHistory(zoneViewModel.selectedAuthority))
                eventHandler(TicketPaid(state.parkingPass))
            }
            is Error -> {
                isPaying = false
                eventHandler(TicketPaymentFailed(state.error))
            }
            is ShowErrorAndTryAgain -> {
                isPaying = false
                eventHandler(TicketPaymentDeclined(state.error))
            }
            is ApiError -> {
                isPaying = false
                eventHandler(TicketPaymentNetworkError(state.exception))
            }
            is NoPassState -> {
                isPaying = false
                eventHandler(TicketPaymentUnavailable)
            }
        }
    }

    /** The user confirmed the stored-card payment of [ticketRequest]. */
    fun onPaymentConfirmed(amount: Double, ticketRequest: TicketRequest) {
        // Kept for payTicket, which takes the request and clears it.
        pendingRequest = ticketRequest
        eventHandler(StartTicketPayment(ticketRequest.ticketTypeName ?: "", ticketRequest.zoneName, amount, PaymentMethod.Card))
    }

    /**
     * Takes the card payment of [amount] for ticket type [ticketId] in zone [reference] and sends the
     * ticket: the confirmed stored-card ticket (when the SCA failure's retry asks again, a card entered
     * once), else a once-off card payment. Each payment lambda sets [paymentMethod] (card) on the ticket.
     */
    suspend fun payTicket(ticketId: String, reference: String, amount: Double, paymentMethod: PaymentMethod) {
        // isPaying is read before it is set, so a call made while a payment is already marked in
        // progress counts as a retry.
        val retry = isPaying
        isPaying = true
        val request = pendingRequest
        // Clearing before the lambda runs means a second payTicket without a new confirmation
        // takes the once-off path.
        pendingRequest = null
        when {
            request == null -> ShowPaymentResultLambda(this, ticketId, reference, amount, pendingOption).invoke()
            retry -> StartPaymentRetryLambda(this, request.copy(), amount).invoke()
            else -> StartPaymentLambda(this, request, amount).invoke()
        }
    }

    /**
     * The quote, as StateHandlerFunction 19 shows it: the price and times go to the current duration
     * page and the pay button, the vehicle to the metadata row. With no quote there is nothing to pay.
     */
    fun updateEffect(effect: Any?) {
        // Other effect types are ignored, and QUOTE_UNAVAILABLE is matched by equality.
        when (effect) {
            is UpdateTicket -> quoteHandler(
                TicketQuoteReady(formatAmount(effect.parkingCost), effect.startTime, effect.endTime, effect.isAllDayParking)
            )
            // The plate, followed by the vehicle's name when it has one.
            is UpdateCarText -> quoteHandler(
                TicketMetadataLoaded(
                    getString(R.string.vehicle_reg),
                    if (effect.label.isEmpty()) effect.registration else "${effect.registration} - ${effect.label}"
                )
            )
            ParkingUiEvent.QUOTE_UNAVAILABLE -> quoteHandler(TicketQuoteCleared)
        }
    }

    /** The host showing the price: this screen, while it has its views. */
    fun paymentHost(): PaymentHost? = if (binding == null) null else this

    /** The quoted times ([reference] the start, [description] the end) go to the current duration page. */
    override fun showQuote(amount: String, reference: String, description: String) {
        // The page gets the view model's stored numeric cost rather than the formatted amount;
        // nothing happens when there is no cost or no current page.
        parkingViewModel.parkingCost?.let { getCurrentTicketFragment()?.showPriceQuote(it, reference, description) }
    }

    /** Without a quote the pay button is off. */
    override fun clearQuote() {
        setPayEnabled(false)
    }

    /**
     * Queues action on the view's message queue; with no view, nothing is queued.
     */
    fun postAction(action: Runnable) {
        view?.post(action)
    }

    fun setPayEnabled(enabled: Boolean) {
        (binding?.centerView as MaterialButton?)?.isEnabled = enabled
    }

    /**
     * Leaves the click handler in place and resets only the enabled state and the text.
     */
    fun resetPayButton() {
        (binding?.centerView as MaterialButton?)?.let {
            it.isEnabled = false
            it.text = getString(R.string.pay_now)
        }
    }

    /**
     * The container stays visible either way; only the tabs and the pager follow the flag.
     */
    private fun setPagerVisible(visible: Boolean) {
        binding!!.let { b ->
            (b.containerView as FragmentContainerView).visibility = View.VISIBLE
            (b.startView as TabLayout).visibility = if (visible) View.VISIBLE else View.GONE
            (b.contentHolder as ViewPager2).visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Hides the pager first so that getCurrentTicketFragment reads the container. Because commit
     * is asynchronous, the new page can be found only after the transaction runs.
     */
    private fun showTicketFragment(fragment: BaseParkingFragment) {
        setPagerVisible(false)
        onTicketTypeChanged?.invoke(fragment is MultiDayTicketFragment)
        childFragmentManager.commit {
            replace(R.id.mtp_toolbar, fragment)
        }
    }
}
