package com.belrimex.brireza.ui.home.norsavex.norsavex_info

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.network.ComposeFragment
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.MainActivity
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import host.HomeScreenHost as HostInteractor
import app.parking.UserPrefs
import app.norsavex.viewmodel.NorsavexViewModel
import app.plans.DismissSheetAction
import app.plans.ResetFormAction
import app.plans.SaveVehicleAction
import app.plans.SubscriptionScreen
import app.plans.TogglePtAction
import app.plans.NorsavexInfoFragmentArgs
import app.plans.NorsavexPaymentArgs
import app.plans.ErrorState
import app.plans.GoToNorsavexOrder
import app.plans.NorsavexInfoError
import app.plans.VehicleAddedEvent
import androidx.navigation.fragment.NavHostFragment
import com.belrimex.brireza.models.SubscriptionPlans
import app.zalrelor.ui2.FlowCollector
import app.zalrelor.ui2.putBooleanPref

/**
 * Shows the norsavex subscription screen. State lives in the activity-scoped NorsavexViewModel, so
 * other fragments of the same activity share it.
 */
class NorsavexInfoFragment : ComposeFragment() {

    private val mainActivity: HostInteractor by lazy { requireActivity() as HostInteractor }
    private val viewModel: NorsavexViewModel by activityViewModels { viewModelFactory }
    private val planViewModel: NorsavexInfoFragmentArgs by navArgs()

    /** The payment argument, read when the user goes on to the order (app/ui/links/UiEventHandler 19). */
    val navArgs: Lazy<NorsavexPaymentArgs> = navArgs()

    @Composable
    override fun renderContent() {
        val subScreen = planViewModel.showDefaultNorsavexInfo
        SubscriptionScreen(
            viewModel,
            subScreen,
            { requireActivity().onBackPressed() },
            this::onPlanSelected,
            this::onGetStartedClicked
        )
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before the lazy
        // viewModel first reads it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, not only on first
        // creation.
        viewModel.dispatch(TogglePtAction)
        // The inverse of the nav argument: opening the default info screen sends
        // SaveVehicleAction(false).
        val restorePrevious = !planViewModel.showDefaultNorsavexInfo
        viewModel.dispatch(SaveVehicleAction(restorePrevious))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FlowCollector.collect(this, viewModel.errorEffects, this::updateEffect)
        // A user who holds tags, as this screen's own check finds (SaveVehicleAction(true) in
        // onResume), is shown the tags. An event left from an earlier load (after an order or a
        // change) arrives before onResume and is dropped; so is any when the tags asked for the plans.
        viewModel.uiState.observe(viewLifecycleOwner) {
            if (it == VehicleAddedEvent && isResumed && !planViewModel.showDefaultNorsavexInfo) {
                NavHostFragment.findNavController(this).navigate(R.id.go_to_norsavex_tags)
            }
        }
        (mainActivity as MainActivity).setToolbarVisible(false)
        (mainActivity as MainActivity).setBottomNavigationVisible(true)
        // The shared view model outlives this view, so form and sheet state from an earlier visit
        // are cleared here.
        viewModel.dispatch(ResetFormAction)
        viewModel.dispatch(DismissSheetAction)

        // Show the opt-out alert once, then clear the flag
        val prefs = UserPrefs
        // A null preferences object or a missing key reads as false, so no alert is shown.
        if (prefs.getPreferences()?.getBoolean("displayNorsavexOptOutAlert", false) == true) {
            showSuccessPair(R.string.tag_till_card_title, R.string.tag_till_card_subt)
            prefs.getPreferences()?.putBooleanPref("displayNorsavexOptOutAlert", false)
        }
    }

    /**
     * The plan the user tapped becomes the selected one, which turns the get-started button on.
     */
    private fun onPlanSelected(plan: SubscriptionPlans) {
        viewModel.selectedPlan.value = plan
    }

    /**
     * Opens the order screen with the selected plan.
     */
    private fun onGetStartedClicked() {
        val plan = viewModel.selectedPlan.value ?: return
        NavHostFragment.findNavController(this).navigate(GoToNorsavexOrder(plan))
    }

    /**
     * A failed plans or opt-out request: the server's message, or the generic error when the
     * request got no answer.
     */
    private fun updateEffect(effect: ErrorState) {
        showGenericError((effect as? NorsavexInfoError)?.error)
    }

}
