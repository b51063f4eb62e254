package com.belrimex.brireza.ui.profile.offstreetparking.easy_trip

import app.network3.BrireZaApi
import app.network3.BrireZaApi2
import kotlinx.coroutines.launch
import app.parking.offstreet.loadVehicles
import app.parking.offstreet.OffStreetParkingSelectFragment

class OffStreetParkingNewTagFragment : OffStreetParkingSelectFragment() {
    lateinit var brireZaApi2: BrireZaApi2
    lateinit var brireZaApi: BrireZaApi

    /**
     * This runs on every onStart, so vehicles reload each time the fragment restarts while
     * no vehicles are known.
     */
    override fun onStart() {
        super.onStart()

        if (viewModel.vehicles.isEmpty()) {
            showProgress(true)
            launch(job2) {
                loadVehicles(this@OffStreetParkingNewTagFragment)
            }
        }
    }
}
