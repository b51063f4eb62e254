/*
 * Forwards the tag number, order reference and Vehicle from the starting intent into a new
 * BrireZaFragment's arguments under the same keys, then hosts that fragment in content_container
 * under a toolbar with an up button.
 */
package com.belrimex.brireza.ui.profile.offstreetparking.easy_trip

import android.os.Bundle
import androidx.fragment.app.commit
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Vehicle
import app.network.BaseActivity
import app.parking.offstreet.BrireZaFragment

class OffStreetBrireZaDetailsActivity : BaseActivity() {
    /**
     * The same keys serve as intent extras and as BrireZaFragment argument keys, so both sides
     * must use these names.
     */
    companion object {
        const val ARG_TAG_NUMBER = "arg.tag_number"
        const val ARG_ORDER_REFERENCE = "arg.order_reference"
        const val ARG_VEHICLE = "arg.vehicle"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_off_street_parking_tag_details)

        setupToolbar()

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // A missing extra gives null here, and the null is copied into the fragment's arguments as
        // it is.
        val tagNumber = intent.getStringExtra(ARG_TAG_NUMBER)
        val orderReference = intent.getStringExtra(ARG_ORDER_REFERENCE)
        val vehicle = intent.getParcelableExtra<Vehicle>(ARG_VEHICLE)

        // A fresh fragment is built on every creation, but it is only attached below on first
        // creation.
        val fragment = BrireZaFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TAG_NUMBER, tagNumber)
                putString(ARG_ORDER_REFERENCE, orderReference)
                putParcelable(ARG_VEHICLE, vehicle)
            }
        }

        // After recreation the fragment manager restores the earlier BrireZaFragment with its
        // saved arguments, so a new replace here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.content_container, fragment)
            }
        }
    }
}
