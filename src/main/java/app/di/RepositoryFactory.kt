/*
 * Builds repositories and use cases for the dependency graph. Each RepositoryFactory is bound to
 * one index that selects what get() constructs. Both providers are resolved on every get() call
 * and cast to the types that index expects, so a provider wired to the wrong type throws
 * ClassCastException only when get() runs. Each builder passes both resolved values straight to a
 * constructor, so every call returns a new object.
 */
package app.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.db.BrireZaDb
import app.network3.BrireZaApi
import app.network3.BrireZaApi2
import app.parking2.ActiveTicketsFetcher
import app.parking2.FeatureNorsavexFetcher
import app.parking2.OspVehicleFetcher
import app.parking2.RedeemPromotionUseCase
import app.parking2.BrireZaRegistrar
import app.parking.FeatureManager
import app.parking2.CreateTicketUseCase
import app.parking.ParkingLayerRepository

class RepositoryFactory(
    val firstProvider: javax.inject.Provider<*>,
    val secondProvider: javax.inject.Provider<*>,
    val index: Int
) : dagger.internal.Provider<Any> {

    /**
     * Any index other than 0 through 7 builds a ParkingLayerRepository.
     */
    override fun get(): Any {
        return when (index) {
            // Index 0 and the fallback both take BrireZaDb first and FirebaseAnalytics second.
            0 -> getOfferRepository(firstProvider.get() as BrireZaDb, secondProvider.get() as FirebaseAnalytics)
            // Indexes 1 and 2 need the vehicles store (VehicleRepository) as the second provider.
            1 -> getVehicleRepository(
                firstProvider.get() as BrireZaApi2,
                secondProvider.get() as VehicleRepository
            )
            2 -> getCreateTicketUseCase(
                firstProvider.get() as BrireZaApi,
                secondProvider.get() as VehicleRepository
            )
            3 -> getFeatureNorsavexFetcher(
                firstProvider.get() as FeatureManager,
                secondProvider.get() as BrireZaApi
            )
            // Indexes 4 and 7 take the same pair of inputs, an API client first and analytics
            // second, for different use cases.
            4 -> getOspVehiclesUseCase(
                firstProvider.get() as BrireZaApi,
                secondProvider.get() as FirebaseAnalytics
            )
            // Index 5 is the only one that needs a TicketRepository as the second provider.
            5 -> getActiveTicketsUseCase(
                firstProvider.get() as BrireZaApi,
                secondProvider.get() as TicketRepository
            )
            // Both providers here are API clients: the first becomes userApi and the second
            // becomes deviceApi.
            6 -> getBrireZaUseCase(
                firstProvider.get() as BrireZaApi2,
                secondProvider.get() as BrireZaApi
            )
            7 -> getRedeemOfferUseCase(
                firstProvider.get() as BrireZaApi,
                secondProvider.get() as FirebaseAnalytics
            )
            else -> getParkingLayerRepository(
                firstProvider.get() as BrireZaDb,
                secondProvider.get() as FirebaseAnalytics
            )
        }
    }

    private fun getOfferRepository(
        database: BrireZaDb,
        analytics: FirebaseAnalytics
    ): OfferRepository {
        return OfferRepository(database, analytics)
    }

    private fun getCreateTicketUseCase(
        api: BrireZaApi,
        vehiclesStore: VehicleRepository
    ): CreateTicketUseCase {
        return CreateTicketUseCase(api, vehiclesStore)
    }

    private fun getActiveTicketsUseCase(
        api: BrireZaApi,
        ticketRepo: TicketRepository
    ): ActiveTicketsFetcher {
        return ActiveTicketsFetcher(api, ticketRepo)
    }

    private fun getBrireZaUseCase(userApi: BrireZaApi2, deviceApi: BrireZaApi): BrireZaRegistrar {
        return BrireZaRegistrar(userApi, deviceApi)
    }

    private fun getOspVehiclesUseCase(api: BrireZaApi, analytics: FirebaseAnalytics): OspVehicleFetcher {
        return OspVehicleFetcher(api, analytics)
    }

    private fun getFeatureNorsavexFetcher(featureManager: FeatureManager, api: BrireZaApi): FeatureNorsavexFetcher {
        return FeatureNorsavexFetcher(featureManager, api)
    }

    private fun getRedeemOfferUseCase(api: BrireZaApi, analytics: FirebaseAnalytics): RedeemPromotionUseCase {
        return RedeemPromotionUseCase(api, analytics)
    }

    /**
     * The VehicleRepository parameter is this package's type, while the return type is the
     * app.parking2 class of the same name; the fully qualified name keeps the two apart.
     */
    private fun getVehicleRepository(api2: BrireZaApi2, vehiclesStore: VehicleRepository): app.parking2.VehicleRepository {
        return app.parking2.VehicleRepository(api2, vehiclesStore)
    }

    private fun getParkingLayerRepository(database: BrireZaDb, analytics: FirebaseAnalytics): ParkingLayerRepository {
        return ParkingLayerRepository(database, analytics)
    }
}
