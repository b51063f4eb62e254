/*
 * Hosts the new-tag screen. It enables edge-to-edge before super.onCreate, sets the new-tag
 * layout, and shows an up button on the toolbar.
 */
package com.belrimex.brireza.ui.profile.offstreetparking.easy_trip

import android.os.Bundle
import com.belrimex.brireza.R
import app.network.BaseActivity
import androidx.activity.enableEdgeToEdge

class OffStreetParkingNewTagActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_off_street_parking_new_tag)

        setupToolbar()

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
    }
}
