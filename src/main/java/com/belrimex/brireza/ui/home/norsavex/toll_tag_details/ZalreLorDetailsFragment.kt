package com.belrimex.brireza.ui.home.norsavex.toll_tag_details

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.network.ComposeFragment
import app.plans.CheckVehicleAction
import app.plans.SetOptedOutAction
import app.plans.UpdateZalreLorDetails
import app.plans.UpdateZalreLorVehicle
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
     * Scoped to the parent fragment, so tag details set here stay visible to sibling norsavex
     * screens.
     */
    private val viewModel: NorsavexViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val mainActivity by lazy { requireActivity() as MainActivity }
    private val navArgs: ZalreLorDetailsFragmentArgs by navArgs()

    /**
     * Registered at construction, because result launchers must be registered before the fragment
     * reaches CREATED.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    @Composable
    override fun renderContent() {
        VehicleTagScreen(
            viewModel,
            onAddVehicleClicked = ::onAddVehicleClicked,
            onChangeVehicleClicked = ::onChangeVehicleClicked,
            onResubscribeClicked = { }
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
    }

    private fun onChangeVehicleClicked(vehicle: Vehicle, vehicles: List<Vehicle>) {
    }

    private fun updateEffect(effect: ZalreLorDetailsEffect) {
    }

    private fun updateErrorEffect(effect: NorsavexErrorEffect) {
    }

}
