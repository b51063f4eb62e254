/*
 * A single Provider whose get() uses moduleId to choose what to produce from serviceFactory.
 * Depending on the id, it builds a view model or loader around a dependency taken from an inner
 * provider, fetches a repository from a factory, returns the wrapped object or a read-only map, or
 * unwraps another provider. serviceFactory must have the type the chosen branch casts to; a
 * mismatch fails with ClassCastException when get() is called, not when the object is constructed.
 * This class keeps no cache, so each get() builds or fetches afresh.
 */
package app.signup.handlers

import app.di.ParkTicketRepository
import app.di.ParkingServiceFactory
import app.di.RecentSearchesRepository
import app.di.RepositoryFactory
import app.di.ScaAuthRepository
import app.di.TicketRepository
import app.di.TicketStoreContext
import app.di.VehicleRepository
import app.history.TicketHistoryViewModel
import app.parking.DependencyFactory
import app.parking.ParkingImageLoader
import app.parking.ServiceProvider
import app.parking2.AssetLoader
import app.parking2.OspVehicleFetcher
import app.parking2.ParkingMessageLoader
import app.parking2.ParkingStatusUseCase
import app.parking2.TicketHistoryLoader
import app.parking2.TicketHistoryLoaderProvider
import app.parking2.UnlockVehicleUseCase
import app.pitstop.PitstopViewModel
import app.unlock.scanner.ScanCodeViewModel
import changepassword.ChangePasswordUseCase
import changepassword.ChangePasswordViewModel
import app.di.ModuleProvider
import app.vehicles.OspVehicleViewModel
import app.viewmodel.ViewModelFactory
import com.belrimex.brireza.BrireZaApplication
import dagger.internal.Provider
import java.util.Collections

/**
 * serviceFactory is typed Any because its real type depends on moduleId, which the caller fixes at
 * construction.
 */
class DependencyProvider(
    val serviceFactory: Any,
    val moduleId: Int
) : Provider<Any?> {

    /**
     * Wraps the map in an unmodifiable view and fixes moduleId 5, so get() returns that read-only
     * view; later changes to the original map still show through it.
     */
    constructor(serviceFactory: LinkedHashMap<*, *>) : this(Collections.unmodifiableMap(serviceFactory), 5)


    override fun get(): Any? {
        when (moduleId) {
            // Branches 0–3, 7, 8 and the default build a new instance around the object returned
            // by serviceFactory's own get(), cast to the dependency that instance needs.
            0 -> {
                return MotoristViewModel(
                    getMotoristUseCase = (serviceFactory as ServiceProvider).get() as ParkingStatusUseCase
                )
            }

            1 -> {
                return AssetLoader(
                    (serviceFactory as DependencyFactory).get() as ParkingImageLoader
                )
            }

            2 -> {
                return PitstopViewModel(
                    (serviceFactory as ServiceProvider).get() as ParkingMessageLoader
                )
            }

            3 -> {
                return ScanCodeViewModel(
                    (serviceFactory as app.parking2.ServiceProvider).get() as UnlockVehicleUseCase
                )
            }

            4 -> {
                // Id 4 hands back the wrapped object unchanged.
                return serviceFactory
            }

            5 -> {
                return (serviceFactory as Map<*, *>)
            }

            6 -> {
                // Id 6 unwraps one layer by delegating to another Provider's get().
                return (serviceFactory as Provider<*>).get()
            }

            7 -> {
                return ChangePasswordViewModel(
                    (serviceFactory as app.parking2.ServiceProvider).get() as ChangePasswordUseCase
                )
            }

            8 -> {
                return TicketHistoryViewModel(
                    (serviceFactory as TicketHistoryLoaderProvider).get() as TicketHistoryLoader
                )
            }

            9 -> {
                // Ids 9 and 16 expect serviceFactory to be another DependencyProvider and read its
                // field directly, here expecting the application object.
                return ((serviceFactory as DependencyProvider).serviceFactory as BrireZaApplication)
            }

            10 -> {
                return (serviceFactory as DependencyFactory).get() as TicketStoreContext
            }

            11 -> {
                // Ids 11, 12, 14 and 15 all call the same factory's get() and differ only in the
                // type they cast to.
                return (serviceFactory as ParkingServiceFactory).get() as ParkTicketRepository
            }

            12 -> {
                return (serviceFactory as ParkingServiceFactory).get() as RecentSearchesRepository
            }

            13 -> {
                return (serviceFactory as ModuleProvider).get() as ScaAuthRepository
            }

            14 -> {
                return (serviceFactory as ParkingServiceFactory).get() as TicketRepository
            }

            15 -> {
                return (serviceFactory as ParkingServiceFactory).get() as VehicleRepository
            }

            16 -> {
                // For example, DependencyProvider(DependencyProvider(map), 16).get() reaches the
                // read-only map built by the secondary constructor and passes it to the
                // ViewModelFactory.
                return ViewModelFactory(
                    ((serviceFactory as DependencyProvider).serviceFactory as Map<*, *>)
                )
            }

            else -> {
                // Every moduleId outside 0–16, negatives included, builds this view model.
                return OspVehicleViewModel(
                    (serviceFactory as RepositoryFactory).get() as OspVehicleFetcher
                )
            }
        }
    }
}
