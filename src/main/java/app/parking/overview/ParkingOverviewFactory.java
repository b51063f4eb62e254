package app.parking.overview;

import app.di.OfferRepository;
import app.di.RepositoryFactory;
import app.di.TicketRepository;
import app.di.TicketStoreContext;
import app.map2.OffersViewModel;
import app.parking.FeatureManager;
import app.parking.callbacks.ParkingCallbackFactory;
import app.parking2.FeatureNorsavexFetcher;
import app.parking2.MobileDashboardRepository;
import app.parking2.RedeemPromotionUseCase;
import app.parking2.ServiceProvider;
import app.signup.handlers.DependencyProvider;

import coil.ImageLoader;
import coil.request.ImageRequest;

import com.belrimex.brireza.BrireZaApplication;
import com.belrimex.brireza.db.BrireZaDb;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new view model per get call from eight providers: id 0 the ParkingOverviewViewModel,
 * id 1 the OffersViewModel. The constructor's parameter types fix the id, since each set of
 * providers serves only one of them.
 */
public final class ParkingOverviewFactory implements dagger.internal.Provider {
    public final Provider[] providers;
    public final int id;

    /**
     * The stored history, ticket store, feature settings, dashboard repository, IO dispatcher,
     * Norsavex feature fetch, Gson and analytics of the overview.
     */
    public ParkingOverviewFactory(dagger.internal.Provider history, dagger.internal.Provider ticketStore, dagger.internal.Provider featureManager,
            ParkingCallbackFactory dashboard, dagger.internal.Provider ioDispatcher, RepositoryFactory norsavexFeature,
            dagger.internal.Provider gson, dagger.internal.Provider analytics) {
        this.providers = new Provider[] {history, ticketStore, featureManager, dashboard, ioDispatcher, norsavexFeature, gson, analytics};
        this.id = 0;
    }

    /**
     * The application, database, image request builder, offer store, image loader, offer
     * redemption, offer store again and analytics of the offers screen.
     */
    public ParkingOverviewFactory(DependencyProvider application, dagger.internal.Provider database, ServiceProvider imageRequest,
            RepositoryFactory offersStore, ServiceProvider imageLoader, RepositoryFactory redeemOffer,
            RepositoryFactory offerStore, dagger.internal.Provider analytics) {
        this.providers = new Provider[] {application, database, imageRequest, offersStore, imageLoader, redeemOffer, offerStore, analytics};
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
                return new ParkingOverviewViewModel((TicketStoreContext) values[0], (TicketRepository) values[1],
                        (FeatureManager) values[2], (MobileDashboardRepository) values[3], (CoroutineDispatcher) values[4],
                        (FeatureNorsavexFetcher) values[5], (Gson) values[6], (FirebaseAnalytics) values[7]);
            default:
                return new OffersViewModel((BrireZaApplication) values[0], (BrireZaDb) values[1], (ImageRequest.Builder) values[2],
                        (OfferRepository) values[3], (ImageLoader) values[4], (RedeemPromotionUseCase) values[5],
                        (OfferRepository) values[6], (FirebaseAnalytics) values[7]);
        }
    }
}
