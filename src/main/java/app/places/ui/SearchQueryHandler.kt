/*
 * Turns a string from the search screen into a view model action. For kind 0 it sends an
 * autocomplete request, and for any other kind it sends a details lookup. Both use the fragment's
 * view model and Places client.
 */
package app.places.ui

import app.norsavex.viewmodel.NorsavexViewModel
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.belrimex.brireza.ui.home.norsavex.search_address.SearchAddressFragment
import app.plans.SearchAddress
import app.plans.SearchAddressDetails
import kotlin.Unit
import kotlin.Function1

class SearchQueryHandler(val fragment: SearchAddressFragment, val kind: Int) : Function1<String, Unit> {
    override fun invoke(input: String) {
        if (kind == 0) {
            // The query is the raw input, restricted to the single country code listed.
            val request = FindAutocompletePredictionsRequest.builder().setQuery(input)
                .setCountries(listOf("IE")).build()
            // Both casts throw if the fragment's viewModel or placesClient is null or of another
            // type.
            val viewModel = fragment.viewModel as NorsavexViewModel
            val placesClient = fragment.placesClient as PlacesClient
            viewModel.dispatch(SearchAddress(placesClient, request))
        } else {
            (fragment.viewModel as NorsavexViewModel)
                .dispatch(
                    SearchAddressDetails(
                        fragment.placesClient as PlacesClient,
                        input
                    )
                )
        }
    }
}
