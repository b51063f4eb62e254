/*
 * Acts as one Dagger provider that builds one of six kinds of objects, chosen by the integer kind
 * fixed at construction. Each call to get pulls fresh values from the two wrapped providers, casts
 * them to the types the chosen constructor needs and passes them in. A provider wired with the
 * wrong kind fails with a ClassCastException only when get is called. The last branch returns a
 * configured OkHttpClient.Builder, not a built client.
 */
package app.di

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.parking.ParkingLayerRepository
import maplayers.MapLayerToggleViewModel
import app.network3.BrireZaApi
import app.network3.SessionApi
import app.parking2.FetchPassesAction
import app.parking2.QParkActiveTicketsUseCase
import app.sca.auth.ScaTokenManager
import app.session.SessionManager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.db.BrireZaDb
import java.util.concurrent.TimeUnit

/** Builds the dependency selected by [kind] from the two given providers. */
class ModuleProvider(
    val firstProvider: javax.inject.Provider<*>,
    val secondProvider: dagger.internal.Provider<*>,
    val kind: Int,
) : dagger.internal.Provider<Any> {

    /**
     * This constructor takes the providers in the opposite order and fixes kind to 0, so it always
     * yields a ScaAuthRepository.
     */
    constructor(secondProvider: dagger.internal.Provider<*>, firstProvider: javax.inject.Provider<*>) : this(firstProvider, secondProvider, 0)

    override fun `get`(): Any {
        return when (kind) {
            0 -> ScaAuthRepository(
                secondProvider.`get`() as ScaTokenManager,
                firstProvider.`get`() as BrireZaApi,
            )
            1 -> MapLayerToggleViewModel(
                firstProvider.`get`() as BrireZaDb,
                secondProvider.`get`() as ParkingLayerRepository,
            )
            2 -> FetchPassesAction(
                firstProvider.`get`() as BrireZaApi,
                secondProvider.`get`() as PassStore,
            )
            3 -> QParkActiveTicketsUseCase(
                firstProvider.`get`() as BrireZaApi,
                secondProvider.`get`() as ParkTicketRepository,
            )
            4 -> SessionManager2(
                firstProvider.`get`() as SessionApi,
                secondProvider.`get`() as FirebaseAnalytics,
            )
            else -> {
                // Any kind outside 0 to 4, negatives included, ends up here.
                val loggingInterceptor = firstProvider.`get`() as HttpLoggingInterceptor
                // The second interceptor is resolved but not added to the client
                secondProvider.`get`() as config.ConfigStore
                val builder = OkHttpClient.Builder()
                builder.addInterceptor(loggingInterceptor)
                val unit = TimeUnit.SECONDS
                builder.readTimeout(60L, unit)
                builder.writeTimeout(60L, unit)
                // The builder itself is returned, so callers still have to call build() to get a
                // client.
                builder
            }
        }
    }
}
