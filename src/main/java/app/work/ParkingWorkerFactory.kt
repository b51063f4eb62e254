/*
 * WorkManager factory that builds two worker types chosen by class name. Each worker's
 * dependencies are pulled from the stored factories' providers at creation time. Any other name
 * returns null, which lets WorkManager fall back to its default reflective creation.
 */
package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.di.OfferRepository
import app.di.RepositoryFactory
import app.network3.BrireZaApi
import com.belrimex.brireza.db.BrireZaDb
import com.belrimex.brireza.workmanager.FetchMapLayerWorker
import com.belrimex.brireza.workmanager.FetchOffersWorker
import dagger.internal.Provider

class ParkingWorkerFactory(
    val fetchMapLayerWorkerFactory: FetchMapLayerWorkerFactory,
    val fetchOffersWorkerFactory: FetchOffersWorkerFactory
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        return when (workerClassName) {
            // Matching is by fully qualified class name, so moving or renaming a worker class
            // changes the key it must match.
            FetchMapLayerWorker::class.java.name -> {
                FetchMapLayerWorker(
                    appContext,
                    workerParameters,
                    (fetchMapLayerWorkerFactory.providers.first as Provider<*>).get() as BrireZaDb
                )
            }

            FetchOffersWorker::class.java.name -> {
                // The three provider entries have different types: a Dagger Provider, a
                // javax.inject Provider and a RepositoryFactory whose result is cast to
                // OfferRepository.
                val providers = fetchOffersWorkerFactory.providers
                FetchOffersWorker(
                    appContext, workerParameters,
                    (providers.first as Provider<*>).get() as BrireZaApi,
                    (providers.second as javax.inject.Provider<*>).get() as BrireZaDb,
                    (providers.third as RepositoryFactory).get() as OfferRepository
                )
            }

            else -> null
        }
    }
}
