/*
 * Runs the address search screen on the shared NorsavexViewModel, with a lazily built PlacesClient
 * for lookups. Query and selection events go to SearchQueryHandler, and the clear and update
 * events go to SearchAddressLambda. On view creation it hides the bottom navigation, starts
 * collecting search effects and dispatches DismissSheetAction. Every search effect runs the same
 * SearchAddressLambda step as the screen's address update callback.
 */
package com.belrimex.brireza.ui.home.norsavex.search_address

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.network.ComposeFragment
import app.places.ui.SearchAddressFragmentArgs
import app.plans.DismissSheetAction
import app.norsavex.viewmodel.NorsavexViewModel
import app.zalrelor.ui2.FlowCollector
import app.zalrelor.ui2.SearchAddressScreen
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import com.belrimex.brireza.ui.MainActivity
import app.plans.PlansCleared as SearchAddressEffect
import app.places.ui.SearchAddressLambda
import app.places.ui.SearchQueryHandler
import com.google.android.libraries.places.api.net.PlacesClient

class SearchAddressFragment : ComposeFragment() {

    /**
     * Lazy, so the cast to MainActivity happens in onViewCreated, once the fragment is attached.
     */
    private val mainActivity by lazy { requireActivity() as MainActivity }
    /**
     * Scoped to the activity, so the address search shares NorsavexViewModel state with its
     * sibling screens.
     */
    val viewModel: NorsavexViewModel by activityViewModels { viewModelFactory }
    private val navController by lazy { findNavController() }
    val navArgs: SearchAddressFragmentArgs by navArgs()
    /** The Places client the address search asks for predictions and place details. */
    val placesClient: PlacesClient by lazy { SearchAddressLambda(this, 2)() as PlacesClient }

    @Composable
    override fun renderContent() {
        // The handlers differ only by their numeric code: SearchQueryHandler 1 handles a chosen
        // prediction and 0 handles typed query text, while SearchAddressLambda 3 clears the
        // selected address and 4 handles the address update.
        SearchAddressScreen(
            viewModel,
            onClearSelectedAddress = { SearchAddressLambda(this, 3)() },
            onSearchAddressSelected = SearchQueryHandler(this, 1),
            onAddressQueryUpdate = SearchQueryHandler(this, 0),
            onSearchAddressUpdate = { SearchAddressLambda(this, 4)() }
        )
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    /**
     * The effect collector is set up before DismissSheetAction is dispatched, and each new view
     * sets up its own collection.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainActivity.setBottomNavigationVisible(false)
        FlowCollector.collect(this, viewModel.searchEffects, ::updateEffect)
        viewModel.dispatch(DismissSheetAction)
    }

    /**
     * The effect's content is not read: any PlansCleared value triggers the SearchAddressLambda
     * code 4 step.
     */
    private fun updateEffect(effect: SearchAddressEffect) {
        // The looked-up place is in the address fields: go on to the delivery details.
        SearchAddressLambda(this, 4)()
    }

}
