/*
 * Holds the arguments for one of three screen-level composables and, when invoked with a composer,
 * calls the one kind selects. Kind 0 calls the action sheet, kind 1 the profile content, and any
 * other value vehicle selection. The fields are untyped so that one class can carry each call's
 * argument set, and invoke casts them back for the chosen target. The stored flags are passed on
 * with their lowest bit set, through updateChangedFlags.
 */
@file:OptIn(ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.addvehicle

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.norsavex.callbacks.ScreenCallback
import app.norsavex.viewmodel.AddVehicleViewModel
import app.norsavex.viewmodel.NorsavexViewModel
import app.zalrelor.ui2.ButtonComponents
import app.zalrelor.ui2.ProfileScreen
import app.zalrelor.ui2.VehicleTagScreens

class ComposeSheetLambda : (Any?, Any?) -> Unit {
    val kind: Int
    val viewModel: Any?
    val onAddVehicleClicked: Function0<*>?
    val onChangeVehicleClicked: Any?
    val onBackPress: Function0<*>?
    val flags: Int

    /**
     * This constructor always yields kind 2, the vehicle-selection branch. Here
     * onAddVehicleClicked comes before onChangeVehicleClicked, the reverse of the other
     * constructor's order.
     */
    constructor(
        viewModel: AddVehicleViewModel?,
        onAddVehicleClicked: Function0<*>?,
        onChangeVehicleClicked: Function2<*, *, *>?,
        onBackPress: Function0<*>?,
        flags: Int
    ) {
        this.kind = 2
        this.viewModel = viewModel
        this.onAddVehicleClicked = onAddVehicleClicked
        this.onChangeVehicleClicked = onChangeVehicleClicked
        this.onBackPress = onBackPress
        this.flags = flags
    }

    /**
     * This constructor is used for kinds 0 and 1, where the fields carry other types. For kind 0,
     * viewModel must be a Modifier and onChangeVehicleClicked a SheetState.
     */
    constructor(
        viewModel: Any?,
        onChangeVehicleClicked: Any?,
        onAddVehicleClicked: Function0<*>?,
        onBackPress: Function0<*>?,
        flags: Int,
        kind: Int
    ) {
        this.kind = kind
        this.viewModel = viewModel
        this.onChangeVehicleClicked = onChangeVehicleClicked
        this.onAddVehicleClicked = onAddVehicleClicked
        this.onBackPress = onBackPress
        this.flags = flags
    }

    override fun invoke(composer: Any?, changed: Any?) {
        when (kind) {

            0 -> ButtonComponents.actionSheet(
                viewModel as Modifier,
                onChangeVehicleClicked as SheetState,
                onAddVehicleClicked,
                onBackPress,
                composer as Composer,
                updateChangedFlags(flags or 1)
            )

            1 -> ProfileScreen.content(
                viewModel as NorsavexViewModel,
                onChangeVehicleClicked as ScreenCallback,
                onAddVehicleClicked as ScreenCallback,
                onBackPress as ScreenCallback,
                composer as Composer,
                updateChangedFlags(flags or 1)
            )

            else -> VehicleTagScreens.vehicleSelection(
                viewModel as AddVehicleViewModel,
                onAddVehicleClicked,
                onChangeVehicleClicked as Function2<*, *, *>,
                onBackPress,
                composer as Composer,
                updateChangedFlags(flags or 1)
            )
        }

    }
}
