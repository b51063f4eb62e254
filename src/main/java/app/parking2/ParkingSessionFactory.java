package app.parking2;

import dagger.internal.Provider;

/**
 * The component's name for SwitchingProvider: variant 0 gives a TicketHistoryLoader (ticket
 * repository, device API, user API), any other a VehiclesFetcher (device API, user API, vehicle
 * repository).
 */
public final class ParkingSessionFactory extends SwitchingProvider {
    public ParkingSessionFactory(Provider provider, Provider provider2, Provider provider3, int value) {
        super(provider, provider2, provider3, value);
    }
}
