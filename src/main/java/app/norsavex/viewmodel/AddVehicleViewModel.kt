package app.norsavex.viewmodel

import app.parking.SingleEventLiveData
import app.parking.callbacks.Action2
import com.belrimex.brireza.models.CountyData
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleType
import com.belrimex.brireza.models.ZalreLorItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.belrimex.brireza.models.SubscriptionPlans

/**
 * What the toll-tag screens (plans, order, delivery details, tags and tag details) read from
 * their view model and the one entry point they send their actions through. NorsavexViewModel
 * holds it; the screens are written against this type.
 */
interface AddVehicleViewModel {
    val uiEvents: SingleEventLiveData<UiEvent>

    val motoristVehicles: MutableStateFlow<List<Vehicle>>
    val oopVehicles: MutableStateFlow<List<Vehicle>>
    val tagPlans: MutableStateFlow<List<Vehicle>>
    val vehicleType: MutableStateFlow<VehicleType?>
    val tollTags: MutableStateFlow<List<ZalreLorItem>>
    val sheetVisible: MutableStateFlow<Boolean>
    val selectedVehicle: MutableStateFlow<Vehicle?>
    val firstName: MutableStateFlow<String>
    val lastName: MutableStateFlow<String>
    val addressLine1: MutableStateFlow<String>
    val addressLine2: MutableStateFlow<String>
    val city: MutableStateFlow<String>
    val postcode: MutableStateFlow<String>
    val county: MutableStateFlow<CountyData?>
    val checked: MutableStateFlow<Boolean>
    val resetFlag: MutableStateFlow<Boolean>
    val dismissed: MutableStateFlow<Boolean>
    val optedOut: MutableStateFlow<Boolean>
    val termsAccepted: MutableStateFlow<Boolean>
    val deliveryRequired: MutableStateFlow<Boolean>
    val ptToggle: MutableStateFlow<Boolean>
    val formValid: MutableStateFlow<Boolean>
    val zalreLorDetails: MutableStateFlow<ZalreLorItem?>
    val zalreLorVehicle: MutableStateFlow<Vehicle?>

    /** The plans offered, and the one the user picked on the plans screen. */
    val plans: MutableStateFlow<List<SubscriptionPlans>>
    val selectedPlan: MutableStateFlow<SubscriptionPlans?>
    /** True while the plans load. */
    val loading: MutableStateFlow<Boolean>
    /** True while the order screen waits: the plans load, or the user has not logged in. */
    val loginPending: StateFlow<Boolean>
    /** True once the user holds toll tags: the plans screen then adds a vehicle instead of ordering. */
    val isAddVehicle: StateFlow<Boolean>

    /* The order screen (SubscriptionScreen). */
    /** The vehicle types a tag can be ordered for, and the one chosen. */
    val vehicleTypes: StateFlow<List<VehicleType>>
    val selectedVehicleType: StateFlow<VehicleType?>
    /** The user's vehicles (motorist and pay-and-display), offered in the vehicle sheet. */
    val vehicles: StateFlow<List<Vehicle>>
    /** The delivery address on one line. */
    val address: StateFlow<String>
    /** True when the selected vehicle already holds a tag: ordering changes its plan. */
    val isModifying: StateFlow<Boolean>
    /** The order summary: each a ready-formatted text. */
    val startDate: StateFlow<String>
    val billingDate: StateFlow<String>
    val monthlyFee: StateFlow<String>
    val tagFee: StateFlow<String>
    val discount: StateFlow<String>
    val totalAmount: StateFlow<String>
    val paymentMethod: StateFlow<String>
    val isVehicleSheetVisible: StateFlow<Boolean>
    val showAddVehicleSheet: StateFlow<Boolean>

    fun setTermsAccepted(accepted: Boolean)
    fun openVehicleSheet()
    fun hideVehicleSheet()
    fun hideAddVehicleSheet()
    /** Selects the vehicle at [index] of [vehicles]. */
    fun selectVehicle(index: Int)

    /** Handles one action of the screens. */
    fun onAction(action: Action2)

    /** The name most screens send their actions by: the same as [onAction]. */
    fun dispatch(action: Action2) = onAction(action)
}
