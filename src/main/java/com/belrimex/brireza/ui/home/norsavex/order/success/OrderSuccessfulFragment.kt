/*
 * Shows the order confirmation screen, hides the bottom navigation and sends the user on to the
 * tags screen when they leave.
 */
package com.belrimex.brireza.ui.home.norsavex.order.success

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import app.network.ComposeFragment
import app.zalrelor.ui2.OrderSuccessScreen
import com.belrimex.brireza.ui.MainActivity
import androidx.navigation.fragment.NavHostFragment
import com.belrimex.brireza.R

class OrderSuccessfulFragment : ComposeFragment() {

    private val mainActivity by lazy { requireActivity() as MainActivity }

    @Composable
    override fun renderContent() {
        // The single callback navigates along go_to_norsavex_tags with the controller found from
        // this fragment.
        OrderSuccessScreen(
            { NavHostFragment.findNavController(this).navigate(R.id.go_to_norsavex_tags) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainActivity.setBottomNavigationVisible(false)
    }

}
