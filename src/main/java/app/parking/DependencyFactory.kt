package app.parking

import app.di.ModuleProvider
import app.di.TicketStoreContext
import app.di2.ServiceLocator
import app.holder.MultiHolder
import app.network3.BrireZaApi
import app.util.compat.MultiTypeHolder
import app.session.SessionManager2
import app.work.FetchMapLayerWorkerFactory
import app.work.FetchOffersWorkerFactory
import app.work.ParkingWorkerFactory
import cc.Q_2
import com.belrimex.brireza.BrireZaApplication
import sca.interceptors.MultiModeInterceptor
import services.ApiImageService
import services.ApplicationApiService
import services.ScopedProvider

/**
 * invokeId picks what get() builds, and both providers are cast per case, so each instance works
 * only with the provider types its case expects.
 */
class DependencyFactory(
    val firstProvider: db.a_2<*>,
    val secondProvider: db.a_2<*>,
    val invokeId: Int,
) : na.b_2<Any?> {
    override fun get(): Any? = when (invokeId) {
        0 -> ParkingImageLoader(
            (firstProvider as ScopedProvider<*>).get() as F3.h_2,
            (secondProvider as ScopedProvider<*>).get() as w3.l_2,
        )
        1 -> TicketStoreContext(
            (firstProvider as na.b_2<*>).get() as com.google.gson.i,
            (secondProvider as D9.C_2<*>).b as BrireZaApplication
        )
        // secondProvider must be a DependencyFactory with invokeId 0, since that is the only case
        // returning a ParkingImageLoader.
        2 -> ApiImageService(
            firstProvider.get() as BrireZaApi,
            (secondProvider as DependencyFactory).get() as ParkingImageLoader
        )
        3 -> ApplicationApiService(
            (firstProvider as D9.C_2<*>).b as BrireZaApplication,
            secondProvider.get() as BrireZaApi
        )
        4 -> ParkingWorkerFactory(
            (firstProvider as D9.C_2<*>).b as FetchMapLayerWorkerFactory,
            (secondProvider as D9.C_2<*>).b as FetchOffersWorkerFactory,
        )
        // The holder and interceptor must be set on clientBuilder before Lb.B_2 wraps it and
        // retrofitBuilder creates BrireZaApi, or the API is built without them.
        5 -> {
            val clientBuilder = (firstProvider as ModuleProvider).get() as Lb.A_2
            val retrofitBuilder = ServiceLocator.retrofitBuilderProvider.get() as Q_2
            val sessionManager = (secondProvider as na.b_2<*>).get() as SessionManager2
            clientBuilder.g = MultiHolder(sessionManager, 11)
            val interceptor = MultiModeInterceptor(2)
            clientBuilder.c.add(interceptor)
            retrofitBuilder.a = Lb.B_2(clientBuilder)
            retrofitBuilder.b().k(BrireZaApi::class.java) as BrireZaApi
        }
        else -> {
            // Same steps as case 5, using MultiTypeHolder with 10 and interceptor argument 3, but
            // this case returns the wrapped client instead of an API.
            val clientBuilder = (firstProvider as ModuleProvider).get() as Lb.A_2
            val sessionManager = secondProvider.get() as SessionManager2
            clientBuilder.g = MultiTypeHolder(sessionManager, 10)
            val interceptor = MultiModeInterceptor(3)
            clientBuilder.c.add(interceptor)
            Lb.B_2(clientBuilder)
        }
    }
}
