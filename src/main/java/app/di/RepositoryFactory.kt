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
import app.domain.VehicleRepository
import app.parking2.CreateTicketUseCase
import app.parking.ParkingLayerRepository
import app.repository.ParkingTagRepository

/**
 * One class serves many bindings: index picks the object, and the two providers must hold the
 * types that index casts to, or get() throws ClassCastException.
 */
class RepositoryFactory(
    val firstProvider: javax.inject.Provider<*>,
    val secondProvider: javax.inject.Provider<*>,
    val index: Int
) : dagger.internal.Provider<Any> {

    /**
     * Every call asks both providers again and builds a new object; nothing is cached here.
     */
    override fun get(): Any {
        // Any index other than 0 to 7, negatives included, builds a ParkingLayerRepository.
        return when (index) {
            // Index 0 and the fallback both take BrireZaDb first and FirebaseAnalytics second.
            0 -> getOfferRepository(firstProvider.get() as BrireZaDb, secondProvider.get() as FirebaseAnalytics)
            // Indexes 1 and 2 need a TicketRepository as the second provider.
            1 -> getCreateTicketUseCase(
                firstProvider.get() as BrireZaApi,
                secondProvider.get() as TicketRepository
            )
            2 -> getActiveTicketsUseCase(
                firstProvider.get() as BrireZaApi2,
                secondProvider.get() as TicketRepository
            )
            3 -> getBrireZaUseCase(
                firstProvider.get() as ParkingTagRepository,
                secondProvider.get() as BrireZaApi2
            )
            4 -> getOspVehiclesUseCase(
                firstProvider.get() as BrireZaApi2,
                secondProvider.get() as FirebaseAnalytics
            )
            5 -> getFeatureNorsavexFetcher(
                firstProvider.get() as BrireZaApi2,
                secondProvider.get() as FeatureManager
            )
            6 -> getRedeemOfferUseCase(
                firstProvider.get() as BrireZaApi,
                secondProvider.get() as BrireZaApi2
            )
            7 -> getVehicleRepository(
                firstProvider.get() as BrireZaApi2,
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
        ticketRepo: TicketRepository
    ): CreateTicketUseCase {
        return CreateTicketUseCase(api, ticketRepo)
    }

    private fun getActiveTicketsUseCase(
        api: BrireZaApi2,
        ticketRepo: TicketRepository
    ): ActiveTicketsFetcher {
        return ActiveTicketsFetcher(api, ticketRepo)
    }

    private fun getBrireZaUseCase(repository: ParkingTagRepository, api: BrireZaApi2): BrireZaRegistrar {
        return BrireZaRegistrar(repository, api)
    }

    private fun getOspVehiclesUseCase(api: BrireZaApi2, analytics: FirebaseAnalytics): OspVehicleFetcher {
        return OspVehicleFetcher(api, analytics)
    }

    private fun getFeatureNorsavexFetcher(api: BrireZaApi2, featureManager: FeatureManager): FeatureNorsavexFetcher {
        return FeatureNorsavexFetcher(api, featureManager)
    }

    private fun getRedeemOfferUseCase(api: BrireZaApi, api2: BrireZaApi2): RedeemPromotionUseCase {
        return RedeemPromotionUseCase(api, api2)
    }

    private fun getVehicleRepository(api2: BrireZaApi2, analytics: FirebaseAnalytics): VehicleRepository {
        return VehicleRepository(api2, analytics)
    }

    private fun getParkingLayerRepository(database: BrireZaDb, analytics: FirebaseAnalytics): ParkingLayerRepository {
        return ParkingLayerRepository(database, analytics)
    }
}
