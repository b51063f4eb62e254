package app.sessions;

import app.di.RepositoryFactory;
import app.di.TicketRepository;
import app.di.VehicleRepository;
import app.login.LoginViewModel;
import app.parking.ParkingFactory;
import app.parking2.CreateTicketUseCase;
import app.parking2.CreateUnregisteredTicketUseCase;
import app.parking2.DeviceTicketQuoteFetcher;
import app.parking2.LoginUseCase;
import app.parking2.ResetPasswordUseCase;
import app.parking2.SessionTokenCreator;
import app.parking3.PurchaseViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

/**
 * Builds a new view model per get call from six providers: id 0 the PurchaseViewModel, id 1 the
 * LoginViewModel. The constructor's parameter types fix the id.
 */
public final class SessionsFactory implements dagger.internal.Provider {
    public final Provider[] providers;
    public final int id;

    /** The ticket quote, the two ticket creations, the vehicle and ticket stores and analytics. */
    public SessionsFactory(ParkingFactory ticketQuote, RepositoryFactory createTicket, ParkingFactory createUnregisteredTicket,
            dagger.internal.Provider vehicleStore, dagger.internal.Provider ticketStore, dagger.internal.Provider analytics) {
        this.providers = new Provider[] {ticketQuote, createTicket, createUnregisteredTicket, vehicleStore, ticketStore, analytics};
        this.id = 0;
    }

    /** The ticket and vehicle stores, the login, password reset and session token use cases and analytics. */
    public SessionsFactory(dagger.internal.Provider ticketStore, dagger.internal.Provider vehicleStore, ParkingFactory login,
            ParkingFactory resetPassword, ParkingFactory sessionToken, dagger.internal.Provider analytics) {
        this.providers = new Provider[] {ticketStore, vehicleStore, login, resetPassword, sessionToken, analytics};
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
                return new PurchaseViewModel((DeviceTicketQuoteFetcher) values[0], (CreateTicketUseCase) values[1],
                        (CreateUnregisteredTicketUseCase) values[2], (VehicleRepository) values[3], (TicketRepository) values[4],
                        (FirebaseAnalytics) values[5]);
            default:
                return new LoginViewModel((TicketRepository) values[0], (VehicleRepository) values[1], (LoginUseCase) values[2],
                        (ResetPasswordUseCase) values[3], (SessionTokenCreator) values[4], (FirebaseAnalytics) values[5]);
        }
    }
}
