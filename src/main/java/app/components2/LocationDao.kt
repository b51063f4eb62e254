/*
 * Turns the location table into suspending reads and one write over Room: each read acquires a
 * RoomSQLiteQuery, binds its parameters and hands a callable to CoroutinesRoom.execute, which save
 * also uses with inTransaction true. The single lookup runs through DbTaskCallable kind 4 and the
 * save through kind 3. Both list reads share readLocations, which maps every cursor row into a
 * Location and turns the stored offerIds string back into a list.
 */
package app.components2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import app.core.tx.DbTaskCallable
import com.belrimex.brireza.db.BrireZaDb_Impl
import com.belrimex.brireza.models.Location
import converters.ListConverters
import java.util.concurrent.Callable

/**
 * The location table: the places of offer pins, keyed by the hash of the feed's location, each
 * with the ids of the offers shown there.
 */
class LocationDao(@JvmField val database: BrireZaDb_Impl) {
    @JvmField
    val typeConverters = ListConverters()

    /** Inserts or replaces one location (DbTaskCallable 3). */
    @JvmField
    val insertAdapter = ParkingEntityInsertAdapter(this, database, 0)

    /** The stored location with this id, or null (also for a null id). */
    suspend fun getLocationById(id: Int?): Location? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM location WHERE id = ?", 1)
        // A null id binds SQL NULL, and id = NULL matches no row, so the result is then null.
        if (id == null) query.bindNull(1) else query.bindLong(1, id.toLong())
        return CoroutinesRoom.execute(
            database, false, CancellationSignal(), DbTaskCallable(4, this, query)
        ) as Location?
    }

    suspend fun getAllLocations(): List<Location> =
        readLocations(RoomSQLiteQuery.acquire("SELECT * FROM location", 0))

    /** The stored locations among [ids]; ids with no row are left out. */
    suspend fun getLocationsByIds(ids: Collection<Int>): List<Location> {
        val sql = StringBuilder("SELECT * FROM location WHERE id IN (")
        // One placeholder per id, so ids 5, 9 and 2 give IN (?,?,?); a repeated id still returns
        // its row only once.
        appendPlaceholders(sql, ids.size)
        sql.append(")")
        val query = RoomSQLiteQuery.acquire(sql.toString(), ids.size)
        // Placeholders count from 1, hence index + 1.
        ids.forEachIndexed { index, id -> query.bindLong(index + 1, id.toLong()) }
        return readLocations(query)
    }

    suspend fun save(location: Location) {
        CoroutinesRoom.execute(database, true, DbTaskCallable(3, this, location))
    }

    private suspend fun readLocations(query: RoomSQLiteQuery): List<Location> =
        CoroutinesRoom.execute(database, false, CancellationSignal(), Callable {
            val cursor = database.query(query, null)
            try {
                // Columns are found by name, so a missing column throws IllegalArgumentException
                // rather than reading the wrong field.
                val idColumn = cursor.getColumnIndexOrThrow("id")
                val latitudeColumn = cursor.getColumnIndexOrThrow("latitude")
                val longitudeColumn = cursor.getColumnIndexOrThrow("longitude")
                val addressColumn = cursor.getColumnIndexOrThrow("address")
                val offerIdsColumn = cursor.getColumnIndexOrThrow("offerIds")
                // Sized to the row count, so the list does not grow while it fills.
                val locations = ArrayList<Location>(cursor.count)
                while (cursor.moveToNext()) {
                    locations.add(
                        Location(
                            cursor.getInt(idColumn),
                            cursor.getDouble(latitudeColumn),
                            cursor.getDouble(longitudeColumn),
                            cursor.getString(addressColumn),
                            ListConverters.toList(cursor.getString(offerIdsColumn))
                        )
                    )
                }
                locations
            } finally {
                // Both steps run even when mapping throws; the released query goes back to Room's
                // pool and must not be used again.
                cursor.close()
                query.release()
            }
        })
}
