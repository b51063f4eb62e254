package app.components2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import app.bridge.QueryStatement
import app.bridge.UpdateStatement
import app.core.tx.DbTaskCallable
import com.belrimex.brireza.db.BrireZaDb_Impl
import com.belrimex.brireza.models.MapLayer
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The map_layer table: the two fixed layers (layerOsp, layerDisabilityParking) and one layer per
 * offer ("offer_" + associatedMapLayer + offer id), each with its on/off flag and "new" badge.
 */
class MapLayerDao(@JvmField val database: BrireZaDb_Impl) {
    /** Inserts a layer unless its id is stored already (DbTaskCallable 5). */
    @JvmField
    val insertAdapter = QueryStatement(database, 8)

    /** Sets isEnabled (parameter 1) of the layer with id parameter 2 (LayerEnabledUpdate). */
    @JvmField
    val statement = UpdateStatement(database, 20)

    /** Clears the "new" badge of the layer with id parameter 1 (DbTaskCallable 6). */
    @JvmField
    val keyStatement = UpdateStatement(database, 21)

    @JvmField
    val offerLayersStatement = UpdateStatement(database, 22)

    @JvmField
    val associatedIdStatement = UpdateStatement(database, 23)

    suspend fun insert(layer: MapLayer) {
        CoroutinesRoom.execute(database, true, DbTaskCallable(5, this, layer))
    }

    /** The stored flag of one layer, or null when no layer has this id. */
    suspend fun getLayerEnabled(id: String): Boolean? {
        val query = RoomSQLiteQuery.acquire("SELECT isEnabled FROM map_layer WHERE id = ?", 1)
        query.bindString(1, id)
        return CoroutinesRoom.execute(
            database, false, CancellationSignal(), MapLayerQuery(this, query, 2)
        ) as Boolean?
    }

    /** Every layer ordered by sequence, emitted again whenever map_layer changes. */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): Flow<List<MapLayer>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM map_layer ORDER BY sequence", 0)
        return CoroutinesRoom.createFlow(
            database, false, arrayOf("map_layer"), MapLayerQuery(this, query, 0)
        ) as Flow<List<MapLayer>>
    }

    /** Removes every offer layer ("offer_" ids); the fixed layers stay. */
    suspend fun deleteOfferLayers() {
        CoroutinesRoom.execute(database, true, update(offerLayersStatement, null))
    }

    suspend fun deleteLayerByAssociatedId(associatedId: String) {
        CoroutinesRoom.execute(database, true, update(associatedIdStatement, associatedId))
    }

    /** Runs [statement] with [key] bound to its only parameter (none when null), in a transaction. */
    private fun update(statement: SharedSQLiteStatement, key: String?) = Callable {
        val bound = statement.acquire()
        if (key != null) bound.bindString(1, key)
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
}
