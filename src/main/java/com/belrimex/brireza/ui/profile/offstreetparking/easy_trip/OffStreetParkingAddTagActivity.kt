package com.belrimex.brireza.ui.profile.offstreetparking.easy_trip

import android.os.Bundle
import androidx.fragment.app.commit
import com.belrimex.brireza.R
import app.network.BaseActivity
import app.parking.offstreet.OffStreetParkingConfirmFragment

class OffStreetParkingAddTagActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_off_street_parking_add_tag)
        setupToolbar()

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // replace runs only on first creation, so after recreation the restored confirm fragment is
        // kept as it was.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.content_container, OffStreetParkingConfirmFragment())
            }
        }
    }
}
