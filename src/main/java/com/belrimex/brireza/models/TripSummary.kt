/*
 * Trip summary held as five non-null strings, with Parcelable code generated by @Parcelize.
 */
package com.belrimex.brireza.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TripSummary(
    val date: String,
    val duration: String,
    val bikeId: String,
    val reservationId: String,
    val total: String
) : Parcelable
