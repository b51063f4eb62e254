/*
 * Opens the off-street parking screen, records that the user has seen it, and starts one of two
 * background loaders that receive this activity. On resume it can swap the content to
 * OffStreetParkingNewTagFragment when a new tag is pending and the view model holds no recent
 * tags.
 */
package com.belrimex.brireza.ui.profile.offstreetparking.easy_trip

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import app.network3.BrireZaApi2
import com.belrimex.brireza.R
import kotlinx.coroutines.launch
import app.network.BaseActivity
import app.parking.UserPrefs
import androidx.activity.enableEdgeToEdge
import app.parking.offstreet.loadUserVehicles
import app.parking.offstreet.loadTagList
import app.flow2.BrireZaViewModel

class OffStreetParkingEasyTripActivity : BaseActivity() {
    val viewModel: BrireZaViewModel by viewModels { viewModelFactory }
    /**
     * Starts false. In this class it is only read in onResume, so while it stays false onResume
     * changes nothing.
     */
    var pendingNewTag = false
    lateinit var brireZaApi2: BrireZaApi2

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_off_street_parking)
        // This runs on every creation, including recreation, so the seen flag is rewritten each
        // time.
        UserPrefs.markOffStreetParkingSeen()
        setupToolbar()

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // Both branches show progress. Which loader runs depends only on whether featureManager is
        // vehicles are known yet: vehicles (then tags) when there are none, the tag list otherwise.
        if (viewModel.vehicles.isEmpty()) {
            setProgressVisible(true)
            // The loader receives this activity and runs in a coroutine started with
            // networkListener.
            launch(networkListener) {
                loadUserVehicles(this@OffStreetParkingEasyTripActivity)
            }
        } else {
            setProgressVisible(true)
            launch(networkListener) {
                loadTagList(this@OffStreetParkingEasyTripActivity)
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so each return to the screen replaces the content again while
        // both conditions hold.
        if (pendingNewTag && viewModel.recentTags.isEmpty()) {
            supportFragmentManager.commit {
                replace(R.id.content_container, OffStreetParkingNewTagFragment())
            }
        }
    }
}
