/*
 * Builds one of fourteen kinds of object on demand from a single upstream provider, with a fixed
 * integer index choosing the branch. Each get() call pulls the delegate's value, casts it to the
 * type that index expects, and then constructs or looks up the result. The delegate and index must
 * therefore be paired consistently when the provider is created. Indexes 7 to 10 take data access
 * objects from the database and reject null.
 */
package app.parking2

import android.content.Context
import app.flow2.BrireZaViewModel
import app.network3.BrireZaApi
import app.network3.BrireZaApi2
import app.parking.FeatureManager
import app.zalrelor.ui2.RendererFactory
import changepassword.ChangePasswordUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.db.BrireZaDb
import config.ConfigStore
import coil.request.ImageRequest
import dagger.internal.Provider

/**
 * The delegate's value type must match the index. A mismatch is not caught when the provider is
 * created and throws ClassCastException only when get() runs.
 */
class ServiceProvider(private val delegate: javax.inject.Provider<*>, private val index: Int) :
    Provider<Any> {
    /**
     * Nothing is cached here, so each call asks the delegate again and runs the chosen branch
     * anew.
     */
    override fun get(): Any {
        return when (index) {
            0 -> {
                val service = delegate.get() as BrireZaApi2
                TagOrderRepository(api = service)
            }
            1 -> {
                val service = delegate.get() as BrireZaApi
                UnlockVehicleUseCase(service)
            }
            2 -> {
                val client = delegate.get() as BrireZaApi2
                UserUpdater(userApi = client)
            }
            3 -> {
                val api = delegate.get() as BrireZaApi2
                ChangePasswordUseCase(userAuthParkingApi = api)
            }
            4 -> {
                val featureManager = delegate.get() as FeatureManager
                BrireZaViewModel(featureManager)
            }
            5 -> FeatureManager(
                delegate.get() as Context,
            )
            6 -> FirebaseAnalytics.getInstance(delegate.get() as Context)
            7 -> {
                val database = delegate.get() as BrireZaDb
                // A null DAO fails at once with NullPointerException instead of passing null on,
                // and indexes 8 to 10 follow the same rule.
                database.vehicleDao()
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            8 -> {
                val database = delegate.get() as BrireZaDb
                database.sensorDao()
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            9 -> {
                val database = delegate.get() as BrireZaDb
                database.appDao()
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            10 -> {
                val database = delegate.get() as BrireZaDb
                database.cacheDao()
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            11 -> {
                // The context is requested but not needed to build the store
                delegate.get() as Context
                ConfigStore()
            }
            12 -> {
                RendererFactory.createRenderer(
                    delegate.get() as Context,
                )
            }
            else -> {
                // Any index outside 0 to 12, negative ones included, lands here and returns an
                // unbuilt ImageRequest.Builder rather than a finished request.
                val context = delegate.get() as Context
                ImageRequest.Builder(
                    context = context,
                )
            }
        }
    }
}
