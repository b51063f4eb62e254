package app.di

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.withTransaction
import app.components2.deleteAllVehicles
import app.components2.deleteVehicle
import app.components2.getVehicleByPlateSource
import app.components2.insertVehicle
import app.components2.updateDefaultVehicleId
import app.components2.VehicleDao
import app.components2.VehicleQueryTask
import app.components2.VehicleRepoFunction
import app.components2.VehicleSourceFunction
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class VehicleRepository(val vehiclesDao: VehicleDao) {

    /**
     * Suspends the caller and runs the insert on the IO dispatcher, so callers on any thread can
     * await it without blocking.
     */
    suspend fun saveVehicle(vehicle: Vehicle) {
        withContext(Dispatchers.IO) {
            vehiclesDao.insertVehicle(vehicle)
        }
    }

    /**
     * Blocks the calling thread until the DAO returns, even though the work runs on the IO
     * dispatcher.
     */
    fun getVehicle(): Vehicle? = runBlocking(Dispatchers.IO) {
        return@runBlocking vehiclesDao.getDefaultVehicle()
    }

    /**
     * Makes the vehicle with this id the default one; the vehicle that was the default before
     * loses the flag. Blocks the calling thread like getVehicle.
     */
    fun setDefaultVehicle(vehicleId: Int) = runBlocking(Dispatchers.IO) {
        val previous = vehiclesDao.getDefaultVehicle()
        if (previous != null && previous.vehicleId != vehicleId) {
            vehiclesDao.updateDefaultVehicleId(previous.vehicleId, false)
        }
        vehiclesDao.updateDefaultVehicleId(vehicleId, true)
    }

    fun getMotoristVehicles(): List<Vehicle> = runBlocking(Dispatchers.IO) {
        vehiclesDao.database.withTransaction(VehicleSourceFunction(vehiclesDao, VehicleSource.MOTORIST, 1) as suspend () -> Any?) as List<Vehicle>
    }

    fun getOopVehicles(): List<Vehicle> = runBlocking(Dispatchers.IO) {
        vehiclesDao.database.withTransaction(VehicleSourceFunction(vehiclesDao, VehicleSource.OOP, 1) as suspend () -> Any?) as List<Vehicle>
    }

    fun observeVehiclesBySource(vararg sources: VehicleSource): Flow<Any?> {
        // The vararg is copied once so the placeholder count and the binding loop see the same
        // sources in the same order.
        val sourceList = sources.toList()
        val dao = vehiclesDao
        val builder = StringBuilder()
        builder.append("SELECT * FROM local_vehicles WHERE source IN (")
        val size = sourceList.size
        // One placeholder per requested source
        appendPlaceholders(builder, size)
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size)
        // Bind positions are 1-based; with two sources they are 1 and 2.
        var index = 1
        for (source in sourceList) {
            query.bindString(index, VehicleDao.sourceToString(source))
            index++
        }
        val tables = arrayOf("local_vehicles")
        val task = VehicleQueryTask(dao, query, 1)
        return CoroutinesRoom.createFlow(dao.database, false, tables, task)
    }

    /** Deletes every stored vehicle, of all sources. */
    suspend fun clear() {
        withContext(Dispatchers.IO) { vehiclesDao.deleteAllVehicles() }
    }

    /** The stored vehicles with this plate; empty when none is stored. */
    suspend fun getVehicleByPlate(plate: String): List<Vehicle> = vehiclesDao.getVehicleByPlateSource(plate)

    /** Deletes the stored vehicles with this plate. */
    suspend fun deleteVehicleByPlate(plate: String) {
        vehiclesDao.deleteVehicle(plate)
    }

    /** Makes the stored vehicle with this id the default one (VehicleRepoFunction); nothing is deleted. */
    fun deleteVehicle(id: Int) {
        runBlocking(Dispatchers.IO) {
            val query = RoomSQLiteQuery.acquire("SELECT * FROM local_vehicles WHERE id=?", 1)
            // The Int id is widened to Long for binding.
            query.bindLong(1, id.toLong())
            val found = CoroutinesRoom.execute(vehiclesDao.database, false, CancellationSignal(), VehicleQueryTask(vehiclesDao, query, 4))
            // Only delete when a vehicle with this id exists
            if (found != null) {
                vehiclesDao.database.withTransaction(VehicleRepoFunction(vehiclesDao, id) as suspend () -> Any?)
            }
        }
    }
}
