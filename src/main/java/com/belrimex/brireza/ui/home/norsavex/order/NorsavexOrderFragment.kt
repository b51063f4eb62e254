/*
 * Runs the purchase screen for a plan passed in navigation arguments, backed by the
 * NorsavexViewModel shared through the activity. On view creation it starts collecting order
 * effects and asks the view model to check the vehicle, and on each resume it dispatches
 * TogglePtAction. Vehicle adding leaves for another activity through a launcher registered at
 * construction, whose result goes to ResultCallback. Order effects decide the next step: success
 * moves to the order success screen, while any other effect shows a generic error.
 */
package com.belrimex.brireza.ui.home.norsavex.order

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.checkout.SubscriptionScreen
import app.checkout.NorsavexOrderFragmentArgs
import app.network.ComposeFragment
import app.plans.CheckVehicleAction
import app.plans.TogglePtAction
import app.norsavex.viewmodel.NorsavexViewModel
import app.zalrelor.ui2.FlowCollector
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleType
import app.checkout.NorsavexOrderActions
import app.addvehicle.AddVehicleFlow
import app.plans.LoadAccountAction
import app.plans.UpdateSelectedVehicle
import app.plans.OrderTagError
import app.plans.TagOrderSuccess
import app.zalrelor.ui2.AddVehicleIntents
import app.vehicle.actions.ResultCallback
import androidx.navigation.fragment.NavHostFragment
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.vehicle.AddVehicleArgs
import com.belrimex.brireza.ui.MainActivity
import app.plans.ZalreLorResult as OrderTagEffect

/**
 * Purchase flow
 */
class NorsavexOrderFragment : ComposeFragment() {

    /**
     * Lazy, so the cast to MainActivity happens only at the first click on a bottom navigation
     * toggle, after the fragment is attached.
     */
    private val mainActivity by lazy { requireActivity() as MainActivity }
    /**
     * Scoped to the activity, so state is shared with the other norsavex screens under the
     * same host.
     */
    val viewModel: NorsavexViewModel by activityViewModels { viewModelFactory }
    val navArgs: NorsavexOrderFragmentArgs by navArgs()

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * created, before it is started, as the activity result API needs.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 4))

    @Composable
    override fun renderContent() {
        // The plan comes from nav args, so navigation to this screen must supply norsavexPlanItem.
        SubscriptionScreen(
            viewModel = viewModel,
            item = navArgs.norsavexPlanItem,
            onSearchAddressClicked = { NorsavexOrderActions(0, this)() },
            onAddAddressClicked = { NorsavexOrderActions(1, this)() },
            onShowBottomNav = { mainActivity.setBottomNavigationVisible(it) },
            onAddVehicle = ::onAddVehicleClicked,
            onBackPressed = { NorsavexOrderActions(2, this)() },
            onGetStartedClicked = ::onGetStartedClicked,
            onChangeVehicleClicked = ::onChangeVehicleClicked,
            onTermsAndConditionsClicked = ::onTermsAndConditionsClicked
        )
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    /**
     * Runs on every resume, including the return from the add-vehicle activity, so TogglePtAction
     * is dispatched again each time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        viewModel.dispatch(TogglePtAction)
    }

    /**
     * Effects are collected through FlowCollector with this fragment before CheckVehicleAction is
     * dispatched; each new view sets up its own collection.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FlowCollector.collect(this, viewModel.effects, ::updateEffect)
        viewModel.dispatch(CheckVehicleAction)
    }

    private fun onGetStartedClicked() {
        // Places the order with the selected vehicle and the delivery address.
        viewModel.dispatch(LoadAccountAction)
    }

    private fun onChangeVehicleClicked(vehicle: Vehicle, vehicles: List<VehicleType>) {
    }

    /**
     * The vehicle picked in the vehicle picker becomes the order's vehicle.
     */
    fun returnedFromBackNorsavex(vehicle: Vehicle) {
        viewModel.dispatch(UpdateSelectedVehicle(vehicle))
    }

    private fun onTermsAndConditionsClicked() {
    }

    /**
     * previousFlow NORSAVEX and shouldNavigateToVehicles false are packed into the intent for the
     * add-vehicle activity.
     */
    private fun onAddVehicleClicked() {
        // The vehicle is added in the add-vehicle screen, which comes back here (toll-tag flow).
        val args = AddVehicleArgs(carParkMark = null, previousFlow = AddVehicleFlow.NORSAVEX, shouldNavigateToVehicles = false)
        activityLauncher.launch(AddVehicleIntents.createIntent(requireActivity(), args))
    }

    /**
     * The order effect is mapped to the next step here.
     */
    private fun updateEffect(effect: OrderTagEffect) {
        // For example, an OrderTagError passes its own error to showGenericError, TagOrderSuccess
        // navigates along go_to_order_success, and any other effect shows the generic error with
        // null.
        when (effect) {
            is TagOrderSuccess -> NavHostFragment.findNavController(this).navigate(R.id.go_to_order_success)
            is OrderTagError -> showGenericError(effect.error)
            else -> showGenericError(null)
        }
    }

}
