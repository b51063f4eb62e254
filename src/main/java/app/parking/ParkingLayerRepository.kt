/*
 * Reads and writes on/off flags for map layers stored through the map layer DAO, keyed by string
 * ids. Each getter treats an unset flag as enabled and writes true back, so later reads find a
 * stored value. Writes go through setLayerFlag, which runs a LayerEnabledUpdate in a Room
 * transaction. The analytics field is not read by any method here.
 */
package app.parking

import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.db.BrireZaDb
import com.belrimex.brireza.db.BrireZaDb_Impl
import androidx.room.CoroutinesRoom
import app.components2.LayerEnabledUpdate

class ParkingLayerRepository(
    val database: BrireZaDb,
    val analytics: FirebaseAnalytics,
) {
    // A missing flag is stored as enabled and reported as enabled
    suspend fun isLayerDisabilityParking(): Boolean {
        val enabled = database.mapLayerDao().getLayerEnabled("layerDisabilityParking")
        if (enabled == null) {
            setLayerFlag("layerDisabilityParking", true)
            return true
        }
        return enabled
    }

    /**
     * Follows the same default rule as isLayerDisabilityParking, for the "layerOsp" key.
     */
    suspend fun isLayerOsp(): Boolean {
        val enabled = database.mapLayerDao().getLayerEnabled("layerOsp")
        if (enabled == null) {
            setLayerFlag("layerOsp", true)
            return true
        }
        return enabled
    }

    /**
     * The cast fails if the DAO holds a database other than BrireZaDb_Impl.
     */
    suspend fun setLayerFlag(
        id: String,
        flag: Boolean,
    ) {
        val dao = database.mapLayerDao()
        // The true argument runs the update inside a Room transaction on the database's coroutine
        // executor.
        CoroutinesRoom.execute(
            dao.database as BrireZaDb_Impl, true,
            LayerEnabledUpdate(
                dao,
                flag,
                id
            )
        )
    }
}
