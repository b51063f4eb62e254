package app.parking.callbacks;

import app.addvehicle.AddVehicleViewModel;
import app.di.OfferRepository;
import app.di.RecentSearchesRepository;
import app.di.RepositoryFactory;
import app.di.TicketRepository;
import app.di.VehicleRepository;
import app.network3.BrireZaApi;
import app.parking.FeatureManager;
import app.parking.ParkingFactory;
import app.parking.qpark.VehicleViewModel;
import app.parking.search.SearchViewModel;
import app.parking2.FetchPassesAction;
import app.parking2.LockVehicleUseCase;
import app.parking2.MobileDashboardRepository;
import app.parking2.OptInVehicleUseCase;
import app.parking2.OspVehicleFetcher;
import app.parking2.ParkingOptionsFetcher;
import app.parking2.ParkingSessionFactory;
import app.parking2.PhotoUploader;
import app.parking2.QParkOptOutAction;
import app.parking2.VehicleDetailsFetcher;
import app.parking2.VehiclesFetcher;
import app.ui.links.EndTripViewModel;

import com.belrimex.brireza.BrireZaApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new object per get call from four providers, selected by id: 0 PassesViewModel,
 * 1 AddVehicleViewModel, 3 EndTripViewModel, 4 the MobileDashboardRepository, 5 the QPark
 * VehicleViewModel and 6 SearchViewModel. The four-provider constructors fix ids 4 to 6 by their
 * parameter types, so only the others take an id.
 */
public final class ParkingCallbackFactory implements dagger.internal.Provider {
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;
    public final int id;

    public ParkingCallbackFactory(Provider provider1, Provider provider2, Provider provider3, Provider provider4, int id) {
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.id = id;
    }

    /** The API, ticket store, offer repository and feature manager of the dashboard repository. */
    public ParkingCallbackFactory(dagger.internal.Provider api, dagger.internal.Provider ticketStore, RepositoryFactory offerRepository, dagger.internal.Provider featureManager) {
        this(api, ticketStore, offerRepository, featureManager, 4);
    }

    /** The four QPark vehicle use cases: OSP vehicles, vehicles, opt in and opt out. */
    public ParkingCallbackFactory(RepositoryFactory ospVehicles, ParkingSessionFactory vehicles, ParkingFactory optIn, ParkingFactory optOut) {
        this(ospVehicles, vehicles, optIn, optOut, 5);
    }

    /** The parking options use case, the ticket and vehicle stores and the recent searches. */
    public ParkingCallbackFactory(ParkingFactory parkingOptions, dagger.internal.Provider ticketStore, dagger.internal.Provider vehicleStore, dagger.internal.Provider recentSearches) {
        this(parkingOptions, ticketStore, vehicleStore, recentSearches, 6);
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                return new PassesViewModel((VehiclesFetcher) provider1.get(), (FetchPassesAction) provider2.get(),
                        (TicketRepository) provider3.get(), (VehicleRepository) provider4.get());
            case 1:
                return new AddVehicleViewModel((app.parking2.VehicleRepository) provider1.get(), (VehicleDetailsFetcher) provider2.get(),
                        (VehicleRepository) provider3.get(), (FirebaseAnalytics) provider4.get());
            case 3:
                // provider1 wraps the application itself; the photo upload service comes from the
                // application and the API, the dispatcher from the service locator.
                return new EndTripViewModel((BrireZaApplication) provider1.get(), (LockVehicleUseCase) provider2.get(),
                        (PhotoUploader) provider3.get(), (CoroutineDispatcher) provider4.get());
            case 4:
                return new MobileDashboardRepository((BrireZaApi) provider1.get(), (TicketRepository) provider2.get(),
                        (OfferRepository) provider3.get(), (FeatureManager) provider4.get());
            case 5:
                return new VehicleViewModel((OspVehicleFetcher) provider1.get(), (VehiclesFetcher) provider2.get(),
                        (OptInVehicleUseCase) provider3.get(), (QParkOptOutAction) provider4.get());
            default:
                return new SearchViewModel((ParkingOptionsFetcher) provider1.get(), (TicketRepository) provider2.get(),
                        (VehicleRepository) provider3.get(), (RecentSearchesRepository) provider4.get());
        }
    }
}
