/*
 * Pairs an offer with its list of locations and a closest distance, made Parcelable so it can be
 * passed through a Bundle.
 */
package com.belrimex.brireza.ui.home.offers.model

import android.os.Parcelable
import com.belrimex.brireza.models.Location
import com.belrimex.brireza.models.Offer
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfferWithLocations(
    val offer: Offer,
    val locations: List<Location>,
    val closestDistance: Float
) : Parcelable
