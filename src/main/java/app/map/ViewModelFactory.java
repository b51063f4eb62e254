/*
 * Dagger provider that builds one of three view models on each get call, with the branch chosen by
 * the id fixed at construction. The meaning of the three wrapped providers depends on that id: for
 * 0 they supply a tickets fetcher, a ticket repository and the database for MapLayerViewModel; for
 * 1, and for any other id, they supply use cases for AddNumberViewModel or RemindersViewModel.
 * Providers that do not match their id fail with ClassCastException at the casts.
 */
package app.map;

import app.di.RepositoryFactory;
import app.di.TicketRepository;
import app.parking2.ActiveTicketsFetcher;
import app.parking2.CreateMotoristUseCase;
import app.parking2.DeviceApiUseCase;
import app.parking2.DeviceAuthTicketsUseCase;
import app.parking2.ParkingStatusUseCase;
import app.parking2.PlateLookupUseCase;
import app.brireza.settings.AddNumberViewModel;
import app.brireza.settings.RemindersViewModel;

import com.belrimex.brireza.db.BrireZaDb;

/**
 * Provides the view model selected by id, built from the three wrapped providers.
 */
public final class ViewModelFactory implements dagger.internal.Provider {
    /**
     * Selects the branch taken in get and never changes after construction.
     */
    public final int id;
    public final dagger.internal.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;

    public ViewModelFactory(dagger.internal.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, int id) {
        this.id = id;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
    }

    @Override
    public final Object get() {
        // Every call constructs a fresh view model, so nothing is cached between calls.
        switch (id) {
            case 0:
                {
                    // provider1 is cast to RepositoryFactory before get is called, so for id 0 it
                    // must be that concrete type, not just any dagger provider.
                    ActiveTicketsFetcher ticketsFetcher = (ActiveTicketsFetcher) ((RepositoryFactory) provider1).get();
                    TicketRepository layersRepository = (TicketRepository) provider2.get();
                    BrireZaDb db1 = (BrireZaDb) provider3.get();
                    return new MapLayerViewModel(ticketsFetcher, layersRepository, db1);
                }
            case 1:
                {
                    // Case 1 and the default case take each use case from its provider, cast on
                    // its line.
                    ParkingStatusUseCase parkingStatus = (ParkingStatusUseCase) provider1.get();
                    DeviceAuthTicketsUseCase deviceAuthTickets = (DeviceAuthTicketsUseCase) provider2.get();
                    CreateMotoristUseCase createMotorist = (CreateMotoristUseCase) provider3.get();
                    return new AddNumberViewModel(parkingStatus, deviceAuthTickets, createMotorist);
                }
            // Any id other than 0 or 1, including negative ones, lands here and builds
            // RemindersViewModel.
            default:
                {
                    DeviceAuthTicketsUseCase deviceAuthTickets = (DeviceAuthTicketsUseCase) provider1.get();
                    DeviceApiUseCase deviceApi = (DeviceApiUseCase) provider2.get();
                    PlateLookupUseCase plateLookup = (PlateLookupUseCase) provider3.get();
                    return new RemindersViewModel(deviceAuthTickets, deviceApi, plateLookup);
                }
        }
    }
}
