package account;

import app.di.ModuleProvider;
import app.di.ParkingServiceFactory;
import app.di.TicketRepository;
import app.di.VehicleRepository;
import app.parking.FeatureManager;
import app.parking.ParkingFactory;
import app.parking2.DeleteAccountUseCase;
import app.parking2.FetchPassesAction;
import app.parking2.ServiceProvider;
import app.parking2.UserRepository;
import app.parking2.UserUpdater;
import app.profile.accountdetails.AccountDetailsViewModel;
import app.session.SessionManager2;

import javax.inject.Provider;

/**
 * Builds a new view model per get call from five providers: id 0 the AccountViewModel, id 1 the
 * AccountDetailsViewModel. The constructor's parameter types fix the id.
 */
public final class AccountFactory implements dagger.internal.Provider {
    public final Provider[] providers;
    public final int id;

    /** The passes fetch, the user fetch, the ticket and vehicle stores and the session manager. */
    public AccountFactory(ModuleProvider passes, ParkingServiceFactory user, dagger.internal.Provider ticketStore,
            dagger.internal.Provider vehicleStore, dagger.internal.Provider sessionManager) {
        this.providers = new Provider[] {passes, user, ticketStore, vehicleStore, sessionManager};
        this.id = 0;
    }

    /** The feature settings, the account deletion, the user update and the ticket and vehicle stores. */
    public AccountFactory(dagger.internal.Provider featureManager, ParkingFactory deleteAccount, ServiceProvider updateUser,
            dagger.internal.Provider ticketStore, dagger.internal.Provider vehicleStore) {
        this.providers = new Provider[] {featureManager, deleteAccount, updateUser, ticketStore, vehicleStore};
        this.id = 1;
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
                return new AccountViewModel((FetchPassesAction) values[0], (UserRepository) values[1], (TicketRepository) values[2],
                        (VehicleRepository) values[3], (SessionManager2) values[4]);
            default:
                return new AccountDetailsViewModel((FeatureManager) values[0], (DeleteAccountUseCase) values[1],
                        (UserUpdater) values[2], (TicketRepository) values[3], (VehicleRepository) values[4]);
        }
    }
}
