/*
 * Lets the user mark EasyTrip or QPark as the preferred off-street parking provider. Card clicks
 * write the choice to UserPrefs and pass it to OffStreetParkingViewModel. The view model's state
 * emissions restyle both cards, and its effects start OffStreetParkingEasyTripActivity or
 * OffStreetParkingQParkActivity. Card styles are read from UserPrefs, not from the state object,
 * so UserPrefs must be written before the view model is notified. Every resume dispatches Resumed
 * to the view model.
 */
package com.belrimex.brireza.ui.profile.offstreetparking.landing

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.belrimex.brireza.R
import com.belrimex.brireza.databinding.OffStreetParkingLandingBinding
import app.zalrelor.ui2.FlowCollector.collect as collectIn
import landing.OffStreetParkingAction
import landing.OffStreetParkingEffect
import landing.OffStreetParkingState
import landing.OffStreetParkingViewModel
import app.network.BaseActivity
import app.parking.UserPrefs
import androidx.activity.enableEdgeToEdge
import android.content.Intent
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingEasyTripActivity
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.OffStreetParkingQParkActivity

class OffStreetParkingLandingActivity : BaseActivity() {

    private lateinit var binding: OffStreetParkingLandingBinding
    /**
     * Built with the default factory, unlike the other screens that pass viewModelFactory.
     */
    private val viewModel: OffStreetParkingViewModel by viewModels()

    /**
     * These lazy resources load on the first updateCardStyles call, which comes after
     * setContentView, and are then shared by both cards.
     */
    private val checkIcon by lazy {
        ContextCompat.getDrawable(this, R.drawable.ic_baseline_check)
    }

    private val strokeColor by lazy {
        ContextCompat.getColor(this, R.color.colorPrimary)
    }

    private val activeBackground by lazy {
        ContextCompat.getDrawable(this, R.drawable.bg_ticket_status_active)
    }

    private val inactiveBackground by lazy {
        ContextCompat.getDrawable(this, R.drawable.bg_filter_inactive)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        binding = OffStreetParkingLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        UserPrefs.markOffStreetParkingSeen()

        // The flag is written before the view model is told, so any restyle that follows already
        // sees the new value. The other card's flag is left as it is.
        binding.cardOne.setOnClickListener {
            UserPrefs.setEasyTripOsp(true)
            viewModel.onEasyTripOspChanged(true)
        }

        binding.cardTwo.setOnClickListener {
            UserPrefs.setQParkOsp(true)
            viewModel.onQParkOspChanged(true)
        }

        // Styles the cards from stored preferences at once, before any state emission arrives.
        updateCardStyles()

        // Effects are collected before state, and both collections are tied to this activity.
        collectIn(this, viewModel.effects, ::updateEffect)
        collectIn(this, viewModel.state, ::updateState)
    }

    override fun onResume() {
        super.onResume()

        viewModel.dispatch(OffStreetParkingAction.Resumed)
    }

    /**
     * The state value is ignored. Every emission restyles both cards from UserPrefs.
     */
    private fun updateState(state: OffStreetParkingState) {
        updateCardStyles()
    }

    /** The chosen provider's screen follows the landing screen. */
    private fun updateEffect(effect: OffStreetParkingEffect) {
        when (effect) {
            OffStreetParkingEffect.OpenEasyTrip ->
                startActivity(Intent(this, OffStreetParkingEasyTripActivity::class.java))
            OffStreetParkingEffect.OpenQPark ->
                startActivity(Intent(this, OffStreetParkingQParkActivity::class.java))
        }
    }

    private fun updateCardStyles() {
        // The local copy reads the lateinit binding once. Calling this before onCreate sets the
        // binding would throw.
        val binding = binding

        // Example: when true, cardOne gets a border_size_single stroke in colorPrimary, and
        // titleOne shows the preferred text on the active background with the check icon at its
        // start. When false, the stroke width is 0, titleOne shows the EasyTrip title on the
        // inactive background, and the icon is removed.
        val easyTripOsp = UserPrefs.isEasyTripOsp()
        binding.cardOne.apply {
            if (easyTripOsp) {
                strokeWidth = this@OffStreetParkingLandingActivity.resources.getDimensionPixelSize(R.dimen.border_size_single)
                strokeColor = this@OffStreetParkingLandingActivity.strokeColor
                binding.titleOne.apply {
                    background = activeBackground
                    text = getString(R.string.off_street_parking_preferred)
                    setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null)
                }
            } else {
                // strokeColor is left unchanged here, because a zero width draws no stroke.
                strokeWidth = 0
                binding.titleOne.apply {
                    background = inactiveBackground
                    text = getString(R.string.off_street_parking_easy_trip_title)
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }

        // Uses the same rules as cardOne, applied to cardTwo and titleTwo with the QPark title.
        val qPark = UserPrefs.isQParkOsp()
        binding.cardTwo.apply {
            if (qPark) {
                strokeWidth = this@OffStreetParkingLandingActivity.resources.getDimensionPixelSize(R.dimen.border_size_single)
                strokeColor = this@OffStreetParkingLandingActivity.strokeColor
                binding.titleTwo.apply {
                    background = activeBackground
                    text = getString(R.string.off_street_parking_preferred)
                    setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null)
                }
            } else {
                strokeWidth = 0
                binding.titleTwo.apply {
                    background = inactiveBackground
                    text = getString(R.string.off_street_parking_qpark_title)
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
    }

    companion object {
        /** Opens the landing screen, where the user picks the preferred off-street provider. */
        fun start(activity: android.app.Activity) {
            // Any Activity can start the landing screen, and no extras are passed.
            activity.startActivity(Intent(activity, OffStreetParkingLandingActivity::class.java))
        }
    }
}
