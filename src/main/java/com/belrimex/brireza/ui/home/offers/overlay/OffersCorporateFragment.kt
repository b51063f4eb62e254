/*
 * Shows a corporate screen whose button label includes the corporate URL string. Tapping the
 * button hands that same URL to route, using the fragment's context.
 */
package com.belrimex.brireza.ui.home.offers.overlay

import android.os.Bundle
import android.view.View
import app.network.BaseFragment
import com.belrimex.brireza.R
import com.belrimex.brireza.databinding.ScreenOffersCorporateBinding

class OffersCorporateFragment : BaseFragment(R.layout.screen_offers_corporate) {

    lateinit var binding: ScreenOffersCorporateBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is lateinit, so reading it before this assignment in onViewCreated would throw.
        binding = ScreenOffersCorporateBinding.bind(view)
        val url = getString(R.string.corporate_url)
        binding.button.text = getString(R.string.corporate_action, url)
        binding.button.setOnClickListener { url.route(requireContext()) }
    }
}
