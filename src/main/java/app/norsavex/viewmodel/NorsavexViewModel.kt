/*
 * Holds the state and handles the actions of the Norsavex toll-tag screens: the plans and order
 * screen, the tag details screen and the address search. Screens read its StateFlows and
 * single-event LiveData and report input through onAction. Each Action2 case either writes a flow
 * directly or launches a flow or coroutine class on viewModelScope, passing this view model.
 * Derived flows such as vehicles, address and the order amounts are built with stateIn when the
 * view model is constructed, so each must be declared after the flows it reads. termsAccepted and
 * deliveryRequired serve both the tag details screen and the order screen, so a write made from
 * one screen shows on the other.
 */
package app.norsavex.viewmodel

import app.di.SaveVehicleIfNewLambda
import app.di.VehicleRepository
import app.network.BaseViewModel
import app.parking.PtPreferencesWrapper
import app.parking.SingleEventLiveData
import app.parking.UiCallback
import app.parking.UserPrefs
import app.parking2.DeleteZalreLorAction
import app.parking2.ListingBase
import app.parking2.TagErrorState
import app.parking2.TagOrderRepository
import app.parking2.TollTagsFetcher
import app.parking2.TollTagsInvokeLambda
import app.parking2.TollTagsSuccessState
import app.parking2.NorsavexDataUseCase
import app.parking2.NorsavexResultIdle
import app.parking2.UpdateTagUseCase
import app.parking2.VehicleApiErrorState
import app.map2.DelegatingCallback
import app.plans.CheckVehicleAction
import app.plans.ChangeZalreLorDetails
import app.plans.CheckedEvent
import app.plans.DismissSheetAction
import app.plans.FetchTollTagsAction
import app.plans.LoadAccountAction
import app.plans.RefreshTagsAction
import app.plans.ResetFormAction
import app.plans.SaveVehicleAction
import app.plans.SearchAddress
import app.plans.SearchAddressDetails
import app.plans.SetDeliveryRequiredAction
import app.plans.SetOptedOutAction
import app.plans.SetTermsAcceptedAction
import app.plans.ShowNoneAction
import app.plans.TogglePtAction
import app.plans.NorsavexInfoError
import app.plans.UpdateCounty
import app.plans.UpdateDeliveryDetails
import app.plans.UpdateSelectedVehicle
import app.plans.UpdateZalreLorDetails
import app.plans.UpdateZalreLorVehicle
import app.plans.UpdateVehicleTypeSelected
import app.plans.VehicleAddedEvent
import app.parking.callbacks.Action2
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.gms.tasks.TaskExecutors
import com.belrimex.brireza.models.CountyData
import com.belrimex.brireza.models.ZalreLorItem
import com.belrimex.brireza.models.toModel
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleSource
import com.belrimex.brireza.models.VehicleType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import app.plans.PlansCleared
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine
import java.math.BigDecimal
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import com.belrimex.brireza.models.UpdateTagRequest
import com.belrimex.brireza.models.UpdateTagDetailsRequest
import kotlinx.coroutines.flow.stateIn
import app.parking2.ApiResultBase2
import app.plans.ErrorState
import app.plans.ZalreLorEffect
import app.plans.ZalreLorResult
import com.belrimex.brireza.models.NorsavexBenefits
import com.belrimex.brireza.models.SubscriptionPlans
import com.google.android.libraries.places.api.model.AutocompletePrediction
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * vehiclesStore and changeZalreLorUseCase are public; the other dependencies are private, and
 * orderTagRepo and deleteTagAction below expose two of them.
 */
class NorsavexViewModel(
    val vehiclesStore: VehicleRepository,
    private val norsavexDataUseCase: NorsavexDataUseCase,
    private val fetchNorsavexTagsUseCase: TollTagsFetcher,
    private val optOutNorsavexUseCase: DeleteZalreLorAction,
    val changeZalreLorUseCase: UpdateTagUseCase,
    private val tagOrderUseCase: TagOrderRepository,
    private val ptPreferencesWrapper: PtPreferencesWrapper
) : BaseViewModel(), AddVehicleViewModel, VehicleTagViewModel {

    /**
     * Private backing for uiState; handleTollResult writes VehicleAddedEvent here only when the
     * fetch returned at least one tag and UserPrefs reports the device as registered.
     */
    private val events = SingleEventLiveData<PaymentUiEvent>()
    /** The tag and payment results under the name the plans screen reads (VehicleAddedEvent: tags found). */
    val uiState: androidx.lifecycle.LiveData<PaymentUiEvent> get() = events
    private val navigation = SingleEventLiveData<NavigationEvent>()
    /**
     * handleTollResult posts ShowNoneAction or NorsavexInfoError here when a toll tag fetch fails.
     */
    override val uiEvents = SingleEventLiveData<UiEvent>()
    private val dialogs = SingleEventLiveData<DialogState>()
    private val toasts = SingleEventLiveData<String?>()

    /**
     * The three vehicle sources are joined in this order by vehicles, so selectVehicle's index
     * counts motorist vehicles first, then oopVehicles, then tagPlans.
     */
    override val motoristVehicles = MutableStateFlow<List<Vehicle>>(emptyList())
    override val oopVehicles = MutableStateFlow<List<Vehicle>>(emptyList())
    override val tagPlans = MutableStateFlow<List<Vehicle>>(emptyList())
    override val vehicleType = MutableStateFlow<VehicleType?>(null)
    override val tollTags = MutableStateFlow<List<ZalreLorItem>>(listOf())
    override val sheetVisible = MutableStateFlow(false)
    override val selectedVehicle = MutableStateFlow<Vehicle?>(null)
    override val firstName = MutableStateFlow("")
    override val lastName = MutableStateFlow("")
    override val addressLine1 = MutableStateFlow("")
    override val addressLine2 = MutableStateFlow("")
    override val city = MutableStateFlow("")
    override val postcode = MutableStateFlow("")
    override val county = MutableStateFlow<CountyData?>(null)
    override val checked = MutableStateFlow(false)
    override val resetFlag = MutableStateFlow(false)
    override val dismissed = MutableStateFlow(false)
    override val optedOut = MutableStateFlow<Boolean>(false)
    override val termsAccepted = MutableStateFlow<Boolean>(false)
    override val deliveryRequired = MutableStateFlow<Boolean>(false)
    /**
     * Read from UserPrefs once, at construction; only TogglePtAction reads it again.
     */
    override val ptToggle = MutableStateFlow(UserPrefs.isRegistered())
    /**
     * Recomputed only by UpdateDeliveryDetails; clearForm sets it back to false.
     */
    override val formValid = MutableStateFlow(false)
    override val zalreLorDetails = MutableStateFlow<ZalreLorItem?>(null)
    override val zalreLorVehicle = MutableStateFlow<Vehicle?>(null)

    override val vehicleTypes = MutableStateFlow<List<VehicleType>>(emptyList())

    /* The tag details screen (VehicleTagViewModel): the tag is zalreLorDetails; its sheets are
       the opt-out sheet (optedOut), the vehicle type sheet (termsAccepted) and the add-vehicle
       sheet (deliveryRequired). */
    override val zalreLorItem: StateFlow<ZalreLorItem?> get() = zalreLorDetails
    override val selectedVehicleType: StateFlow<VehicleType?> get() = vehicleType
    /**
     * Index in vehicleTypes of the type whose id equals the held tag's vehicleType, or -1 when no
     * tag is held or nothing matches. For example, types with ids [2, 5, 7] and a tag of type 5
     * give 1. It is collected eagerly from construction, so it stays current while no screen
     * observes it.
     */
    override val vehicleTypeSelection: StateFlow<Int> =
        combine(zalreLorDetails, vehicleTypes) { tag, types -> types.indexOfFirst { it.id == tag?.vehicleType } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, -1)
    override val changeVehicleRequest = MutableStateFlow<UpdateTagRequest?>(null)
    override val showPlateActionSheet: StateFlow<Boolean> get() = optedOut
    override val showVehicleTypeSheet: StateFlow<Boolean> get() = termsAccepted
    override val showAddVehicleSheet: StateFlow<Boolean> get() = deliveryRequired

    /**
     * The type sheet is shown through termsAccepted, the same flow the order screen uses for its
     * terms check box.
     */
    override fun onVehicleTypeClicked() = onAction(SetTermsAcceptedAction(true))

    override fun onSubmitClicked() = onAction(SetOptedOutAction(true))

    /**
     * Closes the opt-out sheet first, then dispatches FetchTollTagsAction, which onAction handles
     * by launching NorsavexOptOutFlow.
     */
    override fun onConfirm() {
        onAction(SetOptedOutAction(false))
        onAction(FetchTollTagsAction)
    }

    override fun onCancel() = onAction(SetOptedOutAction(false))

    /**
     * Clears all three sheet flags, so it closes whichever sheet is open.
     */
    override fun onDismiss() {
        onAction(SetOptedOutAction(false))
        onAction(SetTermsAcceptedAction(false))
        onAction(SetDeliveryRequiredAction(false))
    }

    /**
     * Does nothing while no tag is held. Otherwise it keeps the tag's plate and label,
     * substituting "" for null, and changes only the type. If the tag is type 3 and type 3 is
     * picked again, ChangeZalreLorDetails just closes the sheet; picking type 5 launches the
     * update.
     */
    override fun onDropdownSelected(type: VehicleType) {
        val tag = zalreLorDetails.value ?: return
        val details = UpdateTagDetailsRequest(tag.licensePlate.orEmpty(), tag.vehicleLabel.orEmpty(), type.id)
        onAction(ChangeZalreLorDetails(UpdateTagRequest(tag.tagSerialNumber.orEmpty(), details)))
    }

    /** The plans (only the plan with id 1 is offered) and the benefits shown with them. */
    override val plans = MutableStateFlow<List<SubscriptionPlans>>(emptyList())
    override val selectedPlan = MutableStateFlow<SubscriptionPlans?>(null)
    /**
     * True once at least one toll tag is held; an empty success result turns it back to false.
     */
    override val isAddVehicle: StateFlow<Boolean> =
        tollTags.map { it.isNotEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val benefits = MutableStateFlow<List<NorsavexBenefits>>(emptyList())
    /** Off while the plans load; turned back on only when loading them fails, for a retry. */
    val buttonEnabled = MutableStateFlow(true)
    override val loading = MutableStateFlow(false)
    /** The order screen's waiting state, which asks the user to log in: while loading, and while the
        device holds no account (ptToggle, read again each time the order screen resumes). */
    override val loginPending: StateFlow<Boolean> =
        combine(loading, ptToggle) { loading, registered -> loading || !registered }
            .stateIn(viewModelScope, SharingStarted.Eagerly, loading.value || !ptToggle.value)
    /**
     * Keeps the sheet from being dismissed while loading is true.
     */
    override val isSheetDismissible: StateFlow<Boolean> =
        loading.map { !it }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /* The order screen (SubscriptionScreen): the vehicle sheet is sheetVisible, the add-vehicle
       sheet deliveryRequired and the terms check box termsAccepted. Its vehicles are the
       motorist's, the pay-and-display ones and those added for a toll tag (tagPlans, NORSAVEX). */
    override val vehicles: StateFlow<List<Vehicle>> =
        combine(motoristVehicles, oopVehicles, tagPlans) { motorist, oop, norsavex -> motorist + oop + norsavex }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /**
     * Joins the non-blank parts with ", ". For example, "1 Main St", "", "Cork", no county and
     * "T12" give "1 Main St, Cork, T12".
     */
    override val address: StateFlow<String> =
        combine(addressLine1, addressLine2, city, county, postcode) { line1, line2, town, county, code ->
            listOf(line1, line2, town, county?.name.orEmpty(), code).filter { it.isNotBlank() }.joinToString(", ")
        }.stateIn(viewModelScope, SharingStarted.Eagerly, "")
    /**
     * True when a vehicle is selected and some held tag's licensePlate equals that vehicle's
     * plate.
     */
    override val isModifying: StateFlow<Boolean> =
        combine(selectedVehicle, tollTags) { vehicle, tags -> vehicle != null && tags.any { it.licensePlate == vehicle.vehiclePlate } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    override val isVehicleSheetVisible: StateFlow<Boolean> get() = sheetVisible

    /* The order summary: the subscription starts today and is billed a month on; the amounts are
       the selected plan's order details, each found by a word of its label, and their sum. */
    private val orderDate: Calendar = Calendar.getInstance()
    /**
     * orderDate is read once, at construction, so both dates are fixed for the life of the view
     * model.
     */
    override val startDate: StateFlow<String> =
        MutableStateFlow(DateFormat.getDateInstance(DateFormat.MEDIUM).format(orderDate.time))
    /**
     * Adds the month to a clone so orderDate itself is left unchanged; Calendar.add keeps the day
     * within the new month's length.
     */
    override val billingDate: StateFlow<String> =
        MutableStateFlow(DateFormat.getDateInstance(DateFormat.MEDIUM).format((orderDate.clone() as Calendar).apply { add(Calendar.MONTH, 1) }.time))
    override val monthlyFee: StateFlow<String> = orderDetail("monthly")
    override val tagFee: StateFlow<String> = orderDetail("tag")
    override val discount: StateFlow<String> = orderDetail("discount")
    override val paymentMethod: StateFlow<String> = orderDetail("payment")
    /**
     * Sums every order detail of the selected plan, including the payment method's, through
     * amountOf. Details "€10.00", "€4.00" and "-€1.50" give 12.50, shown as "€12.50" in the device
     * locale's number format. With no plan selected, the result is "€0.00".
     */
    override val totalAmount: StateFlow<String> =
        selectedPlan.map { plan ->
            val total = plan?.orderDetailsCardData.orEmpty().fold(BigDecimal.ZERO) { sum, detail -> sum + amountOf(detail.description) }
            String.format(Locale.getDefault(), "€%.2f", total)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Takes the first order detail whose label contains the word, ignoring case. A label "Monthly
     * fee" matches "monthly". The result is "" when no plan is selected or no label matches.
     */
    private fun orderDetail(word: String): StateFlow<String> =
        selectedPlan.map { plan ->
            plan?.orderDetailsCardData?.firstOrNull { it.label.contains(word, ignoreCase = true) }?.description.orEmpty()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /** The amount in a text such as "€4.00" or "-€1.50"; zero when it holds none. */
    private fun amountOf(text: String): BigDecimal {
        // Takes the first run of digits, with an optional decimal part after "." or ","; a comma
        // becomes a dot, so "€1,50" reads as 1.50.
        val number = Regex("[0-9]+([.,][0-9]+)?").find(text)?.value?.replace(',', '.') ?: return BigDecimal.ZERO
        val amount = BigDecimal(number)
        // A minus counts only as the first character after leading spaces.
        return if (text.trimStart().startsWith("-")) amount.negate() else amount
    }

    override fun setTermsAccepted(accepted: Boolean) = onAction(SetTermsAcceptedAction(accepted))

    override fun openVehicleSheet() {
        sheetVisible.value = true
    }

    override fun hideVehicleSheet() {
        sheetVisible.value = false
    }

    override fun hideAddVehicleSheet() = onAction(SetDeliveryRequiredAction(false))

    /**
     * An index outside the combined list selects nothing, but the sheet still closes.
     */
    override fun selectVehicle(index: Int) {
        vehicles.value.getOrNull(index)?.let { onAction(UpdateSelectedVehicle(it)) }
        // The pick closes the sheet: its hide animation alone leaves the sheet in place, hidden, and
        // the next tap on the selected vehicle would open no sheet.
        hideVehicleSheet()
    }
    val orderInProgress = MutableStateFlow(false)
    val optOutInProgress = MutableStateFlow(false)
    /** The last error of a plans, order or opt-out request; the screens show it once. */
    val norsavexError = MutableStateFlow<ErrorState?>(null)
    /** How the last tag order ended. */
    val orderResult = MutableStateFlow<ZalreLorResult?>(null)
    /** The last effect of the tag details screen: opted out, changed, or a failed change. */
    val optOutSuccess = MutableStateFlow<ZalreLorEffect?>(null)
    /** The address search's predictions for what the user typed. */
    val predictions = MutableStateFlow<List<AutocompletePrediction>>(emptyList())

    /**
     * Backed by a StateFlow, so setting a result equal to the current one emits nothing, and each
     * new collector first receives the last non-null result.
     */
    val effects: Flow<ZalreLorResult> get() = orderResult.filterNotNull()

    /** The address fields under the names the place look-up (UiCallback kind 9) fills them by. */
    val streetAddress: MutableStateFlow<String> get() = addressLine1
    val locality: MutableStateFlow<String> get() = city
    val postalCode: MutableStateFlow<String> get() = postcode
    val countyData: MutableStateFlow<CountyData?> get() = county
    val zones: MutableStateFlow<List<AutocompletePrediction>> get() = predictions
    /** Sent once the looked-up place is in the address fields; the search screen reads it. */
    val resultEvent = Channel<PlansCleared>(Channel.BUFFERED)
    val searchEffects: Flow<PlansCleared> get() = resultEvent.receiveAsFlow()

    /** Clears the delivery address before a looked-up place is written into it. */
    fun resetAddress() {
        addressLine1.value = ""
        addressLine2.value = ""
        city.value = ""
        postcode.value = ""
        county.value = null
    }
    val zalreLorEffects: Flow<ZalreLorEffect> get() = optOutSuccess.filterNotNull()
    val errorEffects: Flow<ErrorState> get() = norsavexError.filterNotNull()

    val orderTagRepo: TagOrderRepository get() = tagOrderUseCase
    val deleteTagAction: DeleteZalreLorAction get() = optOutNorsavexUseCase

    /**
     * Runs the fetch on the IO dispatcher and returns the result to the caller without storing it.
     */
    suspend fun loadNorsavexData(): ApiResultBase2 =
        withContext(Dispatchers.IO) { norsavexDataUseCase.fetchNorsavexData() }

    /** The user's toll tags, fetched with the plans; [applyResult] publishes them. */
    suspend fun loadAvailability(): ListingBase =
        withContext(Dispatchers.IO) { TollTagsInvokeLambda(fetchNorsavexTagsUseCase)() }

    suspend fun applyResult(result: ListingBase) = handleTollResult(result)

    /** Loads the toll tags again, after an order or a change of a tag. */
    suspend fun refreshTags() = loadTollTags()

    /**
     * Does the same as loadAvailability followed by applyResult. Because withContext returns to
     * the caller's dispatcher, the result is handled there rather than on IO.
     */
    private suspend fun loadTollTags() {
        val result = withContext(Dispatchers.IO) {
            TollTagsInvokeLambda(fetchNorsavexTagsUseCase)()
        }
        handleTollResult(result)
    }

    /**
     * Every failure sets dismissed to true, and only DismissSheetAction sets it back to false.
     * NorsavexResultIdle changes nothing.
     */
    private suspend fun handleTollResult(result: ListingBase) {
        when (result) {
            is NorsavexResultIdle -> {
            }
            is VehicleApiErrorState -> {
                dismissed.value = true
                uiEvents.setValue(ShowNoneAction)
            }
            is TagErrorState -> {
                dismissed.value = true
                uiEvents.setValue(NorsavexInfoError(result.error?.screenMessage))
            }
            is TollTagsSuccessState -> {
                // Tags are ordered by ZalreLorStatusComparator before publishing, so the list in
                // tollTags and the order vehicles are saved both follow that comparator.
                val sortedTagResponses =
                    result.tollTags.sortedWith(ZalreLorStatusComparator())
                if (sortedTagResponses.isNotEmpty()) {
                    if (UserPrefs.isRegistered()) {
                        events.value = VehicleAddedEvent
                    }
                }
                // Replaces the whole list, so a successful result with no tags clears it. tollTags
                // is published before any vehicle is saved.
                tollTags.value = sortedTagResponses.map { it.toModel() }
                // Saves one NORSAVEX vehicle per tag, one after another on IO, using "" for a
                // missing plate or label. SaveVehicleIfNewLambda is handed the scope of
                // withContext.
                for (tag in tollTags.value) {
                    val vehicle = Vehicle(
                        vehiclePlate = tag.licensePlate ?: "",
                        vehicleLabel = tag.vehicleLabel ?: "",
                        source = VehicleSource.NORSAVEX
                    )
                    withContext(Dispatchers.IO) {
                        SaveVehicleIfNewLambda(vehiclesStore, vehicle)(this)
                    }
                }
            }
        }
    }

    /**
     * Clears the delivery form and marks it invalid; the vehicle type and selected vehicle are
     * kept.
     */
    private fun clearForm() {
        firstName.value = ""
        lastName.value = ""
        addressLine1.value = ""
        addressLine2.value = ""
        postcode.value = ""
        city.value = ""
        county.value = null
        formValid.value = false
    }

    /**
     * Clears the form and also drops the chosen vehicle type and vehicle.
     */
    private fun resetForm() {
        clearForm()
        vehicleType.value = null
        selectedVehicle.value = null
    }

    override fun onAction(action: Action2) {
        when (action) {
            is CheckVehicleAction -> {
                // ResetZalreLorCoroutine is launched only while no vehicle is selected; otherwise
                // the action has no effect.
                if(selectedVehicle.value == null){
                    viewModelScope.launch {
                        ResetZalreLorCoroutine(this@NorsavexViewModel)()
                    }
                }
            }
            is CheckedEvent -> {
                checked.value = action.a
            }
            is DismissSheetAction -> {
                dismissed.value = false
            }
            is ChangeZalreLorDetails -> {
                // When no zalreLorDetails is held, each comparison is against null, so the tag
                // counts as unchanged only if its type and plate are also null.
                val sameType = action.tagDetails.tagDetails.vehicleType == zalreLorDetails.value?.vehicleType
                val sameReg = action.tagDetails.tagDetails.licensePlate == zalreLorDetails.value?.licensePlate
                // An unchanged request only closes the type sheet, and no update coroutine is
                // started.
                if (sameType && sameReg){
                    termsAccepted.value = false
                    return
                }
                else{
                    viewModelScope.launch {
                        UpdateTagCoroutine(this@NorsavexViewModel, action.tagDetails)()
                    }
                }
            }
            is FetchTollTagsAction -> {
                viewModelScope.launch {
                    NorsavexOptOutFlow(this@NorsavexViewModel)()
                }
            }
            is LoadAccountAction -> {
                viewModelScope.launch {
                    TagOrderSubmitFlow(this@NorsavexViewModel)()
                }
            }
            is RefreshTagsAction -> {
                // Only the delivery form is cleared; the tags are not fetched again here.
                clearForm()
            }
            is ResetFormAction -> {
                resetForm()
            }
            is SaveVehicleAction -> {
                viewModelScope.launch {
                    OrderSubscriptionFlow(this@NorsavexViewModel, action.a)()
                }
            }
            is SearchAddress -> {
                viewModelScope.launch {
                    AutocompleteSearchFlow(action.placesClient, action.request, this@NorsavexViewModel)()
                }
            }
            is SearchAddressDetails -> {
                // Asks the Places API for the address components and formatted address of the
                // chosen prediction. On success the response is delivered on the main thread to
                // UiCallback with kind 9, which fills the address fields. Failures go to
                // MapResponseParsingException.
                FetchPlaceRequest.builder(action.placeId, listOf(Place.Field.ADDRESS_COMPONENTS, Place.Field.ADDRESS)).build().run {
                    action.placesClient.fetchPlace(this).run{
                        addOnSuccessListener(TaskExecutors.MAIN_THREAD, DelegatingCallback(UiCallback(this@NorsavexViewModel, 9), 1))
                        addOnFailureListener(MapResponseParsingException())
                    }
                }
            }
            is SetDeliveryRequiredAction -> {
                deliveryRequired.value = action.a
            }
            is SetOptedOutAction -> {
                optedOut.value = action.a
            }
            is SetTermsAcceptedAction -> {
                termsAccepted.value = action.a
            }
            is TogglePtAction -> {
                // Reads the registration again, so loginPending reflects a log-in made while the
                // view model was alive.
                ptToggle.value = UserPrefs.isRegistered()
            }
            is UpdateCounty -> {
                county.value = action.county
            }
            is UpdateVehicleTypeSelected -> {
                vehicleType.value = action.vehicleType
            }
            is UpdateDeliveryDetails -> {
                action.deliveryDetails.let { details ->
                    firstName.value = details.firstName
                    lastName.value = details.lastName
                    addressLine1.value = details.addressLine1
                    addressLine2.value = details.addressLine2
                    city.value = details.city
                    county.value = details.county
                    postcode.value = details.postcode
                    // All fields but addressLine2 must be non-empty and a county chosen. A field
                    // holding only spaces counts as filled, since isNotEmpty checks length only.
                    formValid.value =
                        firstName.value.isNotEmpty() && lastName.value.isNotEmpty() && addressLine1.value.isNotEmpty() && city.value.isNotEmpty() && postcode.value.isNotEmpty() && county.value != null
                }
            }
            is UpdateSelectedVehicle -> {
                selectedVehicle.value = action.vehicle
            }
            is UpdateZalreLorDetails -> {
                zalreLorDetails.value = action.tagDetails
            }
            is UpdateZalreLorVehicle -> {
                zalreLorVehicle.value = action.vehicle
            }
        }
    }
}
