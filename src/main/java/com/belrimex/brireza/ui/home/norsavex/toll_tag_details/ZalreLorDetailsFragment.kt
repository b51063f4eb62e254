package com.belrimex.brireza.ui.home.norsavex.toll_tag_details

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.network.ComposeFragment
import app.plans.CheckVehicleAction
import app.plans.SetOptedOutAction
import app.plans.UpdateZalreLorDetails
import app.plans.UpdateZalreLorVehicle
import app.plans.ChangeZalreLorDetails
import app.plans.NorsavexInfoError
import app.plans.NorsavexOptOutSuccess
import app.plans.UpdateTagApiError
import app.plans.UpdateTagError
import app.addvehicle.AddVehicleFlow
import app.zalrelor.ui2.AddVehicleIntents
import app.vehicle.actions.ResultCallback
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.belrimex.brireza.R
import com.belrimex.brireza.models.UpdateTagDetailsRequest
import com.belrimex.brireza.models.UpdateTagRequest
import com.belrimex.brireza.ui.profile.passes.change_vehicle.ChangeVehicleArgs
import com.belrimex.brireza.ui.vehicle.AddVehicleArgs
import ui.compat.ChangeVehicleLauncher
import app.sheet.ZalreLorDetailsFragmentArgs
import app.norsavex.viewmodel.NorsavexViewModel
import app.zalrelor.ui2.FlowCollector
import app.zalrelor.ui2.VehicleTagScreen
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.MainActivity
import app.plans.ZalreLorEffect as ZalreLorDetailsEffect
import app.plans.ErrorState as NorsavexErrorEffect

/**
 * This screen will show details about the toll tag and its vehicle.
 */
class ZalreLorDetailsFragment : ComposeFragment() {
    /**
     * Scoped to the activity, so tag details set here stay visible to sibling norsavex
     * screens.
     */
    val viewModel: NorsavexViewModel by activityViewModels { viewModelFactory }
    private val mainActivity by lazy { requireActivity() as MainActivity }
    private val navArgs: ZalreLorDetailsFragmentArgs by navArgs()

    /**
     * Registered at construction, because result launchers must be registered before the fragment
     * reaches CREATED.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 5))

    @Composable
    override fun renderContent() {
        VehicleTagScreen(
            viewModel,
            onAddVehicleClicked = ::onAddVehicleClicked,
            onChangeVehicleClicked = ::onChangeVehicleClicked,
            onBackPress = { requireActivity().onBackPressed() }
        )
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This screen hides the toolbar rather than the bottom navigation.
        mainActivity.setToolbarVisible(false)
        // Both effect collectors are attached before any action is dispatched below.
        FlowCollector.collect(this, viewModel.zalreLorEffects, ::updateEffect)
        FlowCollector.collect(this, viewModel.errorEffects, ::updateErrorEffect)
        // The opted-out flag is reset to false each time the view is created, before the tag
        // details load.
        viewModel.dispatch(SetOptedOutAction(false))
        viewModel.dispatch(CheckVehicleAction)
        // Details from nav args are dispatched before the vehicle built from the same item.
        viewModel.dispatch(UpdateZalreLorDetails(navArgs.zalreLorItem))
        // A null plate or label becomes an empty string. For example, a tag with no licensePlate
        // yields rego "".
        val vehicle = Vehicle(
            vehiclePlate = navArgs.zalreLorItem.licensePlate ?: "",
            vehicleLabel = navArgs.zalreLorItem.vehicleLabel ?: ""
        )
        viewModel.dispatch(UpdateZalreLorVehicle(vehicle))

    }

    private fun onAddVehicleClicked() {
        // The vehicle is added in the add-vehicle screen, which comes back here (toll-tag flow).
        val args = AddVehicleArgs(carParkMark = null, previousFlow = AddVehicleFlow.NORSAVEX, shouldNavigateToVehicles = false)
        activityLauncher.launch(AddVehicleIntents.createIntent(requireActivity(), args))
    }

    private fun onChangeVehicleClicked(tagSerial: String, type: Int) {
        changedTagSerial = tagSerial
        changedTagType = type
        ChangeVehicleLauncher.show(childFragmentManager, ChangeVehicleArgs(viewModel.zalreLorVehicle.value, getString(R.string.choose_vehicle), emptyList(), AddVehicleFlow.NORSAVEX), ::onVehicleChanged)
    }

    /** The tag whose vehicle the picker is changing, and its vehicle type. */
    private var changedTagSerial = ""
    private var changedTagType = 0

    /**
     * The vehicle picked in the vehicle picker is sent to the server as the tag's new vehicle.
     */
    fun onVehicleChanged(vehicle: Vehicle) {
        val details = UpdateTagDetailsRequest(vehicle.vehiclePlate, vehicle.vehicleLabel, changedTagType)
        viewModel.dispatch(ChangeZalreLorDetails(UpdateTagRequest(changedTagSerial, details)))
    }

    private fun updateEffect(effect: ZalreLorDetailsEffect) {
        when (effect) {
            // The tag is gone: the plans screen shows the opt-out alert (displayNorsavexOptOutAlert)
            // and loads the tags again, going on to them while the user holds some.
            is NorsavexOptOutSuccess -> NavHostFragment.findNavController(this).navigate(R.id.go_to_norsavex_info, null, navOptions { popUpTo(R.id.norsavex_nav_graph_root) {} })
            is UpdateTagError -> showGenericError(effect.error)
            is UpdateTagApiError -> showGenericError(null)
            else -> Unit
        }
    }

    /** Shows the screen's progress, with [titleRes] and [messageRes] telling what is under way. */
    fun showProgress(titleRes: Int, messageRes: Int) {
        showProgress(true)
        Toast.makeText(requireContext(), getString(titleRes) + "\n" + getString(messageRes), Toast.LENGTH_SHORT).show()
    }

    private fun updateErrorEffect(effect: NorsavexErrorEffect) {
        showGenericError((effect as? NorsavexInfoError)?.error)
    }

}
