/*
 * Keeps vehicle rows in VehicleDao in step by source, default flag and plate. syncVehicleByPlate
 * is the entry point for one vehicle: it either refreshes a row found by plate or inserts the
 * vehicle. refreshVehicleSource then picks between a full update with source MOTORIST_AND_ACCOUNT
 * and a plate-and-label update.
 */
@file:JvmName("VehicleSourceSync")

package app.vehicle.sync

import app.components2.VehicleDao
import app.components2.getParkingVehicle
import app.components2.getVehicleByPlateSource
import app.components2.getVehicleSource
import app.components2.insertVehicle
import app.components2.removeVehicleSourceAccount
import app.components2.setMotoristVehicleMergeUsesAccount
import app.components2.updateDefaultVehicleId
import app.components2.updateTicketDetails
import app.components2.updateVehicleDetails
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleSource

/**
 * For ACCOUNT or MOTORIST, the remove call is followed by a merge call naming the opposite source;
 * any other source gets only the remove call.
 */
suspend fun VehicleDao.syncSource(source: VehicleSource) {
    when (source) {
        VehicleSource.ACCOUNT -> {
            removeVehicleSourceAccount(VehicleSource.ACCOUNT)
            setMotoristVehicleMergeUsesAccount(VehicleSource.MOTORIST, VehicleSource.MOTORIST_AND_ACCOUNT)
        }
        VehicleSource.MOTORIST -> {
            removeVehicleSourceAccount(VehicleSource.MOTORIST)
            setMotoristVehicleMergeUsesAccount(VehicleSource.ACCOUNT, VehicleSource.MOTORIST_AND_ACCOUNT)
        }
        else -> removeVehicleSourceAccount(source)
    }
}

/**
 * Clears the current parking vehicle's flag before setting the new one, so when both ids match the
 * row ends up true.
 */
suspend fun VehicleDao.setSourceForVehicleId(vehicleId: Int) {
    getParkingVehicle()?.let { previous ->
        updateDefaultVehicleId(id = previous.vehicleId, isDefault = false)
    }
    updateDefaultVehicleId(id = vehicleId, isDefault = true)
}

suspend fun VehicleDao.refreshVehicleSource(parkingVehicle: Vehicle) {
    val source = parkingVehicle.source
    val id = parkingVehicle.vehicleId
    val parkingSourceDb = getVehicleSource(id)
    // Example: stored ACCOUNT against incoming MOTORIST_AND_ACCOUNT differ, so the full update
    // runs.
    if (source != parkingSourceDb) {
        updateVehicleDetails(
            vehiclePlate = parkingVehicle.vehiclePlate,
            vehicleLabel = parkingVehicle.vehicleLabel,
            source = VehicleSource.MOTORIST_AND_ACCOUNT,
            vehicleId = id
        );
    } else {
        updateTicketDetails(
            parkingVehicle.vehiclePlate,
            parkingVehicle.vehicleLabel,
            id
        )
    }
}

/**
 * A plate match is copied with the incoming id, plate and label and source MOTORIST_AND_ACCOUNT
 * before refreshing.
 */
suspend fun VehicleDao.syncVehicleByPlate(vehicle: Vehicle) {
    val parkingVehicle =
        getVehicleByPlateSource(vehicle.vehiclePlate).firstOrNull()?.copy(
            vehicleId = vehicle.vehicleId,
            vehiclePlate = vehicle.vehiclePlate,
            vehicleLabel = vehicle.vehicleLabel,
            source = VehicleSource.MOTORIST_AND_ACCOUNT
        )
    if (parkingVehicle != null) {
        refreshVehicleSource(parkingVehicle)
    } else {
        val insertId = insertVehicle(vehicle)
        // Any id other than -1 ends here; only -1 falls through to a refresh with the vehicle
        // unchanged.
        if (insertId != -1L) {
            return
        }
        refreshVehicleSource(vehicle)
    }
}
