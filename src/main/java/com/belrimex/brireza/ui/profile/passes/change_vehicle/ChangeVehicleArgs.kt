/*
 * Bundles the change-vehicle screen's arguments as a Parcelable for passing through a Bundle; only
 * currentVehicle is required, and it may be null.
 */
package com.belrimex.brireza.ui.profile.passes.change_vehicle

import app.addvehicle.AddVehicleFlow
import android.os.Parcelable
import com.belrimex.brireza.models.Vehicle
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangeVehicleArgs(
    val currentVehicle: Vehicle?,
    val headerText: String? = null,
    val vehiclesToExclude: List<String> = emptyList(),
    val previousFlow: AddVehicleFlow = AddVehicleFlow.UNKNOWN
) : Parcelable
