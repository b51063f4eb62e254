/*
 * Dagger Provider that builds a new object on every get, chosen by variant: 0 builds a
 * TicketHistoryLoader and any other value builds a VehiclesFetcher. Each call pulls values from
 * all three wrapped providers, in order. Their roles differ by variant: the repository comes from
 * the first provider for variant 0 but from the third otherwise. Providers must therefore be
 * passed in the order the chosen variant expects, or the casts fail.
 */
package app.parking2;

import app.di.TicketRepository;
import app.di.VehicleRepository;
import dagger.internal.Provider;
import app.network3.BrireZaApi;
import app.network3.BrireZaApi2;

public class SwitchingProvider implements Provider {
    public final int variant;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    @Override
    public final Object get() {
        switch (variant) {
            case 0:
                Object obj = firstProvider.get();
                Object firstItem = secondProvider.get();
                Object secondItem = thirdProvider.get();
                return new TicketHistoryLoader((TicketRepository) obj, (BrireZaApi) firstItem, (BrireZaApi2) secondItem);
            default:
                Object vehicleApi = firstProvider.get();
                Object tagApi = secondProvider.get();
                Object repository = thirdProvider.get();
                return new VehiclesFetcher((BrireZaApi) vehicleApi, (BrireZaApi2) tagApi, (VehicleRepository) repository);
        }
    }

    public SwitchingProvider(Provider provider, Provider provider2, Provider provider3, int value) {
        variant = value;
        firstProvider = provider;
        secondProvider = provider2;
        thirdProvider = provider3;
    }
}
