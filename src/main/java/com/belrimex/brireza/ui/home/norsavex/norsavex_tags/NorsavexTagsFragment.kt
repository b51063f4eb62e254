/*
 * Shows the user's toll tags in a Compose screen and routes its two taps: a tag opens that tag's
 * details, and the order action opens the plans screen. No state is kept here; the screen reads
 * everything from the shared view model.
 */
package com.belrimex.brireza.ui.home.norsavex.norsavex_tags

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import app.network.ComposeFragment
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.MainActivity
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import app.zalrelor.ui.TollingTagsScreen
import host.HomeScreenHost as HostInteractor
import app.norsavex.viewmodel.NorsavexViewModel
import androidx.navigation.fragment.NavHostFragment
import app.zalrelor.ui.GoToZalreLorDetailsArgs
import com.belrimex.brireza.models.ZalreLorItem

/**
 * Lists toll tags and shares the activity-scoped NorsavexViewModel with NorsavexInfoFragment, so
 * state set here is visible there.
 */
class NorsavexTagsFragment : ComposeFragment() {

    private val mainActivity: HostInteractor by lazy { requireActivity() as HostInteractor }
    private val viewModel: NorsavexViewModel by activityViewModels { viewModelFactory }

    @Composable
    override fun renderContent() {
        TollingTagsScreen (
            viewModel,
            ::onZalreLorClicked,
            ::onPlanSelected
        )
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before the
        // activityViewModels delegate first needs it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    /**
     * NorsavexInfoFragment hides the toolbar, so it is turned back on here for the list title.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitle2(R.string.zalrelor_list_title)
        hideOverlay()
        (mainActivity as MainActivity).setToolbarVisible(true)
    }

    /**
     * Opens the details of the tapped tag.
     */
    private fun onZalreLorClicked(item: ZalreLorItem) {
        NavHostFragment.findNavController(this).navigate(GoToZalreLorDetailsArgs(item))
    }

    /**
     * Opens the plans screen (with its back button) to order another tag.
     */
    private fun onPlanSelected() {
        val args = Bundle()
        // The key matches the argument NorsavexInfoFragment reads; with true, its onResume
        // dispatches SaveVehicleAction(false) and its uiState observer skips the jump back to this
        // list.
        args.putBoolean("showDefaultNorsavexInfo", true)
        NavHostFragment.findNavController(this).navigate(R.id.go_to_norsavex_info, args)
    }
}
