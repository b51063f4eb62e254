package app.di

import android.os.CancellationSignal
import app.components2.VehicleDao
import app.components2.VehicleQueryTask
import app.components2.VehicleRepoFunction
import app.components2.VehicleSourceFunction
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class VehicleRepository(val vehiclesDao: VehicleDao) {

    /**
     * Suspends the caller and runs the insert on the IO dispatcher, so callers on any thread can
     * await it without blocking.
     */
    suspend fun saveVehicle(vehicle: Vehicle) {
        withContext(Dispatchers.IO) {
            vehiclesDao.insert(vehicle)
        }
    }

    /**
     * Blocks the calling thread until the DAO returns, even though the work runs on the IO
     * dispatcher.
     */
    fun getVehicle(): Vehicle? = runBlocking(Dispatchers.IO) {
        return@runBlocking vehiclesDao.getSelectedVehicle()
    }

    fun getMotoristVehicles(): List<Vehicle> = runBlocking(Dispatchers.IO) {
        R2.x_2.a(vehiclesDao.db, VehicleSourceFunction(vehiclesDao, VehicleSource.MOTORIST, 1)) as List<Vehicle>
    }

    fun getOopVehicles(): List<Vehicle> = runBlocking(Dispatchers.IO) {
        R2.x_2.a(vehiclesDao.db, VehicleSourceFunction(vehiclesDao, VehicleSource.OOP, 1)) as List<Vehicle>
    }

    fun observeVehiclesBySource(vararg sources: VehicleSource): Ab.k_2 {
        // The vararg is copied once so the placeholder count and the binding loop see the same
        // sources in the same order.
        val sourceList = sources.toList()
        val dao = vehiclesDao
        val builder = StringBuilder()
        builder.append("SELECT * FROM local_vehicles WHERE source IN (")
        val size = sourceList.size
        // One placeholder per requested source
        o5.j6_2.a(size, builder)
        val query = R2.z.l(size, builder.append(")").toString())
        // Bind positions are 1-based; with two sources they are 1 and 2.
        var index = 1
        for (source in sourceList) {
            query.p(index, VehicleDao.vehicleSourceToString(source))
            index++
        }
        val tables = arrayOf("local_vehicles")
        val task = VehicleQueryTask(dao, query, 1)
        return Ab.k_2(R2.d_2(dao.db, tables, task, null))
    }

    fun deleteVehicle(id: Int) {
        runBlocking(Dispatchers.IO) {
            val query = R2.z.l(1, "SELECT * FROM local_vehicles WHERE id=?")
            // The Int id is widened to Long for binding.
            query.N(1, id.toLong())
            val found = app.zalrelor.ui2.Z5_2.a(vehiclesDao.db, CancellationSignal(), VehicleQueryTask(vehiclesDao, query, 4))
            // Only delete when a vehicle with this id exists
            if (found != null) {
                R2.x_2.a(vehiclesDao.db, VehicleRepoFunction(vehiclesDao, id))
            }
        }
    }
}
