package maplayers

import android.os.CancellationSignal
import app.components2.MapLayerQuery
import app.components2.StatementExecutor
import app.core.tx.DbTaskCallable
import app.db.RoomQuery
import app.network.BaseViewModel
import app.parking.ParkingLayerRepository
import app.parking.callbacks.Action2
import app.zalrelor.ui2.RoomCallableRunner
import app.parking.SingleEventLiveData
import com.belrimex.brireza.db.BrireZaDb
import com.belrimex.brireza.db.BrireZaDb_Impl
import com.belrimex.brireza.models.MapLayer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.NoWhenBranchMatchedException

class MapLayerToggleViewModel(
    private val database: BrireZaDb,
    private val layerManager: ParkingLayerRepository
) : BaseViewModel() {

    /**
     * Created on first access; the dialog observes it before triggering the load.
     */
    val lazyState: SingleEventLiveData by lazy { SingleEventLiveData() }

    fun dispatchAction(action: Action2) {
        when (action) {
            is UpdateMapLayer -> {
                val mapLayer = action.mapLayer
                viewModelScope.launch {
                    // The enabled flag is saved for every layer; the steps below apply only to ids
                    // starting with offer_.
                    layerManager.setLayerEnabled(mapLayer.id, mapLayer.isEnabled)

                    if (!mapLayer.id.startsWith("offer_")) {
                        //Not an offer
                        return@launch
                    }

                    // Offer layers also update trip data by id and settings data by associatedId.
                    val dao = database.mapLayerDao()
                    RoomCallableRunner.execute(
                        dao.database as BrireZaDb_Impl,
                        DbTaskCallable(6, dao, mapLayer.id),
                    )
                    val dao2 = database.offerDao()
                    RoomCallableRunner.execute(
                        dao2.database as BrireZaDb_Impl,
                        StatementExecutor(
                            mapLayer.associatedId.toInt(),
                            0,
                            dao2
                        ),
                    )

                }
            }
            ActiveStateDone -> viewModelScope.launch {
                val state = lazyState
                val dao = database.mapLayerDao()
                // Ordered by sequence so rows keep their stored order.
                val query = RoomQuery.create(0, "SELECT * FROM map_layer ORDER BY sequence")
                val signal = CancellationSignal()
                val mapLayers = RoomCallableRunner.query(
                    dao.database as BrireZaDb_Impl,
                    signal,
                    MapLayerQuery(dao, query, 3)
                ) as List<MapLayer>
                // Sent as one AvailableMapLayers, which the dialog submits to the adapter.
                state.value = AvailableMapLayers(mapLayers)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
