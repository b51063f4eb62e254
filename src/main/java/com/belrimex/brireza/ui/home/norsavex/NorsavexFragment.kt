/*
 * Hosts the norsavex screens by giving a child NavHostFragment its navigation graph once the view
 * exists. The layout check in onViewCreated fails fast, before the lazy navHostFragment lookup
 * would fail with a less readable error.
 */
package com.belrimex.brireza.ui.home.norsavex

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.network.BaseFragment
import com.belrimex.brireza.R

class NorsavexFragment : BaseFragment(R.layout.fragment_norsavex) {

    /**
     * Resolved on first use, from onViewCreated; the cast throws if the child fragment with this
     * id is absent or is not a NavHostFragment.
     */
    private val navHostFragment by lazy {
        childFragmentManager.findFragmentById(R.id.norsavex_nav_host) as NavHostFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // the layout must hold the navigation host container
        view as ConstraintLayout
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.norsavex_nav_host) == null) {
            val resourceName = view.resources.getResourceName(R.id.norsavex_nav_host)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The graph is set on every view creation, so each new view of this fragment starts the
        // host on the norsavex graph.
        val navController = navHostFragment.findNavController()
        navController.setGraph(R.navigation.norsavex_nav_graph)
    }

}
