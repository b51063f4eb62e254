package app.norsavex.viewmodel

import com.belrimex.brireza.models.UpdateTagRequest
import com.belrimex.brireza.models.VehicleType
import com.belrimex.brireza.models.ZalreLorItem
import kotlinx.coroutines.flow.StateFlow

/**
 * What the tag details screen (VehicleTagScreen) reads and calls: the tag, its vehicle type, the
 * three sheets it opens (opt-out, vehicle type, add vehicle) and the user's answers in them.
 * NorsavexViewModel holds it.
 */
interface VehicleTagViewModel {
    /** The tag shown. */
    val zalreLorItem: StateFlow<ZalreLorItem?>
    val vehicleTypes: StateFlow<List<VehicleType>>
    val selectedVehicleType: StateFlow<VehicleType?>
    /** Where the tag's vehicle type stands in [vehicleTypes]; -1 when it is none of them. */
    val vehicleTypeSelection: StateFlow<Int>
    /** The change of the tag's vehicle last sent, until the server took it. */
    val changeVehicleRequest: StateFlow<UpdateTagRequest?>
    val showPlateActionSheet: StateFlow<Boolean>
    val showVehicleTypeSheet: StateFlow<Boolean>
    val showAddVehicleSheet: StateFlow<Boolean>
    /** False while a request of the screen runs: its sheet stays open until it ends. */
    val isSheetDismissible: StateFlow<Boolean>

    /** The vehicle type row was tapped: the vehicle type sheet opens. */
    fun onVehicleTypeClicked()

    /** The opt-out button was tapped: the opt-out sheet opens. */
    fun onSubmitClicked()

    /** The opt-out was confirmed in its sheet. */
    fun onConfirm()

    /** The opt-out sheet was cancelled. */
    fun onCancel()

    /** A sheet was closed (swiped down, tapped outside or left by its close button). */
    fun onDismiss()

    /** A vehicle type was picked in the vehicle type sheet: the tag is changed to it. */
    fun onDropdownSelected(type: VehicleType)
}
