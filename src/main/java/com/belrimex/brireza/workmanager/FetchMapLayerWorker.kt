package com.belrimex.brireza.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.belrimex.brireza.db.BrireZaDb
import com.belrimex.brireza.models.MapLayer

class FetchMapLayerWorker(
    private val context: Context,
    params: WorkerParameters,
    private val database: BrireZaDb,
) : CoroutineWorker(context, params) {


    /**
     * Both fixed layers are inserted on every run; an exception from either insert fails the work
     * instead of returning success.
     */
    override suspend fun doWork(): Result {

        // Ids 1 and 2 tie each layer to its own data source string; both start checked and not
        // selected.
        database.tripDao().insert(
            MapLayer(
                layerName = "layerOsp",
                layerNameCache = "layerOsp",
                isChecked = true,
                layerId = 1,
                sourceDataLayer = context.getString(2131952085),
                isSelected = false,
            )
        )
        database.tripDao().insert(
            MapLayer(
                layerName = "layerDisabilityParking",
                layerNameCache = "layerDisabilityParking",
                isChecked = true,
                layerId = 2,
                sourceDataLayer = context.getString(2131952084),
                isSelected = false,
            )
        )

        return Result.success()

    }


}
