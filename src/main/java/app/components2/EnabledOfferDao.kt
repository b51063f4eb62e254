package app.components2

import androidx.room.CoroutinesRoom
import app.bridge.QueryStatement
import app.bridge.UpdateStatement
import com.belrimex.brireza.db.BrireZaDb_Impl
import com.belrimex.brireza.models.EnabledOffer
import java.util.concurrent.Callable

/**
 * The enabled_offer table: the ids of the offers of the latest offers feed.
 */
class EnabledOfferDao(@JvmField val database: BrireZaDb_Impl) {
    /** Inserts or replaces one id (DbTaskCallable 1). */
    @JvmField
    val insertAdapter = QueryStatement(database, 7)

    @JvmField
    val deleteAllStatement = UpdateStatement(database, 19)

    /** Replaces the stored ids by [ids] in one transaction. */
    suspend fun replaceAll(ids: List<Int>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                val bound = deleteAllStatement.acquire()
                try {
                    bound.executeUpdateDelete()
                } finally {
                    deleteAllStatement.release(bound)
                }
                insertAdapter.insert(ids.map { EnabledOffer(it) })
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }
}
