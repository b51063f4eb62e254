/*
 * Shows the delivery details form in Compose and hands its submit, cancel and postcode lookup
 * events to DeliveryDetailsActions objects. The bottom navigation is hidden while this screen is
 * shown.
 */
package com.belrimex.brireza.ui.home.norsavex.delivery_details

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.network.ComposeFragment
import app.norsavex.viewmodel.NorsavexViewModel
import app.zalrelor.ui2.ProfileContent
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import com.belrimex.brireza.ui.MainActivity
import norsavex.delivery.DeliveryDetailsFragmentArgs
import norsavex.delivery.DeliveryDetailsActions

/**
 * Delivery Details
 */

class DeliveryDetailsFragment : ComposeFragment() {

    /**
     * Lazy and cast on first use, so it must only be read while the fragment is attached to a
     * MainActivity.
     */
    private val mainActivity by lazy { requireActivity() as MainActivity }
    /**
     * Scoped to the activity, so sibling screens under the same host share one
     * NorsavexViewModel and its state.
     */
    val viewModel: NorsavexViewModel by activityViewModels { viewModelFactory }
    val navArgs: DeliveryDetailsFragmentArgs by navArgs()

    @Composable
    override fun renderContent() {
        // Each callback builds a fresh DeliveryDetailsActions from this fragment and a numeric
        // code and invokes it at once; the code alone selects the action.
        ProfileContent(
            viewModel,
            onSubmitProfileDetails = { DeliveryDetailsActions(this, 4)() },
            onCancelProfileDetails = { DeliveryDetailsActions(this, 3)() },
            onPostcodeLookUp = { DeliveryDetailsActions(this, 2)() },
        )
    }

    /**
     * Injection runs before super.onAttach, so viewModelFactory is set before the
     * activityViewModels delegate can create the view model.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super.onViewCreated is not called here; the only step is hiding the bottom navigation.
        mainActivity.setBottomNavigationVisible(false)
    }

}
