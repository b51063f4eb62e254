package app.di2

import app.di.InfrastructureFactory
import retrofit2.Retrofit

/**
 * The graph's module-level providers, each an InfrastructureFactory for one binding: AppComponent
 * wraps them in DoubleCheck, the service factories read them directly. The Retrofit builder
 * providers build a new builder on every get(), so each service sets its own client.
 */
object ServiceLocator {

    /** The HTTP logging interceptor the shared client builder adds. */
    @JvmField
    val NETWORK_SOURCE = InfrastructureFactory(11)

    /** The Gson the stores (TicketStoreContext) read and write with. */
    @JvmField
    val CONFIG_SOURCE = InfrastructureFactory(7)

    /** The SCA token manager the SCA repository signs payments with. */
    @JvmField
    val FACTORY_SOURCE = InfrastructureFactory(12)

    /** The IO dispatcher the parking overview runs its work on. */
    @JvmField
    val OVERVIEW_SOURCE = InfrastructureFactory(14)

    /** The IO dispatcher the vehicle change runs its work on. */
    @JvmField
    val VEHICLE_SOURCE = InfrastructureFactory(14)

    /** A Retrofit builder on the BrireZa API (BrireZaApi, BrireZaApi2). */
    @JvmField
    val retrofitBuilderProvider: dagger.internal.Provider<Retrofit.Builder> =
        dagger.internal.Provider { InfrastructureFactory(13).get() as Retrofit.Builder }

    /** A Retrofit builder on the assets host, where the Norsavex feed is. */
    @JvmField
    val builderProvider: dagger.internal.Provider<Retrofit.Builder> =
        dagger.internal.Provider { InfrastructureFactory(9).get() as Retrofit.Builder }

    /** A Retrofit builder on the BrireZa API, for the session service. */
    @JvmField
    val builderProviderV2: dagger.internal.Provider<Retrofit.Builder> =
        dagger.internal.Provider { InfrastructureFactory(13).get() as Retrofit.Builder }
}
