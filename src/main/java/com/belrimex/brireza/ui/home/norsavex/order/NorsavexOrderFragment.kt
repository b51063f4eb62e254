package com.belrimex.brireza.ui.home.norsavex.order

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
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
import com.belrimex.brireza.ui.MainActivity
import app.plans.ZalreLorResult as OrderTagEffect

/**
 * Purchase flow
 */
class NorsavexOrderFragment : ComposeFragment() {

    private val mainActivity by lazy { requireActivity() as MainActivity }
    /**
     * Scoped to the parent fragment, so state is shared with the other norsavex screens under the
     * same host.
     */
    private val viewModel: NorsavexViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val navArgs: NorsavexOrderFragmentArgs by navArgs()

    /**
     * Registered at construction, because result launchers must be registered before the fragment
     * reaches CREATED.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    @Composable
    override fun renderContent() {
        // The plan comes from nav args, so navigation to this screen must supply norsavexPlanItem.
        SubscriptionScreen(
            viewModel = viewModel,
            plan = navArgs.norsavexPlanItem,
            onChangePaymentClicked = { },
            onAddPaymentClicked = { },
            onPtCheckChange = { },
            onAddVehicleClicked = ::onAddVehicleClicked,
            onClose = { },
            onGetStartedClicked = ::onGetStartedClicked,
            onChangeVehicleClicked = ::onChangeVehicleClicked,
            onTermsAndConditionsClicked = ::onTermsAndConditionsClicked
        )
    }

    /**
     * Injection runs before super.onAttach so dependencies are ready for attach-time work.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Dispatched on every resume, including a return from another screen or activity, not only
        // on first display.
        viewModel.dispatch(TogglePtAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The collector is attached before CheckVehicleAction is dispatched, so effects the check
        // emits have a subscriber.
        FlowCollector.collect(this, viewModel.effects, ::updateEffect)
        viewModel.dispatch(CheckVehicleAction)
    }

    private fun onGetStartedClicked() {
    }

    private fun onChangeVehicleClicked(vehicle: Vehicle, vehicles: List<Vehicle>) {
    }

    private fun onTermsAndConditionsClicked() {
    }

    private fun onAddVehicleClicked() {
    }

    private fun updateEffect(effect: OrderTagEffect) {
    }

}
