/*
 * Builds one of several dependencies in a generated-style factory, where the constructor's
 * invokeId picks which object get() creates from the two injected providers. Cases 0 and 2 chain:
 * case 2 expects its second provider to be another DependencyFactory that returns a
 * ParkingImageLoader, as case 0 builds. Cases 5 and the fallback both set an authenticator and an
 * interceptor on an OkHttpClient.Builder. Case 5 turns that builder into a BrireZaApi through
 * Retrofit, while the fallback returns the built client itself.
 */
package app.parking

import app.signup.handlers.DependencyProvider
import okhttp3.OkHttpClient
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
import retrofit2.Retrofit
import com.belrimex.brireza.BrireZaApplication
import sca.interceptors.MultiModeInterceptor
import app.parking2.MapItemsLoader as ApiImageService
import app.parking2.PhotoUploader as ApplicationApiService
import app.parking2.ServiceProvider as ScopedProvider
import coil.ImageLoader
import coil.request.ImageRequest

class DependencyFactory(
    val firstProvider: javax.inject.Provider<*>,
    val secondProvider: javax.inject.Provider<*>,
    val invokeId: Int,
) : dagger.internal.Provider<Any?> {
    /**
     * Each branch casts the providers to concrete types, so wiring a factory with the wrong
     * invokeId or providers throws ClassCastException on the first get() rather than at
     * construction.
     */
    override fun get(): Any? = when (invokeId) {
        0 -> ParkingImageLoader(
            (firstProvider as ScopedProvider).get() as ImageRequest.Builder,
            (secondProvider as ScopedProvider).get() as ImageLoader,
        )
        1 -> TicketStoreContext(
            (firstProvider as dagger.internal.Provider<*>).get() as com.google.gson.Gson,
            (secondProvider as DependencyProvider).get() as BrireZaApplication
        )
        // The image loader comes from a second factory instead of being created here, so the same
        // construction path as case 0 is reused.
        2 -> ApiImageService(
            firstProvider.get() as BrireZaApi,
            (secondProvider as DependencyFactory).get() as ParkingImageLoader
        )
        3 -> ApplicationApiService(
            (firstProvider as DependencyProvider).get() as BrireZaApplication,
            secondProvider.get() as BrireZaApi
        )
        4 -> ParkingWorkerFactory(
            (firstProvider as DependencyProvider).get() as FetchMapLayerWorkerFactory,
            (secondProvider as DependencyProvider).get() as FetchOffersWorkerFactory,
        )
        // The holder and interceptor must be set on clientBuilder before clientBuilder.build() wraps it and
        // retrofitBuilder creates BrireZaApi, or the API is built without them.
        5 -> {
            val clientBuilder = (firstProvider as ModuleProvider).get() as OkHttpClient.Builder
            // The Retrofit builder comes from ServiceLocator rather than from either field, so
            // only the client and session manager depend on this factory's providers.
            val retrofitBuilder = ServiceLocator.retrofitBuilderProvider.get() as Retrofit.Builder
            val sessionManager = (secondProvider as dagger.internal.Provider<*>).get() as SessionManager2
            clientBuilder.authenticator(MultiHolder(sessionManager, 11))
            val interceptor = MultiModeInterceptor(2)
            clientBuilder.addInterceptor(interceptor)
            retrofitBuilder.client(clientBuilder.build())
            retrofitBuilder.build().create(BrireZaApi::class.java) as BrireZaApi
        }
        else -> {
            val clientBuilder = (firstProvider as ModuleProvider).get() as OkHttpClient.Builder
            val sessionManager = secondProvider.get() as SessionManager2
            // This branch wraps the session manager in MultiTypeHolder, whereas case 5 uses
            // MultiHolder, each with its own numeric mode.
            clientBuilder.authenticator(MultiTypeHolder(sessionManager, 10))
            val interceptor = MultiModeInterceptor(3)
            clientBuilder.addInterceptor(interceptor)
            clientBuilder.build()
        }
    }
}
