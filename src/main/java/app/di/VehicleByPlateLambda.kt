/*
 * Loads the stored vehicles with a given plate when invoked as a suspend function, by running a
 * bound Room query through CoroutinesRoom.
 */
package app.di

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.components2.VehicleQueryTask
import com.belrimex.brireza.models.Vehicle
import kotlinx.coroutines.CoroutineScope

class VehicleByPlateLambda(private val repository: VehicleRepository, private val plate: String) : suspend (CoroutineScope) -> List<Vehicle> {
    override suspend fun invoke(scope: CoroutineScope): List<Vehicle> {
        val dao = repository.vehiclesDao
        // The pooled query has one bind slot, filled with the plate, so the plate is never spliced
        // into the SQL text.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM local_vehicles WHERE plate=?", 1)
        query.bindString(1, plate)
        // Runs outside a transaction, with a new CancellationSignal for each call.
        return CoroutinesRoom.execute(dao.database, false, CancellationSignal(), VehicleQueryTask(dao, query, 3)) as List<Vehicle>
    }
}
