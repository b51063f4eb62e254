package app.places.ui

import X8.p_2
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.belrimex.brireza.ui.home.norsavex.search_address.SearchAddressFragment
import app.plans.C_2 as SearchAddress
import d9.D_2 as SearchAddressDetails
import kotlin.Unit
import kotlin.jvm.functions.Function1

class SearchQueryHandler(val fragment: SearchAddressFragment, val kind: Int) : Function1<String, Unit> {
    override fun invoke(input: String) {
        // Only kind 0 builds an autocomplete request. Any other kind passes the raw input to
        // SearchAddressDetails.
        if (kind == 0) {
            // A new request is built for every input, and predictions are limited to the "IE"
            // country code.
            val request = FindAutocompletePredictionsRequest.builder().setQuery(input)
                .setCountries(fb.b_2.e("IE")).build()
            val viewModel = fragment.g0.value as p_2
            val placesClient = fragment.h0.value as PlacesClient
            viewModel.d(SearchAddress(placesClient, request))
        } else {
            (fragment.g0.value as p_2)
                .d(
                    SearchAddressDetails(
                        fragment.h0.value as PlacesClient,
                        input
                    )
                )
        }
    }
}
