/*
 * Shows a get-started screen whose single button navigates to the show_auth destination. Dagger
 * injection is done in onAttach.
 */
package com.belrimex.brireza.ui.home.offers.overlay

import android.content.Context
import android.os.Bundle
import android.view.View
import app.network.BaseFragment
import com.belrimex.brireza.R
import com.belrimex.brireza.databinding.ScreenOffersGetStartedBinding
import dagger.android.support.AndroidSupportInjection as FragmentInjector

class OffersGetStartedFragment : BaseFragment(R.layout.screen_offers_get_started) {

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members are already set when the base
        // class's attach logic runs.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ScreenOffersGetStartedBinding.bind(view)
        // The binding stays local because only this click listener needs it.
        binding.button.setOnClickListener { navigate(R.id.show_auth) }
    }
}
