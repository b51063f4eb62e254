/*
 * A background worker that inserts two fixed map layers into the database and then reports
 * success. Every run inserts the same two ids, so the DAO's handling of an existing id decides
 * what a repeated run does.
 */
package com.belrimex.brireza.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.belrimex.brireza.db.BrireZaDb
import com.belrimex.brireza.models.MapLayer

/**
 * Because of the extra database parameter, the default WorkerFactory cannot build this worker; a
 * custom factory has to supply it.
 */
class FetchMapLayerWorker(
    private val context: Context,
    params: WorkerParameters,
    private val database: BrireZaDb,
) : CoroutineWorker(context, params) {


    override suspend fun doWork(): Result {

        // Sequences 1 and 2 put the fixed layers before the offer layers; both start enabled and not
        // new.
        database.mapLayerDao().insert(
            MapLayer(
                id = "layerOsp",
                associatedId = "layerOsp",
                isEnabled = true,
                sequence = 1,
                title = context.getString(2131952085),
                isNew = false,
            )
        )
        database.mapLayerDao().insert(
            MapLayer(
                id = "layerDisabilityParking",
                associatedId = "layerDisabilityParking",
                isEnabled = true,
                sequence = 2,
                title = context.getString(2131952084),
                isNew = false,
            )
        )

        // There is no failure path here; an exception from either insert leaves doWork, and
        // CoroutineWorker reports it as a failure.
        return Result.success()

    }


}
