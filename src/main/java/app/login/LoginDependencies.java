/*
 * A Dagger factory for the mobility home view model. The constructor only stores the providers,
 * and nothing is resolved until get, where each provider's result is cast to the type the view
 * model's constructor expects at that position.
 */
package app.login;

import app.homeactions.MobilityHomeViewModel;
import app.parking.FeatureManager;
import app.parking.PtPreferencesWrapper;
import app.parking2.ActiveTripLoader;
import app.parking2.AssetLoader;
import app.parking2.GeofencingZonesFetcher;
import app.parking2.GuestOrderTagUseCase;
import app.parking2.MapItemsLoader;
import app.parking2.ParkingMessageLoader;

import com.belrimex.brireza.BrireZaApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

/**
 * Builds a new MobilityHomeViewModel on every get call from ten providers, asked in the order the
 * view model's constructor takes them.
 */
public final class LoginDependencies implements dagger.internal.Provider {
    /**
     * The providers are raw, so their types are checked only by the casts in get; a provider that
     * yields the wrong type fails there with a ClassCastException, not when the factory is built.
     */
    public final Provider application;
    public final Provider assetLoader;
    public final Provider mapItemsLoader;
    public final Provider analytics;
    public final Provider featureManager;
    public final Provider geofencingZones;
    public final Provider activeTrip;
    public final Provider parkingMessage;
    public final Provider guestOrderTag;
    public final Provider preferences;

    public LoginDependencies(Provider application, Provider assetLoader, Provider mapItemsLoader, Provider analytics,
            Provider featureManager, Provider geofencingZones, Provider activeTrip, Provider parkingMessage,
            Provider guestOrderTag, Provider preferences) {
        this.application = application;
        this.assetLoader = assetLoader;
        this.mapItemsLoader = mapItemsLoader;
        this.analytics = analytics;
        this.featureManager = featureManager;
        this.geofencingZones = geofencingZones;
        this.activeTrip = activeTrip;
        this.parkingMessage = parkingMessage;
        this.guestOrderTag = guestOrderTag;
        this.preferences = preferences;
    }

    @Override
    public final Object get() {
        // Every call asks all ten providers again, so whether dependencies are shared between view
        // models depends on each provider's own scoping. Because each cast names a distinct type,
        // passing providers to the constructor in the wrong order fails at this point with a
        // ClassCastException.
        return new MobilityHomeViewModel((BrireZaApplication) application.get(), (AssetLoader) assetLoader.get(),
                (MapItemsLoader) mapItemsLoader.get(), (FirebaseAnalytics) analytics.get(), (FeatureManager) featureManager.get(),
                (GeofencingZonesFetcher) geofencingZones.get(), (ActiveTripLoader) activeTrip.get(),
                (ParkingMessageLoader) parkingMessage.get(), (GuestOrderTagUseCase) guestOrderTag.get(),
                (PtPreferencesWrapper) preferences.get());
    }
}
