package app.components2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.bridge.UpdateStatement
import app.core.tx.DbTaskCallable
import com.belrimex.brireza.db.BrireZaDb_Impl
import com.belrimex.brireza.models.Offer
import converters.ListConverters
import java.util.concurrent.Callable

/**
 * The offer table, filled by FetchOffersWorker from the offers feed.
 */
class OfferDao(@JvmField val database: BrireZaDb_Impl) {
    @JvmField
    val typeConverters = ListConverters()

    /** Inserts or replaces one offer (DbTaskCallable 9). */
    @JvmField
    val insertAdapter = ParkingEntityInsertAdapter(this, database, 1)

    /** Clears the "new" flag of the offer with id parameter 1 (StatementExecutor kind 0). */
    @JvmField
    val updateStatement = UpdateStatement(database, 25)

    @JvmField
    val deleteStatement = UpdateStatement(database, 26)

    /** The stored offer with this id, or null (also for a null id). */
    suspend fun getOfferById(id: Int?): Offer? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM offer WHERE id = ?", 1)
        if (id == null) query.bindNull(1) else query.bindLong(1, id.toLong())
        return CoroutinesRoom.execute(
            database, false, CancellationSignal(), OfferQueryCallable(this, query, 2)
        ) as Offer?
    }

    /**
     * The offers shown at one location: those whose comma-joined locationIds hold [locationId].
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getOffersByLayer(locationId: Int?): List<Offer> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM offer WHERE ',' || locationIds || ',' LIKE '%,' || ? || ',%'", 1
        )
        if (locationId == null) query.bindNull(1) else query.bindLong(1, locationId.toLong())
        return CoroutinesRoom.execute(
            database, false, CancellationSignal(), OfferQueryCallable(this, query, 0)
        ) as List<Offer>
    }

    suspend fun save(offer: Offer) {
        CoroutinesRoom.execute(database, true, DbTaskCallable(9, this, offer))
    }

    suspend fun deleteOffers(id: Int) {
        CoroutinesRoom.execute(database, true, Callable {
            val bound = deleteStatement.acquire()
            bound.bindLong(1, id.toLong())
            try {
                database.beginTransaction()
                try {
                    bound.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteStatement.release(bound)
            }
        })
    }
}
