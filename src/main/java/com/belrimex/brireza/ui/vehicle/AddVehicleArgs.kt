/*
 * Parcelable launch options that AddVehicleActivity reads from its Intent; every field has a
 * default, so AddVehicleArgs() means an UNKNOWN flow, no mark and no vehicles-list navigation.
 */
package com.belrimex.brireza.ui.vehicle

import app.addvehicle.AddVehicleFlow
import android.os.Parcelable
import com.belrimex.brireza.models.CarParkMark
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddVehicleArgs (
    val carParkMark: CarParkMark? = null,
    val previousFlow: AddVehicleFlow = AddVehicleFlow.UNKNOWN,
    val shouldNavigateToVehicles: Boolean = false,
): Parcelable
