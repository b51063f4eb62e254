package app.norsavex.viewmodel;

import app.di.ModuleProvider;
import app.di.ParkingServiceFactory;
import app.di.PassStore;
import app.di.RepositoryFactory;
import app.di.TicketRepository;
import app.di.VehicleRepository;
import app.parking.ParkingFactory;
import app.parking.PtPreferencesWrapper;
import app.parking.nav.ParkingViewModel;
import app.parking2.DeleteZalreLorAction;
import app.parking2.FetchPassesAction;
import app.parking2.NorsavexDataUseCase;
import app.parking2.OspVehicleFetcher;
import app.parking2.ParkingSessionFactory;
import app.parking2.ServiceProvider;
import app.parking2.TagOrderRepository;
import app.parking2.TollTagsFetcher;
import app.parking2.UpdateTagUseCase;
import app.parking2.VehiclesFetcher;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

/**
 * Builds a new view model per get call from seven providers: id 0 the NorsavexViewModel, id 1 the
 * ParkingViewModel. The seven-provider constructor without an id is the ParkingViewModel's.
 */
public final class NorsavexFactory implements dagger.internal.Provider {
    public final Provider[] providers;
    public final int id;

    /** The vehicles, passes and OSP vehicle fetches, the ticket, vehicle and pass stores and analytics. */
    public NorsavexFactory(ParkingSessionFactory vehicles, ModuleProvider passes, RepositoryFactory ospVehicles,
            dagger.internal.Provider ticketStore, dagger.internal.Provider vehicleStore, dagger.internal.Provider passStore,
            dagger.internal.Provider analytics) {
        this.providers = new Provider[] {vehicles, passes, ospVehicles, ticketStore, vehicleStore, passStore, analytics};
        this.id = 1;
    }

    /**
     * The vehicle store, the Norsavex data, the toll tags fetch, the opt out, the tag change, the
     * tag order repository and the preferences wrapper.
     */
    public NorsavexFactory(dagger.internal.Provider vehicleStore, ParkingServiceFactory norsavexData, ParkingFactory tollTags,
            ParkingFactory optOut, ParkingFactory changeTag, ServiceProvider tagOrder, ParkingFactory preferences, int id) {
        this.providers = new Provider[] {vehicleStore, norsavexData, tollTags, optOut, changeTag, tagOrder, preferences};
        this.id = id;
    }

    @Override
    public final Object get() {
        // Each provider is asked once per call, in constructor order.
        Object[] values = new Object[providers.length];
        for (int i = 0; i < providers.length; i++) {
            values[i] = providers[i].get();
        }
        switch (id) {
            case 0:
                return new NorsavexViewModel((VehicleRepository) values[0], (NorsavexDataUseCase) values[1], (TollTagsFetcher) values[2],
                        (DeleteZalreLorAction) values[3], (UpdateTagUseCase) values[4], (TagOrderRepository) values[5],
                        (PtPreferencesWrapper) values[6]);
            default:
                return new ParkingViewModel((VehiclesFetcher) values[0], (FetchPassesAction) values[1], (OspVehicleFetcher) values[2],
                        (TicketRepository) values[3], (VehicleRepository) values[4], (PassStore) values[5], (FirebaseAnalytics) values[6]);
        }
    }
}
