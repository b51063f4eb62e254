/*
 * Declares a Room database whose abstract accessors each hand out one DAO type. Room supplies the
 * implementations, so callers get a DAO through these methods rather than building one.
 */
package com.belrimex.brireza.db

import androidx.room.RoomDatabase

import app.components2.EnabledOfferDao
import app.components2.LocationDao
import app.components2.MapLayerDao
import app.components2.ComponentHolder
import app.components2.OfferDao
import app.components2.OfferStatements
import app.components2.VehicleStatements
import app.components2.LocalVehicleStatements
import app.components2.VehicleDao

abstract class BrireZaDb : RoomDatabase() {
    abstract fun tagDao(): EnabledOfferDao

    abstract fun locationDao(): LocationDao

    abstract fun mapLayerDao(): MapLayerDao

    abstract fun mapPinDao(): ComponentHolder

    abstract fun offerDao(): OfferDao

    /**
     * Return types follow the declared type, not the accessor name: vehicleDao returns
     * OfferStatements and cacheDao returns VehicleDao.
     */
    abstract fun vehicleDao(): OfferStatements

    abstract fun sensorDao(): VehicleStatements

    abstract fun appDao(): LocalVehicleStatements

    abstract fun cacheDao(): VehicleDao
}
