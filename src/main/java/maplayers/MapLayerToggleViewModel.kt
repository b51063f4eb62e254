/*
 * Handles the two actions the map-layer dialog sends, each one in viewModelScope. LoadMapLayers
 * reads all map_layer rows ordered by sequence and publishes them as AvailableMapLayers on
 * lazyState. UpdateMapLayer stores the layer's enabled flag and, for offer layers only, also runs
 * two database tasks. Any other Action2 throws NoWhenBranchMatchedException.
 */
package maplayers

import android.os.CancellationSignal
import app.components2.MapLayerQuery
import app.components2.StatementExecutor
import app.core.tx.DbTaskCallable
import androidx.room.RoomSQLiteQuery
import app.network.BaseViewModel
import app.parking.ParkingLayerRepository
import app.parking.callbacks.Action2
import androidx.room.CoroutinesRoom
import app.parking.SingleEventLiveData
import com.belrimex.brireza.db.BrireZaDb
import com.belrimex.brireza.db.BrireZaDb_Impl
import com.belrimex.brireza.models.MapLayer
import com.belrimex.brireza.models.state.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.NoWhenBranchMatchedException

class MapLayerToggleViewModel(
    private val database: BrireZaDb,
    private val layerManager: ParkingLayerRepository
) : BaseViewModel() {

    /**
     * Created on first access; the dialog observes it to receive AvailableMapLayers.
     */
    val lazyState: SingleEventLiveData<State> by lazy { SingleEventLiveData<State>() }

    fun dispatchAction(action: Action2) {
        when (action) {
            is UpdateMapLayer -> {
                val mapLayer = action.mapLayer
                viewModelScope.launch {
                    // The flag is stored for every layer, before the offer check runs.
                    layerManager.setLayerFlag(mapLayer.id, mapLayer.isEnabled)

                    // Only ids with the offer_ prefix go on; for example, offer_7 runs both tasks
                    // below, while layerOsp stops here.
                    if (!mapLayer.id.startsWith("offer_")) {
                        //Not an offer
                        return@launch
                    }

                    val dao = database.mapLayerDao()
                    // Both tasks run in transactions (the true argument), one after the other, so
                    // the second starts only after the first returns; associatedId must parse as
                    // an Int, or toInt throws.
                    CoroutinesRoom.execute(
                        dao.database as BrireZaDb_Impl, true,
                        DbTaskCallable(6, dao, mapLayer.id),
                    )
                    val dao2 = database.offerDao()
                    CoroutinesRoom.execute(
                        dao2.database as BrireZaDb_Impl, true,
                        StatementExecutor(
                            mapLayer.associatedId.toInt(),
                            0,
                            dao2
                        ),
                    )

                }
            }
            LoadMapLayers -> viewModelScope.launch {
                val state = lazyState
                val dao = database.mapLayerDao()
                val query = RoomSQLiteQuery.acquire("SELECT * FROM map_layer ORDER BY sequence", 0)
                val signal = CancellationSignal()
                // The read runs without a transaction, and the result is cast to List<MapLayer>.
                val mapLayers = CoroutinesRoom.execute(
                    dao.database as BrireZaDb_Impl, false,
                    signal,
                    MapLayerQuery(dao, query, 3)
                ) as List<MapLayer>
                state.value = AvailableMapLayers(mapLayers)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
