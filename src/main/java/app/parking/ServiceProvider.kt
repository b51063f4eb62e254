/*
 * Acts as a Dagger provider that builds one object per call to get, choosing the class by
 * providerIndex and feeding it the value of the wrapped javax.inject provider. Each call asks that
 * provider again and constructs a fresh object; nothing is cached here. The index fixes both what
 * is built and which type the dependency must have.
 */
package app.parking

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import app.addvehicle.DeleteVehicleViewModel
import app.di.VehicleRepository
import app.mobility.detail.AnalyticsEventTracker
import app.network3.BrireZaApi
import app.network3.BrireZaApi2
import app.network3.SessionApi
import app.parking2.ActiveTripLoader
import app.parking2.AddTagUseCase
import app.parking2.LoginUseCase
import app.parking2.CreateMotoristUseCase
import app.parking2.CreateUnregisteredTicketUseCase
import app.parking2.DeleteAccountUseCase
import app.parking2.DeleteZalreLorAction
import app.parking2.DeviceTicketQuoteFetcher
import app.parking2.GeofencingZonesFetcher
import app.parking2.GuestOrderTagUseCase
import app.parking2.LockVehicleUseCase
import app.parking2.OptInVehicleUseCase
import app.parking2.ParkingMessageLoader
import app.parking2.DeviceApiUseCase
import app.parking2.ParkingOptionsFetcher
import app.parking2.UserOrderTagUseCase
import app.parking2.ParkingStatusUseCase
import app.parking2.TollTagsFetcher
import app.parking2.DeviceAuthTicketsUseCase
import app.parking2.PlateLookupUseCase
import app.parking2.QParkOptOutAction
import app.parking2.ResetPasswordUseCase
import app.parking2.SessionTokenCreator
import app.parking2.SystemDataLoader
import app.parking2.UpdateTagUseCase
import app.parking2.VehicleDetailsFetcher
import app.vehicle.actions.ChangeVehicleViewModel
import dagger.internal.Provider

// Builds one of several objects from the shared dependency, chosen by the index.
open class ServiceProvider(private val dependency: javax.inject.Provider<*>, private val providerIndex: Int) : Provider<Any?> {
    /**
     * Example: providerIndex 22 casts the dependency to SessionApi and returns a LoginUseCase; if
     * that provider yields a BrireZaApi instead, the cast throws ClassCastException here, at get
     * time, not when the ServiceProvider is created.
     */
    override fun get(): Any? {
        // Indices 0 through 28 are matched one by one; every other value, including negatives,
        // falls to the else branch and builds a PlateLookupUseCase from a BrireZaApi.
        return when (providerIndex) {
            0 -> {
                // The context is resolved and checked but not passed on.
                val context = dependency.get() as Context
                PtPreferencesWrapper()
            }
            // Indices 1 and 2 both take a VehicleRepository and differ only in the view model
            // built.
            1 -> ChangeVehicleViewModel(dependency.get() as VehicleRepository)
            2 -> DeleteVehicleViewModel(dependency.get() as VehicleRepository)
            3 -> {
                val firebaseAnalytics = dependency.get() as FirebaseAnalytics
                AnalyticsEventTracker(firebaseAnalytics)
            }
            // Some indices expect BrireZaApi2 and others BrireZaApi. The dependency paired
            // with an index must be the type that index casts to.
            4 -> CreateMotoristUseCase(dependency.get() as BrireZaApi2)
            // Nine indices take BrireZaApi2: 4, 5, 6, 8, 13, 15, 23, 24 and 25.
            5 -> AddTagUseCase(dependency.get() as BrireZaApi2)
            6 -> UpdateTagUseCase(dependency.get() as BrireZaApi2)
            7 -> CreateUnregisteredTicketUseCase(dependency.get() as BrireZaApi)
            8 -> DeleteAccountUseCase(dependency.get() as BrireZaApi2)
            9 -> GuestOrderTagUseCase(dependency.get() as BrireZaApi)
            10 -> ActiveTripLoader(dependency.get() as BrireZaApi)
            11 -> GeofencingZonesFetcher(dependency.get() as BrireZaApi)
            12 -> ParkingOptionsFetcher(dependency.get() as BrireZaApi)
            13 -> UserOrderTagUseCase(dependency.get() as BrireZaApi2)
            14 -> DeviceTicketQuoteFetcher(dependency.get() as BrireZaApi)
            15 -> TollTagsFetcher(dependency.get() as BrireZaApi2)
            16 -> VehicleDetailsFetcher(dependency.get() as BrireZaApi)
            17 -> ParkingStatusUseCase(dependency.get() as BrireZaApi)
            18 -> DeviceAuthTicketsUseCase(dependency.get() as BrireZaApi)
            19 -> DeviceApiUseCase(dependency.get() as BrireZaApi)
            20 -> ParkingMessageLoader(dependency.get() as BrireZaApi)
            21 -> LockVehicleUseCase(dependency.get() as BrireZaApi)
            // Indices 22 and 28 are the only two that need a SessionApi.
            22 -> LoginUseCase(dependency.get() as SessionApi)
            23 -> OptInVehicleUseCase(dependency.get() as BrireZaApi2)
            24 -> QParkOptOutAction(dependency.get() as BrireZaApi2)
            25 -> DeleteZalreLorAction(dependency.get() as BrireZaApi2)
            26 -> SystemDataLoader(dependency.get() as BrireZaApi)
            27 -> ResetPasswordUseCase(dependency.get() as BrireZaApi)
            28 -> SessionTokenCreator(dependency.get() as SessionApi)
            else -> PlateLookupUseCase(dependency.get() as BrireZaApi)
        }
    }
}
