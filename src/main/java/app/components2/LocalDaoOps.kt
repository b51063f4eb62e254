@file:JvmName("LocalDaoOps")

package app.components2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import app.core.tx.DbTaskCallable
import com.belrimex.brireza.models.Ticket
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleSource
import java.util.concurrent.Callable

// The suspending reads and writes of the tickets and local_vehicles tables, over the statements
// and callables that LocalVehicleStatements and VehicleDao hold.

/** Every stored ticket, in table order. */
@Suppress("UNCHECKED_CAST")
suspend fun LocalVehicleStatements.getAllTickets(): List<Ticket> {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM tickets", 0)
    return CoroutinesRoom.execute(database, false, CancellationSignal(), DbTaskCallable(15, this, query)) as List<Ticket>
}

suspend fun LocalVehicleStatements.deleteTicket(ticketId: Int) {
    CoroutinesRoom.execute(database, true, StatementExecutor(ticketId, 2, this))
}

/** Inserts a vehicle (an id of 0 gets a new one) and returns its row id, or -1 when it was skipped. */
suspend fun VehicleDao.insertVehicle(vehicle: Vehicle): Long =
    CoroutinesRoom.execute(database, true, DbTaskCallable(16, this, vehicle)) as Long

/** The stored vehicles of one source; ACCOUNT and MOTORIST also give those shared by both. */
@Suppress("UNCHECKED_CAST")
suspend fun VehicleDao.getVehiclesBySource(source: VehicleSource): List<Vehicle> =
    database.withTransaction(VehicleSourceFunction(this, source, 1) as suspend () -> Any?) as List<Vehicle>

/** The stored vehicles with this plate. */
@Suppress("UNCHECKED_CAST")
suspend fun VehicleDao.getVehicleByPlateSource(plate: String): List<Vehicle> {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM local_vehicles WHERE plate = ?", 1)
    query.bindString(1, plate)
    return CoroutinesRoom.execute(database, false, CancellationSignal(), VehicleQueryTask(this, query, 3)) as List<Vehicle>
}

/** The stored source of the vehicle with this id, or null. */
suspend fun VehicleDao.getVehicleSource(vehicleId: Int): VehicleSource? {
    val query = RoomSQLiteQuery.acquire("SELECT source FROM local_vehicles WHERE id = ?", 1)
    query.bindLong(1, vehicleId.toLong())
    return CoroutinesRoom.execute(database, false, CancellationSignal(), VehicleQueryTask(this, query, 2)) as VehicleSource?
}

/** The default vehicle, or null. */
suspend fun VehicleDao.getParkingVehicle(): Vehicle? =
    CoroutinesRoom.execute(database, false, Callable { getDefaultVehicle() })

suspend fun VehicleDao.updateDefaultVehicleId(id: Int, isDefault: Boolean) {
    CoroutinesRoom.execute(database, true, SetFlagTask(this, isDefault, id))
}

suspend fun VehicleDao.updateVehicleDetails(vehiclePlate: String, vehicleLabel: String, source: VehicleSource, vehicleId: Int) {
    CoroutinesRoom.execute(database, true, UpdateVehicleCallable(this, vehiclePlate, vehicleLabel, source, vehicleId))
}

/** Rewrites plate and label of the vehicle with this id; its source stays. */
suspend fun VehicleDao.updateTicketDetails(vehiclePlate: String, vehicleLabel: String, vehicleId: Int) {
    CoroutinesRoom.execute(database, true, runStatement(statement1) {
        bindString(1, vehiclePlate)
        bindString(2, vehicleLabel)
        bindLong(3, vehicleId.toLong())
    })
}

/** Deletes the vehicles stored with this source. */
suspend fun VehicleDao.removeVehicleSourceAccount(source: VehicleSource) {
    CoroutinesRoom.execute(database, true, DbTaskCallable(17, this, source))
}

/** Gives every vehicle stored with [previous] the source [source]. */
suspend fun VehicleDao.setMotoristVehicleMergeUsesAccount(source: VehicleSource, previous: VehicleSource) {
    CoroutinesRoom.execute(database, true, TriggerUriTask(this, source, previous, 0))
}

suspend fun VehicleDao.deleteVehicle(plate: String) {
    CoroutinesRoom.execute(database, true, DbTaskCallable(18, this, plate))
}

suspend fun VehicleDao.deleteVehiclesBySource(source: VehicleSource) = removeVehicleSourceAccount(source)

suspend fun VehicleDao.deleteAllVehicles() {
    CoroutinesRoom.execute(database, true, runStatement(statement5) {})
}

/** Binds and runs [statement] in one transaction, handing the statement back afterwards. */
private fun VehicleDao.runStatement(
    statement: SharedSQLiteStatement,
    bind: androidx.sqlite.db.SupportSQLiteStatement.() -> Unit
) = Callable {
    val bound = statement.acquire()
    bound.bind()
    try {
        database.beginTransaction()
        try {
            bound.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    } finally {
        statement.release(bound)
    }
}
