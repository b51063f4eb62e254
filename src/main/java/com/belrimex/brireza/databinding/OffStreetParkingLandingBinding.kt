/*
 * Holds the two landing cards and their titles, built by inflating off_street_parking_landing
 * without a parent and then binding its four required views.
 */
package com.belrimex.brireza.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.R
import com.google.android.material.card.MaterialCardView

/**
 * Views of layout off_street_parking_landing (OffStreetParkingLandingActivity): the EasyTrip card
 * [cardOne] with its [titleOne] and the Q-Park card [cardTwo] with its [titleTwo].
 */
class OffStreetParkingLandingBinding(
    private val rootView: LinearLayout,
    val cardOne: MaterialCardView,
    val titleOne: AppCompatTextView,
    val cardTwo: MaterialCardView,
    val titleTwo: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With a null parent and no attach, the root's own layout_ attributes get no LayoutParams
         * until the view is added somewhere.
         */
        fun inflate(inflater: LayoutInflater): OffStreetParkingLandingBinding =
            bind(inflater.inflate(R.layout.off_street_parking_landing, null, false))

        fun bind(view: View): OffStreetParkingLandingBinding {
            // This local require shadows Kotlin's standard require inside bind; it returns the
            // view or throws an exception that names the missing id.
            fun <T : View> require(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return OffStreetParkingLandingBinding(
                view as LinearLayout,
                require(R.id.card_one),
                require(R.id.title_one),
                require(R.id.card_two),
                require(R.id.title_two)
            )
        }
    }
}
