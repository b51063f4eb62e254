/*
 * Builds one object chosen by the index fixed at construction: a repository, a view model, a use
 * case, a Room database or a Retrofit service. Each branch casts the single object from
 * remoteService to the type it needs, so a provider paired with the wrong index fails with
 * ClassCastException. get() stores nothing, so each call builds a fresh instance.
 */
package app.di

import android.content.Context
import app.di2.ServiceLocator
import app.map.LayerViewModel
import app.network3.BrireZaApi2
import app.network3.NorsavexApi
import app.parking.ParkingLayerRepository
import app.parking2.NorsavexDataUseCase
import app.parking2.UserRepository
import com.belrimex.brireza.db.BrireZaDb
import androidx.room.Room
import dagger.internal.Provider
import okhttp3.OkHttpClient
import app.components2.LocalVehicleStatements
import app.components2.OfferStatements
import app.components2.VehicleDao
import app.components2.VehicleStatements

class ParkingServiceFactory(val remoteService: Provider<*>, private val index: Int) : Provider<Any> {
    override fun get(): Any {
        // Example: index 3 wraps the VehicleDao from remoteService in a VehicleRepository, and
        // index 5 wraps a BrireZaApi2 in a UserRepository.
        when(index){
            0 -> return ParkTicketRepository(remoteService.get() as OfferStatements) as Object
            1 -> return RecentSearchesRepository(remoteService.get() as VehicleStatements)
            2 -> return TicketRepository(remoteService.get() as LocalVehicleStatements) as Object
            3 -> return VehicleRepository(remoteService.get() as VehicleDao)
            4 -> return LayerViewModel(remoteService.get() as ParkingLayerRepository) as Object
            5 -> return UserRepository(remoteService.get() as BrireZaApi2)
            6 -> return NorsavexDataUseCase(remoteService.get() as NorsavexApi) as Object
            // Each get() call builds a new database instance named BrireZaDB.
            7 -> return Room.databaseBuilder(remoteService.get() as Context, BrireZaDb::class.java, "BrireZaDB").build() as Object
            else -> {
                // Any index other than 0 to 7 builds the BrireZaApi2 service, so remoteService
                // must then provide an HttpClient.
                val okHttpClient = remoteService.get() as OkHttpClient
                // The Retrofit builder comes from ServiceLocator, and only the OkHttp client is
                // set on it here.
                val retrofit = ServiceLocator.retrofitBuilderProvider.get()
                retrofit.client(okHttpClient)
                // Retrofit's create() returns a generated implementation of the BrireZaApi2
                // interface.
                return retrofit.build().create(BrireZaApi2::class.java) as Object
            }
        }
    }
}
