package com.belrimex.brireza.db

import R2.t_2

import app.components2.EnabledOfferDao
import app.components2.LocationDao
import app.components2.MapLayerDao
import app.components2.ComponentHolder
import app.components2.OfferDao
import app.components2.OfferStatements
import app.components2.VehicleStatements
import app.components2.LocalVehicleStatements
import app.components2.VehicleDao

/**
 * Abstract, so an implementation supplies every accessor below; callers reach all these DAOs
 * through one instance of this class.
 */
abstract class BrireZaDb : t_2() {
    abstract fun tagDao(): EnabledOfferDao

    abstract fun locationDao(): LocationDao

    abstract fun mapLayerDao(): MapLayerDao

    abstract fun componentDao(): ComponentHolder

    abstract fun settingsDao(): OfferDao

    abstract fun vehicleDao(): OfferStatements

    abstract fun getVehicleGroupDao(): VehicleStatements

    abstract fun getLocalVehicleDao(): LocalVehicleStatements

    abstract fun getCacheDao(): VehicleDao
}
