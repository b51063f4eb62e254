package com.belrimex.brireza.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * Views of layout fragment_trip_summary (TripSummaryFragment, which looks them up itself): the
 * continue button and the texts of the ended trip; [zeroLabel], [zeroSubLabel] and [divider] show
 * instead of [totalText] and [costLabel] when the trip cost nothing.
 */
class FragmentTripSummaryBinding(
    private val rootView: ConstraintLayout,
    val continueButton: MaterialButton,
    val bikeIdText: TextView,
    val dateText: TextView,
    val durationText: TextView,
    val zeroLabel: TextView,
    val zeroSubLabel: TextView,
    val reservationIdText: TextView,
    val totalText: TextView,
    val costLabel: TextView,
    val divider: View,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
