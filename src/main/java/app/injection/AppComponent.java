/*
 * Builds and holds the application's object graph from one BrireZaApplication. Field initializers
 * create the indexed injector factories, and each one is given this component. The constructor
 * then composes providers in dependency order. It wraps shared ones in DoubleCheck.provider, so
 * each of those is created once, on its first get, and then reused. Per-screen factories are
 * registered in a map keyed by ViewModel class, exposed through viewModelMapProvider, and the end
 * of the constructor republishes chosen providers under the names other code reads. The methods
 * after the constructor call get on those providers, so they must only be used once construction
 * has finished.
 */
package app.injection;

import account.AccountFactory;
import account.AccountViewModel;

import app.flow2.BrireZaViewModel;

import app.addvehicle.AddVehicleViewModel;
import app.addvehicle.DeleteVehicleViewModel;

import app.chips.ChipCheckListener;

import app.di.InfrastructureFactory;
import app.di.ModuleProvider;
import app.di.OfferRepository;
import app.di.ParkingServiceFactory;
import app.di.RepositoryFactory;
import app.di.TicketRepository;

import app.di.map.ProviderMapBuilder;

import app.di2.ServiceLocator;

import app.history.TicketHistoryViewModel;

import app.homeactions.MobilityHomeViewModel;

import app.login.LoginDependencies;
import app.login.LoginViewModel;

import app.map.LayerViewModel;
import app.map.MapLayerViewModel;
import app.map.ViewModelFactory;

import app.map2.OffersViewModel;

import app.network3.BrireZaApi;

import app.mobility.detail.AnalyticsEventTracker;

import app.parking.DependencyFactory;
import app.parking.FeatureManager;
import app.parking.ParkingFactory;

import app.parking.callbacks.ParkingCallbackFactory;
import app.parking.callbacks.PassesViewModel;

import app.parking.nav.ParkingOptionFactory;
import app.parking.nav.ParkingOptionViewModel;
import app.parking.nav.ParkingStateProvider;
import app.parking.nav.ParkingViewModel;
import app.parking.nav.TravelViewModel;

import app.parking.overview.ParkingOverviewFactory;
import app.parking.overview.ParkingOverviewViewModel;

import app.parking.search.SearchViewModel;

import app.parking2.MobileDashboardRepository;
import app.parking2.ParkingSessionFactory;
import app.parking2.ServiceProvider;

import app.parking3.PurchaseViewModel;

import app.brireza.settings.AddNumberViewModel;
import app.brireza.settings.AnalyticsConsent;
import app.brireza.settings.RemindersFactory;
import app.brireza.settings.RemindersViewModel;

import app.pitstop.PitstopViewModel;

import app.profile.accountdetails.AccountDetailsViewModel;

import app.parking.qpark.VehicleViewModel;

import app.sessions.SessionsFactory;
import app.vehicles.OspVehicleViewModel;

import maplayers.MapLayerToggleViewModel;

import app.signup.handlers.Defaults;
import app.signup.handlers.DependencyProvider;
import app.signup.handlers.MotoristViewModel;
import app.signup.handlers.SignupViewModel;

import app.norsavex.viewmodel.NorsavexFactory;
import app.norsavex.viewmodel.NorsavexViewModel;

import app.ui.links.EndTripViewModel;

import app.unlock.scanner.ScanCodeViewModel;

import app.vehicle.actions.ChangeVehicleViewModel;

import app.work.FetchMapLayerWorkerFactory;
import app.work.FetchOffersWorkerFactory;

import app.workinput.WorkerInputFactory;

import changepassword.ChangePasswordViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.belrimex.brireza.BrireZaApplication;
import com.belrimex.brireza.db.BrireZaDb;
import com.belrimex.brireza.models.ElmeLinModel;
import com.belrimex.brireza.models.ElmeLinModel_Factory;

import java.util.LinkedHashMap;


public final class AppComponent {
    /**
     * Refers back to the same instance. As the first initializer, it is set before any provider
     * below receives this.
     */
    public final AppComponent component = this;
    /**
     * Field initializers run in textual order before the constructor body. These providers
     * therefore receive this while every constructor-assigned field below is still null, and
     * nothing may call back into the component from their constructors. The integer is the index
     * each provider is built with. Indexes missing from this first group are declared further
     * down, so each index appears once per type: ServiceFactory 0 to 29, ProviderFactory 0 to
     * 29, RepositoryFactory 0 to 24.
     */
    public final ServiceFactory bindingProvider10 = new ServiceFactory(this, 10);
    public final ServiceFactory bindingProvider21 = new ServiceFactory(this, 21);
    public final ProviderFactory injectionProvider2 = new ProviderFactory(this, 2);
    public final ProviderFactory injectionProvider13 = new ProviderFactory(this, 13);
    public final ProviderFactory injectionProvider24 = new ProviderFactory(this, 24);
    /**
     * Written fully qualified because the single-type import of app.di.RepositoryFactory shadows
     * this package's class of the same name. The unqualified RepositoryFactory in the constructor
     * is therefore the app.di type, a different class from these injector factories.
     */
    public final app.injection.RepositoryFactory factoryProvider5 = new app.injection.RepositoryFactory(this, 5);
    public final app.injection.RepositoryFactory factoryProvider16 = new app.injection.RepositoryFactory(this, 16);
    public final app.injection.RepositoryFactory factoryProvider23 = new app.injection.RepositoryFactory(this, 23);
    public final app.injection.RepositoryFactory factoryProvider24 = new app.injection.RepositoryFactory(this, 24);
    /**
     * The remaining ServiceFactory indexes follow in ascending order, skipping 10 and 21, which
     * are built above.
     */
    public final ServiceFactory bindingProvider0 = new ServiceFactory(this, 0);
    public final ServiceFactory bindingProvider1 = new ServiceFactory(this, 1);
    public final ServiceFactory bindingProvider2 = new ServiceFactory(this, 2);
    public final ServiceFactory bindingProvider3 = new ServiceFactory(this, 3);
    public final ServiceFactory bindingProvider4 = new ServiceFactory(this, 4);
    public final ServiceFactory bindingProvider5 = new ServiceFactory(this, 5);
    public final ServiceFactory bindingProvider6 = new ServiceFactory(this, 6);
    public final ServiceFactory bindingProvider7 = new ServiceFactory(this, 7);
    public final ServiceFactory bindingProvider8 = new ServiceFactory(this, 8);
    public final ServiceFactory bindingProvider9 = new ServiceFactory(this, 9);
    public final ServiceFactory bindingProvider11 = new ServiceFactory(this, 11);
    public final ServiceFactory bindingProvider12 = new ServiceFactory(this, 12);
    public final ServiceFactory bindingProvider13 = new ServiceFactory(this, 13);
    public final ServiceFactory bindingProvider14 = new ServiceFactory(this, 14);
    public final ServiceFactory bindingProvider15 = new ServiceFactory(this, 15);
    public final ServiceFactory bindingProvider16 = new ServiceFactory(this, 16);
    public final ServiceFactory bindingProvider17 = new ServiceFactory(this, 17);
    public final ServiceFactory bindingProvider18 = new ServiceFactory(this, 18);
    public final ServiceFactory bindingProvider19 = new ServiceFactory(this, 19);
    public final ServiceFactory bindingProvider20 = new ServiceFactory(this, 20);
    public final ServiceFactory bindingProvider22 = new ServiceFactory(this, 22);
    public final ServiceFactory bindingProvider23 = new ServiceFactory(this, 23);
    public final ServiceFactory bindingProvider24 = new ServiceFactory(this, 24);
    public final ServiceFactory bindingProvider25 = new ServiceFactory(this, 25);
    public final ServiceFactory bindingProvider26 = new ServiceFactory(this, 26);
    public final ServiceFactory bindingProvider27 = new ServiceFactory(this, 27);
    public final ServiceFactory bindingProvider28 = new ServiceFactory(this, 28);
    public final ServiceFactory bindingProvider29 = new ServiceFactory(this, 29);
    /**
     * The remaining ProviderFactory indexes follow in ascending order, without 2, 13 and 24.
     */
    public final ProviderFactory injectionProvider0 = new ProviderFactory(this, 0);
    public final ProviderFactory injectionProvider1 = new ProviderFactory(this, 1);
    public final ProviderFactory injectionProvider3 = new ProviderFactory(this, 3);
    public final ProviderFactory injectionProvider4 = new ProviderFactory(this, 4);
    public final ProviderFactory injectionProvider5 = new ProviderFactory(this, 5);
    public final ProviderFactory injectionProvider6 = new ProviderFactory(this, 6);
    public final ProviderFactory injectionProvider7 = new ProviderFactory(this, 7);
    public final ProviderFactory injectionProvider8 = new ProviderFactory(this, 8);
    public final ProviderFactory injectionProvider9 = new ProviderFactory(this, 9);
    public final ProviderFactory injectionProvider10 = new ProviderFactory(this, 10);
    public final ProviderFactory injectionProvider11 = new ProviderFactory(this, 11);
    public final ProviderFactory injectionProvider12 = new ProviderFactory(this, 12);
    public final ProviderFactory injectionProvider14 = new ProviderFactory(this, 14);
    public final ProviderFactory injectionProvider15 = new ProviderFactory(this, 15);
    public final ProviderFactory injectionProvider16 = new ProviderFactory(this, 16);
    public final ProviderFactory injectionProvider17 = new ProviderFactory(this, 17);
    public final ProviderFactory injectionProvider18 = new ProviderFactory(this, 18);
    public final ProviderFactory injectionProvider19 = new ProviderFactory(this, 19);
    public final ProviderFactory injectionProvider20 = new ProviderFactory(this, 20);
    public final ProviderFactory injectionProvider21 = new ProviderFactory(this, 21);
    public final ProviderFactory injectionProvider22 = new ProviderFactory(this, 22);
    public final ProviderFactory injectionProvider23 = new ProviderFactory(this, 23);
    public final ProviderFactory injectionProvider25 = new ProviderFactory(this, 25);
    public final ProviderFactory injectionProvider26 = new ProviderFactory(this, 26);
    public final ProviderFactory injectionProvider27 = new ProviderFactory(this, 27);
    public final ProviderFactory injectionProvider28 = new ProviderFactory(this, 28);
    public final ProviderFactory injectionProvider29 = new ProviderFactory(this, 29);
    /**
     * The remaining RepositoryFactory indexes follow in ascending order, without 5, 16, 23 and 24.
     */
    public final app.injection.RepositoryFactory factoryProvider0 = new app.injection.RepositoryFactory(this, 0);
    public final app.injection.RepositoryFactory factoryProvider1 = new app.injection.RepositoryFactory(this, 1);
    public final app.injection.RepositoryFactory factoryProvider2 = new app.injection.RepositoryFactory(this, 2);
    public final app.injection.RepositoryFactory factoryProvider3 = new app.injection.RepositoryFactory(this, 3);
    public final app.injection.RepositoryFactory factoryProvider4 = new app.injection.RepositoryFactory(this, 4);
    public final app.injection.RepositoryFactory factoryProvider6 = new app.injection.RepositoryFactory(this, 6);
    public final app.injection.RepositoryFactory factoryProvider7 = new app.injection.RepositoryFactory(this, 7);
    public final app.injection.RepositoryFactory factoryProvider8 = new app.injection.RepositoryFactory(this, 8);
    public final app.injection.RepositoryFactory factoryProvider9 = new app.injection.RepositoryFactory(this, 9);
    public final app.injection.RepositoryFactory factoryProvider10 = new app.injection.RepositoryFactory(this, 10);
    public final app.injection.RepositoryFactory factoryProvider11 = new app.injection.RepositoryFactory(this, 11);
    public final app.injection.RepositoryFactory factoryProvider12 = new app.injection.RepositoryFactory(this, 12);
    public final app.injection.RepositoryFactory factoryProvider13 = new app.injection.RepositoryFactory(this, 13);
    public final app.injection.RepositoryFactory factoryProvider14 = new app.injection.RepositoryFactory(this, 14);
    public final app.injection.RepositoryFactory factoryProvider15 = new app.injection.RepositoryFactory(this, 15);
    public final app.injection.RepositoryFactory factoryProvider17 = new app.injection.RepositoryFactory(this, 17);
    public final app.injection.RepositoryFactory factoryProvider18 = new app.injection.RepositoryFactory(this, 18);
    public final app.injection.RepositoryFactory factoryProvider19 = new app.injection.RepositoryFactory(this, 19);
    public final app.injection.RepositoryFactory factoryProvider20 = new app.injection.RepositoryFactory(this, 20);
    public final app.injection.RepositoryFactory factoryProvider21 = new app.injection.RepositoryFactory(this, 21);
    public final app.injection.RepositoryFactory factoryProvider22 = new app.injection.RepositoryFactory(this, 22);
    /**
     * Assigned in the constructor. Every field typed dagger.internal.Provider holds the result of DoubleCheck.provider, and the
     * rest hold the object exactly as constructed.
     */
    public final DependencyProvider applicationProvider;
    /**
     * Memoized over applicationProvider. It is the single context source that databaseProvider,
     * analyticsProvider, preferencesProvider and the context services below all read.
     */
    public final dagger.internal.Provider contextProvider;
    /**
     * One database for the component's lifetime once it is first requested. getDashboardRepository
     * casts it to BrireZaDb, and the four store chains, ChipCheckListener and repositoryProvider
     * build on it.
     */
    public final dagger.internal.Provider databaseProvider;
    /**
     * Not memoized. It only feeds workerFactoryProvider, paired with the offers worker provider.
     */
    public final DependencyProvider workerProvider;
    public final dagger.internal.Provider locatorProvider;
    public final ModuleProvider moduleProvider;
    /**
     * Republished as sessionApi. retrofitFactory and retrofitHistoryFactory also read it.
     */
    public final dagger.internal.Provider retrofitProvider;
    public final dagger.internal.Provider analyticsProvider;
    public final dagger.internal.Provider apiModuleProvider;
    /**
     * Read by many of the per-screen factories. getDashboardRepository casts its value to
     * BrireZaApi, and it is republished as preferences, which deviceApi returns.
     */
    public final dagger.internal.Provider parkingApiProvider;
    /**
     * Declared with the imported app.di.RepositoryFactory, not the app.injection one used by the
     * injector fields. It is not memoized, and workerInputFactory, vehicleProvider,
     * parkingStateProvider and mobilityHomeFactory share it.
     */
    public final RepositoryFactory repositoryProvider;
    /**
     * The only constructor-assigned field with a type argument. The constructor casts the raw
     * memoized provider to it without a check.
     */
    public final dagger.internal.Provider<app.work.ParkingWorkerFactory> workerFactoryProvider;
    public final dagger.internal.Provider ticketRepositoryProvider;
    /**
     * Memoized over the context. getDashboardRepository casts its value to FeatureManager, and it
     * is republished as featureManager.
     */
    public final dagger.internal.Provider preferencesProvider;
    public final dagger.internal.Provider configSourceProvider;
    public final dagger.internal.Provider parkingConfigProvider;
    public final ParkingCallbackFactory vehicleProvider;
    public final ParkingOverviewFactory overviewFactory;
    public final ViewModelFactory viewModelFactory;
    public final dagger.internal.Provider dispatchProvider;
    public final ModuleProvider settingsModuleProvider;
    /**
     * Built from the constructor's local accountSourceProvider. Republished as brireZaApi2, which
     * userApi returns.
     */
    public final dagger.internal.Provider mapPinProvider;
    public final ParkingServiceFactory layerFactory;
    /**
     * Republished as vehicleRepository, which vehicleStore returns.
     */
    public final dagger.internal.Provider ticketStoreProvider;
    public final AccountFactory accountFactory;
    public final dagger.internal.Provider signupDefaultsProvider;
    public final ParkingSessionFactory sessionFactory;
    public final RepositoryFactory repositoryFactoryProvider;
    public final NorsavexFactory norsavexFactory;
    public final SessionsFactory sessionsFactory;
    public final ParkingFactory parkingFactory;
    /**
     * Kept as a field because both parkingStateProvider and serviceAreaFactory take it.
     */
    public final ParkingFactory storedParkingFactory;
    public final ParkingStateProvider parkingStateProvider;
    public final ParkingCallbackFactory addVehicleFactory;
    public final DependencyProvider endTripFactory;
    public final dagger.internal.Provider elmeLinProvider;
    public final dagger.internal.Provider scanCodeProvider;
    public final ParkingCallbackFactory passesFactory;
    public final ParkingFactory deleteVehicleFactory;
    public final AccountFactory accountDetailsFactory;
    public final ParkingServiceFactory mapFilterFactory;
    public final ModuleProvider settingsFactory;
    public final SessionsFactory sessionsHistoryFactory;
    public final ParkingOverviewFactory mobilityHomeFactory;
    public final ParkingFactory notificationsParkingFactory;
    /**
     * Kept as a field because loginDependencies and norsavexViewModelFactory share it.
     */
    public final ParkingFactory contextParkingFactory;
    public final LoginDependencies loginDependencies;
    public final ParkingCallbackFactory serviceAreaFactory;
    public final DependencyProvider pitstopProvider;
    public final ParkingFactory brireZaFactory;
    public final DependencyProvider historyProvider;
    public final ParkingFactory vehicleActionsFactory;
    public final DependencyFactory vehicleDependencyFactory;
    public final ParkingCallbackFactory changeVehicleFactory;
    public final ParkingFactory changePasswordFactory;
    public final ParkingFactory searchParkingFactory;
    public final ParkingCallbackFactory searchFactory;
    public final DependencyProvider notificationsProvider;
    public final ViewModelFactory analyticsConsentFactory;
    public final DependencyProvider signupDetailsProvider;
    public final ViewModelFactory addNumberFactory;
    public final DependencyProvider offersProvider;
    public final NorsavexFactory norsavexViewModelFactory;
    /**
     * The memoized holder of the ViewModel map, republished as baseViewModel.
     */
    public final dagger.internal.Provider viewModelMapProvider;
    /**
     * Republished as scaAuthRepository.
     */
    public final dagger.internal.Provider viewModelFactoryProvider;
    /**
     * The injector factory providers under the names the application's injector map reads them
     * by, one per screen class, each the indexed provider whose factory accepts that class.
     */
    public final ServiceFactory splashActivityInjectorProvider = bindingProvider10;
    public final ServiceFactory termsActivityInjectorProvider = bindingProvider21;
    public final ProviderFactory loginActivityInjectorProvider = injectionProvider3;
    public final ProviderFactory signInActivityInjectorProvider = injectionProvider13;
    public final ProviderFactory addNumberActivityInjectorProvider = injectionProvider20;
    public final app.injection.RepositoryFactory signUpElmeLinAmountActivityInjectorProvider = factoryProvider5;
    public final ProviderFactory amendElmeLinActivityInjectorProvider = injectionProvider28;
    public final ProviderFactory codeVerificationActivityInjectorProvider = injectionProvider1;
    public final ServiceFactory phoneVerificationActivityInjectorProvider = bindingProvider19;
    public final ServiceFactory securityQuestionActivityInjectorProvider = bindingProvider0;
    public final ServiceFactory signupAccountDetailsActivityInjectorProvider = bindingProvider1;
    public final ServiceFactory signUpTopUpThresholdActivityInjectorProvider = bindingProvider2;
    public final ProviderFactory amendTopUpThresholdActivityInjectorProvider = injectionProvider27;
    public final ProviderFactory addVehicleActivityInjectorProvider = injectionProvider25;
    public final ServiceFactory accountDetailsActivityInjectorProvider = bindingProvider27;
    public final ProviderFactory changePasswordActivityInjectorProvider = injectionProvider14;
    public final ProviderFactory editCardActivityInjectorProvider = injectionProvider10;
    public final ServiceFactory editMobileActivityInjectorProvider = bindingProvider16;
    public final ServiceFactory vehiclesActivityInjectorProvider = bindingProvider9;
    public final ServiceFactory mainActivityInjectorProvider = bindingProvider17;
    public final ServiceFactory personalDetailsActivityInjectorProvider = bindingProvider14;
    public final ServiceFactory signupSmsRemindersActivityInjectorProvider = bindingProvider13;
    public final ServiceFactory menuPrivacyActivityInjectorProvider = bindingProvider12;
    public final ServiceFactory signUpPrivacyActivityInjectorProvider = bindingProvider15;
    public final ServiceFactory parkingHistoryActivityInjectorProvider = bindingProvider8;
    public final ServiceFactory parkingPassActivityInjectorProvider = bindingProvider11;
    public final ProviderFactory elmeLinActivityInjectorProvider = injectionProvider6;
    public final ProviderFactory easyTripFragmentInjectorProvider = injectionProvider26;
    public final app.injection.RepositoryFactory offStreetParkingEasyTripActivityInjectorProvider = factoryProvider4;
    public final ProviderFactory offStreetParkingNewTagActivityInjectorProvider = injectionProvider11;
    public final ProviderFactory carParkLocationsActivityInjectorProvider = injectionProvider7;
    public final ServiceFactory remindersActivityInjectorProvider = bindingProvider24;
    public final ProviderFactory mapLayerActivityInjectorProvider = injectionProvider18;
    public final app.injection.RepositoryFactory offStreetParkingLandingActivityInjectorProvider = factoryProvider10;
    public final ServiceFactory offStreetParkingQParkActivityInjectorProvider = bindingProvider5;
    public final ServiceFactory qParkVehiclesActivityInjectorProvider = bindingProvider28;
    public final ProviderFactory mapFragmentInjectorProvider = injectionProvider17;
    public final app.injection.RepositoryFactory parkingChooseZoneFragmentInjectorProvider = factoryProvider8;
    public final app.injection.RepositoryFactory parkingDurationFragmentInjectorProvider = factoryProvider23;
    public final ProviderFactory parkingOptionsFragmentInjectorProvider = injectionProvider2;
    public final app.injection.RepositoryFactory parkingOptionsDialogInjectorProvider = factoryProvider0;
    public final ProviderFactory parkingStartFragmentInjectorProvider = injectionProvider23;
    public final ServiceFactory parkedFragmentInjectorProvider = bindingProvider18;
    public final ServiceFactory parkingChooseAuthorityFragmentInjectorProvider = bindingProvider23;
    public final ProviderFactory parkingDefaultVehicleFragmentInjectorProvider = injectionProvider15;
    public final app.injection.RepositoryFactory parkingFleetFragmentInjectorProvider = factoryProvider21;
    public final ServiceFactory parkingGetStartedFragmentInjectorProvider = bindingProvider7;
    public final ServiceFactory privacyFragmentInjectorProvider = bindingProvider22;
    public final app.injection.RepositoryFactory multiDayTicketFragmentInjectorProvider = factoryProvider6;
    public final ServiceFactory parkingStayFragmentInjectorProvider = bindingProvider6;
    public final ProviderFactory changeVehicleFragmentInjectorProvider = injectionProvider8;
    public final ProviderFactory parkingPassDialogFragmentInjectorProvider = injectionProvider16;
    public final ServiceFactory parkingPassDetailFragmentInjectorProvider = bindingProvider29;
    public final ProviderFactory signUpTopUpFragmentInjectorProvider = injectionProvider22;
    public final app.injection.RepositoryFactory offStreetParkingNewTagFragmentInjectorProvider = factoryProvider13;
    public final ProviderFactory brireZaListFragmentInjectorProvider = injectionProvider24;
    public final app.injection.RepositoryFactory brireZaFragmentInjectorProvider = factoryProvider15;
    public final app.injection.RepositoryFactory offStreetParkingFragmentInjectorProvider = factoryProvider11;
    public final ProviderFactory mapLayersDialogInjectorProvider = injectionProvider5;
    public final app.injection.RepositoryFactory offStreetParkingConfirmFragmentInjectorProvider = factoryProvider24;
    public final app.injection.RepositoryFactory parkingFragmentInjectorProvider = factoryProvider14;
    public final ServiceFactory offersFragmentInjectorProvider = bindingProvider3;
    public final app.injection.RepositoryFactory offerDetailFragmentInjectorProvider = factoryProvider16;
    public final app.injection.RepositoryFactory offersGetStartedFragmentInjectorProvider = factoryProvider1;
    public final ProviderFactory goFragmentInjectorProvider = injectionProvider4;
    public final ProviderFactory mobilityAssetDetailFragmentInjectorProvider = injectionProvider29;
    public final ServiceFactory mapOfferDetailFragmentInjectorProvider = bindingProvider4;
    public final app.injection.RepositoryFactory scanCodeFragmentInjectorProvider = factoryProvider3;
    public final ServiceFactory pitstopFragmentInjectorProvider = bindingProvider20;
    public final ProviderFactory endTripDialogInjectorProvider = injectionProvider12;
    public final app.injection.RepositoryFactory submitPhotoFragmentInjectorProvider = factoryProvider7;
    public final ProviderFactory briraLioFragmentInjectorProvider = injectionProvider0;
    public final app.injection.RepositoryFactory zoneSearchFragmentInjectorProvider = factoryProvider9;
    public final ServiceFactory pitstopLockBikeDialogInjectorProvider = bindingProvider26;
    public final ServiceFactory passDetailsFragmentInjectorProvider = bindingProvider25;
    public final app.injection.RepositoryFactory travelFragmentInjectorProvider = factoryProvider12;
    public final ProviderFactory accessibleParkingFragmentInjectorProvider = injectionProvider19;
    public final app.injection.RepositoryFactory stationDetailDialogFragmentInjectorProvider = factoryProvider2;
    public final ProviderFactory accountFragmentInjectorProvider = injectionProvider21;
    public final app.injection.RepositoryFactory norsavexInfoFragmentInjectorProvider = factoryProvider17;
    public final app.injection.RepositoryFactory norsavexTagsFragmentInjectorProvider = factoryProvider18;
    public final app.injection.RepositoryFactory zalreLorDetailsFragmentInjectorProvider = factoryProvider19;
    public final app.injection.RepositoryFactory norsavexOrderFragmentInjectorProvider = factoryProvider20;
    public final ProviderFactory deliveryDetailsFragmentInjectorProvider = injectionProvider9;
    public final app.injection.RepositoryFactory searchAddressFragmentInjectorProvider = factoryProvider22;
    /**
     * The providers under the names the member injectors read them by, assigned at the end of the
     * constructor from the providers built there.
     */
    public final dagger.internal.Provider<app.viewmodel.ViewModelFactory> baseViewModel;
    /**
     * Holds parkingApiProvider; deviceApi reads it.
     */
    public final dagger.internal.Provider<BrireZaApi> preferences;
    /**
     * Holds mapPinProvider; userApi reads it.
     */
    public final dagger.internal.Provider<app.network3.BrireZaApi2> brireZaApi2;
    /**
     * Holds the constructor's local vehicleStoreProvider. After construction, that provider is
     * reachable only here and through the factories that captured it.
     */
    public final dagger.internal.Provider<app.di.ParkTicketRepository> passStore;
    public final dagger.internal.Provider<TicketRepository> ticketRepository;
    /**
     * Holds ticketStoreProvider; vehicleStore reads it.
     */
    public final dagger.internal.Provider<app.di.VehicleRepository> vehicleRepository;
    public final dagger.internal.Provider<app.network3.SessionApi> sessionApi;
    public final dagger.internal.Provider<FirebaseAnalytics> analyticsClient;
    public final dagger.internal.Provider<FeatureManager> featureManager;
    public final dagger.internal.Provider<app.di.ScaAuthRepository> scaAuthRepository;
    /**
     * Holds apiModuleProvider, the same object as sessionManagerProvider.
     */
    public final dagger.internal.Provider<app.session.SessionManager2> sessionManager;
    /**
     * The same provider as sessionManager, under the name the application reads it by.
     */
    public final dagger.internal.Provider<app.session.SessionManager2> sessionManagerProvider;

    /**
     * Only composes providers and calls no get, so each memoized object is created lazily on its
     * first get after construction. Every statement reads only fields and locals assigned above
     * it. Because a blank final field or a local cannot be read before it is assigned, moving a
     * statement above one of its inputs does not compile.
     */
    public AppComponent(BrireZaApplication application) {
        // A null application stops construction here with a NullPointerException carrying that
        // message, before anything is built.
        java.util.Objects.requireNonNull(application, "instance cannot be null");
        // Wraps the instance without DoubleCheck. configFactory, mobilityHomeFactory,
        // loginDependencies, vehicleDependencyFactory and changeVehicleFactory also read it.
        applicationProvider = new DependencyProvider(application, 4);
        contextProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(applicationProvider, 9));
        databaseProvider = dagger.internal.DoubleCheck.provider(new ParkingServiceFactory(contextProvider, 7));
        // The map-layer worker chain runs from the database to ChipCheckListener, then to
        // FetchMapLayerWorkerFactory, and ends in workerProvider.
        ChipCheckListener chipCheckListener = new ChipCheckListener(databaseProvider, 5);
        FetchMapLayerWorkerFactory mapLayerWorkerFactory = new FetchMapLayerWorkerFactory(chipCheckListener);
        workerProvider = new DependencyProvider(mapLayerWorkerFactory, 4);
        // A ServiceLocator constant, memoized. CONFIG_SOURCE, OVERVIEW_SOURCE, VEHICLE_SOURCE and
        // FACTORY_SOURCE are wrapped the same way further down.
        locatorProvider = dagger.internal.DoubleCheck.provider(ServiceLocator.NETWORK_SOURCE);
        // Read only by moduleProvider.
        dagger.internal.Provider contextServiceProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(contextProvider, 11));
        // This is the shared network input. retrofitProvider, parkingApiProvider,
        // accountSourceProvider and norsavexRetrofitProvider all build on it, so it must stay above
        // all four.
        moduleProvider = new ModuleProvider(locatorProvider, contextServiceProvider, 5);
        // Uses app.di2.ServiceProvider, fully qualified because the unqualified ServiceProvider in
        // this constructor is the imported app.parking2 class. norsavexRetrofitProvider is the
        // same class over the same input, with index 0 instead of 1.
        retrofitProvider = dagger.internal.DoubleCheck.provider(new app.di2.ServiceProvider(moduleProvider, 1));
        analyticsProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(contextProvider, 6));
        // Combines retrofit and analytics. parkingApiProvider, accountSourceProvider and
        // accountFactory read it, and it is republished under both session manager names.
        apiModuleProvider = dagger.internal.DoubleCheck.provider(new ModuleProvider(retrofitProvider, analyticsProvider, 4));
        // Same class and inputs as accountSourceProvider; the two differ only in index, 5 here and
        // 6 there.
        parkingApiProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(moduleProvider, apiModuleProvider, 5));
        // Not wrapped in DoubleCheck here, unlike most providers around it.
        repositoryProvider = new RepositoryFactory(databaseProvider, analyticsProvider, 0);
        // The offers worker chain: the API, database and repositoryProvider feed the worker input,
        // which FetchOffersWorkerFactory and then offersWorkerProvider wrap.
        WorkerInputFactory workerInputFactory = new WorkerInputFactory(parkingApiProvider, databaseProvider, repositoryProvider, 4);
        FetchOffersWorkerFactory offersWorkerFactory = new FetchOffersWorkerFactory(workerInputFactory);
        DependencyProvider offersWorkerProvider = new DependencyProvider(offersWorkerFactory, 4);
        // Pairs the map-layer and offers worker providers in one memoized factory, then casts the
        // raw result to Provider of ParkingWorkerFactory.
        workerFactoryProvider = (dagger.internal.Provider) dagger.internal.DoubleCheck.provider(new DependencyFactory(workerProvider, offersWorkerProvider, 4));
        // All four store chains follow one pattern: a memoized ServiceProvider over the database,
        // a ParkingServiceFactory over it, then a memoized DependencyProvider. They differ only in
        // their three indexes: tickets 9, 2 and 14; stores 10, 3 and 15; vehicles 7, 0 and 11;
        // search 8, 1 and 12.
        dagger.internal.Provider ticketSourceProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(databaseProvider, 9));
        ParkingServiceFactory ticketServiceFactory = new ParkingServiceFactory(ticketSourceProvider, 2);
        ticketRepositoryProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(ticketServiceFactory, 14));
        preferencesProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(contextProvider, 5));
        // The config chain: CONFIG_SOURCE and the application combine in configFactory, and
        // parkingConfigProvider memoizes its wrapper. configSourceProvider is also passed to
        // overviewFactory on its own.
        configSourceProvider = dagger.internal.DoubleCheck.provider(ServiceLocator.CONFIG_SOURCE);
        DependencyFactory configFactory = new DependencyFactory(configSourceProvider, applicationProvider, 1);
        parkingConfigProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(configFactory, 10));
        // Four-input form with no index; read only by overviewFactory.
        vehicleProvider = new ParkingCallbackFactory(parkingApiProvider, ticketRepositoryProvider, repositoryProvider, preferencesProvider);
        // Read only by overviewFactory.
        dagger.internal.Provider overviewSourceProvider = dagger.internal.DoubleCheck.provider(ServiceLocator.OVERVIEW_SOURCE);
        RepositoryFactory preferencesRepositoryFactory = new RepositoryFactory(preferencesProvider, parkingApiProvider, 3);
        // Eight inputs; serves ParkingOverviewViewModel in the map below.
        overviewFactory = new ParkingOverviewFactory(parkingConfigProvider, ticketRepositoryProvider, preferencesProvider,
                vehicleProvider, overviewSourceProvider, preferencesRepositoryFactory, configSourceProvider, analyticsProvider);
        // A local input read only by viewModelFactory, which serves MapLayerViewModel.
        RepositoryFactory ticketRepositoryFactory = new RepositoryFactory(parkingApiProvider, ticketRepositoryProvider, 5);
        viewModelFactory = new ViewModelFactory(ticketRepositoryFactory, ticketRepositoryProvider, databaseProvider, 0);
        // Has no graph inputs, so the only constraint is that it come before
        // settingsModuleProvider and norsavexFactory.
        dispatchProvider = dagger.internal.DoubleCheck.provider(new InfrastructureFactory(8));
        // Shared by accountFactory, norsavexFactory and passesFactory.
        settingsModuleProvider = new ModuleProvider(parkingApiProvider, dispatchProvider, 2);
        // A local whose only reader is mapPinProvider.
        dagger.internal.Provider accountSourceProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(moduleProvider, apiModuleProvider, 6));
        // Most later per-screen factories read mapPinProvider, including layerFactory,
        // sessionFactory, elmeLinProvider, accountDetailsFactory, the norsavex factories and
        // offersProvider, so it must stay above them.
        mapPinProvider = dagger.internal.DoubleCheck.provider(new ParkingServiceFactory(accountSourceProvider, 8));
        // Read only by accountFactory, which serves AccountViewModel.
        layerFactory = new ParkingServiceFactory(mapPinProvider, 5);
        // The stores chain of the pattern above. Its end, ticketStoreProvider, is read by many
        // factories below and by vehicleStore.
        dagger.internal.Provider storeSourceProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(databaseProvider, 10));
        ParkingServiceFactory storeServiceFactory = new ParkingServiceFactory(storeSourceProvider, 3);
        ticketStoreProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(storeServiceFactory, 15));
        accountFactory = new AccountFactory(settingsModuleProvider, layerFactory, ticketRepositoryProvider, ticketStoreProvider, apiModuleProvider);
        // A memoized singleton that answers SignupViewModel, so every lookup of that class gets
        // the same object.
        signupDefaultsProvider = dagger.internal.DoubleCheck.provider(Defaults.INSTANCE);
        // sessionFactory is shared by norsavexFactory, parkingStateProvider, passesFactory and
        // serviceAreaFactory. tripSessionFactory below uses the same class with index 0 and a
        // different argument order.
        sessionFactory = new ParkingSessionFactory(parkingApiProvider, mapPinProvider, ticketStoreProvider, 1);
        // Same inputs as analyticsRepositoryFactory further down, with index 4 instead of 7.
        // Shared by norsavexFactory, parkingStateProvider, serviceAreaFactory and pitstopProvider.
        repositoryFactoryProvider = new RepositoryFactory(parkingApiProvider, analyticsProvider, 4);
        norsavexFactory = new NorsavexFactory(sessionFactory, settingsModuleProvider, repositoryFactoryProvider,
                ticketRepositoryProvider, ticketStoreProvider, dispatchProvider, analyticsProvider);
        // Three inputs for sessionsFactory: ParkingFactory objects over the API with indexes 14
        // and 7, and a RepositoryFactory over the API and ticket store.
        ParkingFactory parkingIdFactory = new ParkingFactory(parkingApiProvider, 14);
        RepositoryFactory storeRepositoryFactory = new RepositoryFactory(parkingApiProvider, ticketStoreProvider, 2);
        ParkingFactory parkingLookupFactory = new ParkingFactory(parkingApiProvider, 7);
        // Serves PurchaseViewModel.
        sessionsFactory = new SessionsFactory(parkingIdFactory, storeRepositoryFactory, parkingLookupFactory,
                ticketStoreProvider, ticketRepositoryProvider, analyticsProvider);
        // Read only by parkingStateProvider.
        parkingFactory = new ParkingFactory(parkingApiProvider, 26);
        // The vehicle store chain. Its end, vehicleStoreProvider, feeds vehicleModuleProvider and
        // parkingStateProvider and is kept under the passStore name.
        dagger.internal.Provider vehicleSourceProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(databaseProvider, 7));
        ParkingServiceFactory vehicleServiceFactory = new ParkingServiceFactory(vehicleSourceProvider, 0);
        dagger.internal.Provider vehicleStoreProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(vehicleServiceFactory, 11));
        // The three map-pin inputs that parkingStateProvider takes next: a RepositoryFactory with
        // index 6 and ParkingFactory objects with indexes 5 and 13.
        RepositoryFactory mapPinRepositoryFactory = new RepositoryFactory(mapPinProvider, parkingApiProvider, 6);
        ParkingFactory mapPinFactory = new ParkingFactory(mapPinProvider, 5);
        ParkingFactory mapPinLookupFactory = new ParkingFactory(mapPinProvider, 13);
        ModuleProvider vehicleModuleProvider = new ModuleProvider(parkingApiProvider, vehicleStoreProvider, 3);
        storedParkingFactory = new ParkingFactory(mapPinProvider, 23);
        // Fourteen inputs; serves TravelViewModel. sessionFactory, storedParkingFactory and
        // repositoryFactoryProvider among them are shared with other factories.
        parkingStateProvider = new ParkingStateProvider(parkingFactory, vehicleStoreProvider, ticketRepositoryProvider,
                ticketStoreProvider, analyticsProvider, preferencesProvider, repositoryProvider, mapPinRepositoryFactory,
                mapPinFactory, mapPinLookupFactory, sessionFactory, repositoryFactoryProvider, vehicleModuleProvider,
                storedParkingFactory);
        // The add-vehicle inputs are map pins with the ticket store, and the API with index 16.
        // The result serves AddVehicleViewModel.
        RepositoryFactory mapPinStoreFactory = new RepositoryFactory(mapPinProvider, ticketStoreProvider, 1);
        ParkingFactory parkingVehicleFactory = new ParkingFactory(parkingApiProvider, 16);
        addVehicleFactory = new ParkingCallbackFactory(mapPinStoreFactory, parkingVehicleFactory, ticketStoreProvider, analyticsProvider, 1);
        // Same class as sessionFactory, but taking the ticket repository, API and map pins in that
        // order with index 0. It is wrapped by endTripFactory, which serves
        // TicketHistoryViewModel.
        ParkingSessionFactory tripSessionFactory = new ParkingSessionFactory(ticketRepositoryProvider, parkingApiProvider, mapPinProvider, 0);
        endTripFactory = new DependencyProvider(tripSessionFactory, 8);
        // Built through ElmeLinModel_Factory.create rather than a constructor, and needs only
        // mapPinProvider.
        elmeLinProvider = dagger.internal.DoubleCheck.provider(ElmeLinModel_Factory.create(mapPinProvider));
        // Memoized over preferences, so BrireZaViewModel lookups always get the same object.
        scanCodeProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(preferencesProvider, 4));
        // Serves PassesViewModel.
        passesFactory = new ParkingCallbackFactory(sessionFactory, settingsModuleProvider, ticketRepositoryProvider, ticketStoreProvider, 0);
        // Built over the ticket store with index 2; changePasswordFactory uses index 1 over the
        // same input. Serves DeleteVehicleViewModel.
        deleteVehicleFactory = new ParkingFactory(ticketStoreProvider, 2);
        // The account details inputs are a ParkingFactory and a ServiceProvider over map pins,
        // with indexes 8 and 2. The result serves AccountDetailsViewModel.
        ParkingFactory accountPinFactory = new ParkingFactory(mapPinProvider, 8);
        ServiceProvider accountPinService = new ServiceProvider(mapPinProvider, 2);
        accountDetailsFactory = new AccountFactory(preferencesProvider, accountPinFactory, accountPinService,
                ticketRepositoryProvider, ticketStoreProvider);
        // Memoized so that mapFilterFactory and settingsFactory share one instance. Same class and
        // inputs as repositoryProvider, with index 8 instead of 0.
        dagger.internal.Provider analyticsRepositoryProvider = dagger.internal.DoubleCheck.provider(new RepositoryFactory(databaseProvider, analyticsProvider, 8));
        mapFilterFactory = new ParkingServiceFactory(analyticsRepositoryProvider, 4);
        settingsFactory = new ModuleProvider(databaseProvider, analyticsRepositoryProvider, 1);
        // Of the three history factories, two read retrofitProvider (indexes 22 and 28) and one
        // reads the API (index 27). The result serves LoginViewModel.
        ParkingFactory retrofitFactory = new ParkingFactory(retrofitProvider, 22);
        ParkingFactory parkingHistoryFactory = new ParkingFactory(parkingApiProvider, 27);
        ParkingFactory retrofitHistoryFactory = new ParkingFactory(retrofitProvider, 28);
        sessionsHistoryFactory = new SessionsFactory(ticketRepositoryProvider, ticketStoreProvider, retrofitFactory,
                parkingHistoryFactory, retrofitHistoryFactory, analyticsProvider);
        // Both context services are shared by mobilityHomeFactory and contextDependencyFactory.
        ServiceProvider contextPrimaryService = new ServiceProvider(contextProvider, 13);
        ServiceProvider contextSecondaryService = new ServiceProvider(contextProvider, 12);
        RepositoryFactory analyticsRepositoryFactory = new RepositoryFactory(parkingApiProvider, analyticsProvider, 7);
        // repositoryProvider is passed twice, in the fourth and seventh positions. The result
        // serves OffersViewModel.
        mobilityHomeFactory = new ParkingOverviewFactory(applicationProvider, databaseProvider, contextPrimaryService,
                repositoryProvider, contextSecondaryService, analyticsRepositoryFactory, repositoryProvider, analyticsProvider);
        // contextDependencyFactory is used in two ways: wrapped by contextDependencyProvider, and
        // directly by parkingContextFactory.
        DependencyFactory contextDependencyFactory = new DependencyFactory(contextPrimaryService, contextSecondaryService, 0);
        DependencyProvider contextDependencyProvider = new DependencyProvider(contextDependencyFactory, 1);
        DependencyFactory parkingContextFactory = new DependencyFactory(parkingApiProvider, contextDependencyFactory, 2);
        // Three API factories with indexes 11, 10 and 9 for loginDependencies.
        // notificationsParkingFactory, index 20, is a field because notificationsProvider reads it
        // too.
        ParkingFactory loginApiFactory = new ParkingFactory(parkingApiProvider, 11);
        ParkingFactory loginAccountFactory = new ParkingFactory(parkingApiProvider, 10);
        notificationsParkingFactory = new ParkingFactory(parkingApiProvider, 20);
        ParkingFactory loginSessionFactory = new ParkingFactory(parkingApiProvider, 9);
        contextParkingFactory = new ParkingFactory(contextProvider, 0);
        // Ten inputs; serves MobilityHomeViewModel.
        loginDependencies = new LoginDependencies(applicationProvider, contextDependencyProvider, parkingContextFactory,
                analyticsProvider, preferencesProvider, loginApiFactory, loginAccountFactory, notificationsParkingFactory,
                loginSessionFactory, contextParkingFactory);
        // The service-area inputs are the shared repository, session and stored parking factories,
        // plus map pins with index 24. The result serves VehicleViewModel.
        ParkingFactory serviceAreaPinFactory = new ParkingFactory(mapPinProvider, 24);
        serviceAreaFactory = new ParkingCallbackFactory(repositoryFactoryProvider, sessionFactory, storedParkingFactory, serviceAreaPinFactory);
        // Built over repositoryFactoryProvider alone; serves OspVehicleViewModel.
        pitstopProvider = new DependencyProvider(repositoryFactoryProvider, 17);
        // Analytics only, with index 3; serves AnalyticsEventTracker.
        brireZaFactory = new ParkingFactory(analyticsProvider, 3);
        // An API service with index 1, wrapped as historyProvider, which serves ScanCodeViewModel.
        ServiceProvider historyService = new ServiceProvider(parkingApiProvider, 1);
        historyProvider = new DependencyProvider(historyService, 3);
        // vehicleActionsFactory and vehicleDependencyFactory are read only by
        // changeVehicleFactory, alongside the application and the memoized VEHICLE_SOURCE. The
        // result serves EndTripViewModel.
        vehicleActionsFactory = new ParkingFactory(parkingApiProvider, 21);
        vehicleDependencyFactory = new DependencyFactory(applicationProvider, parkingApiProvider, 3);
        dagger.internal.Provider vehicleSourceLocatorProvider = dagger.internal.DoubleCheck.provider(ServiceLocator.VEHICLE_SOURCE);
        changeVehicleFactory = new ParkingCallbackFactory(applicationProvider, vehicleActionsFactory, vehicleDependencyFactory,
                vehicleSourceLocatorProvider, 3);
        // Serves ChangeVehicleViewModel.
        changePasswordFactory = new ParkingFactory(ticketStoreProvider, 1);
        // searchFactory combines this API factory (index 12), both ticket stores, and the end of
        // the search store chain below. The result serves SearchViewModel.
        searchParkingFactory = new ParkingFactory(parkingApiProvider, 12);
        dagger.internal.Provider searchSourceProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(databaseProvider, 8));
        ParkingServiceFactory searchServiceFactory = new ParkingServiceFactory(searchSourceProvider, 1);
        dagger.internal.Provider searchStoreProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(searchServiceFactory, 12));
        searchFactory = new ParkingCallbackFactory(searchParkingFactory, ticketRepositoryProvider, ticketStoreProvider, searchStoreProvider);
        // Serves PitstopViewModel.
        notificationsProvider = new DependencyProvider(notificationsParkingFactory, 2);
        // consentApiFactory, index 17, is shared by analyticsConsentFactory and
        // signupDetailsProvider. numberApiFactory, index 18, is shared by analyticsConsentFactory
        // and addNumberFactory.
        ParkingFactory consentApiFactory = new ParkingFactory(parkingApiProvider, 17);
        ParkingFactory numberApiFactory = new ParkingFactory(parkingApiProvider, 18);
        ParkingFactory consentPinFactory = new ParkingFactory(mapPinProvider, 4);
        // Serves AddNumberViewModel; signupDetailsProvider, next, serves MotoristViewModel.
        analyticsConsentFactory = new ViewModelFactory(consentApiFactory, numberApiFactory, consentPinFactory, 1);
        signupDetailsProvider = new DependencyProvider(consentApiFactory, 0);
        ParkingFactory numberLookupFactory = new ParkingFactory(parkingApiProvider, 19);
        ParkingFactory numberSaveFactory = new ParkingFactory(parkingApiProvider, 29);
        // Serves RemindersViewModel.
        addNumberFactory = new ViewModelFactory(numberApiFactory, numberLookupFactory, numberSaveFactory, 2);
        // A map-pin service with index 3, wrapped as offersProvider, which serves
        // ChangePasswordViewModel.
        ServiceProvider offersService = new ServiceProvider(mapPinProvider, 3);
        offersProvider = new DependencyProvider(offersService, 7);
        // A memoized second product of moduleProvider with index 0, read only through
        // norsavexServiceFactory.
        dagger.internal.Provider norsavexRetrofitProvider = dagger.internal.DoubleCheck.provider(new app.di2.ServiceProvider(moduleProvider, 0));
        ParkingServiceFactory norsavexServiceFactory = new ParkingServiceFactory(norsavexRetrofitProvider, 6);
        // Three map-pin ParkingFactory objects (indexes 15, 25 and 6) and a map-pin
        // ServiceProvider (index 0), all for norsavexViewModelFactory.
        ParkingFactory norsavexPinFactory = new ParkingFactory(mapPinProvider, 15);
        ParkingFactory norsavexPinLookupFactory = new ParkingFactory(mapPinProvider, 25);
        ParkingFactory norsavexPinSaveFactory = new ParkingFactory(mapPinProvider, 6);
        ServiceProvider norsavexPinService = new ServiceProvider(mapPinProvider, 0);
        // Eight arguments, ending with index 0; the shared contextParkingFactory is its seventh.
        norsavexViewModelFactory = new NorsavexFactory(ticketStoreProvider, norsavexServiceFactory, norsavexPinFactory,
                norsavexPinLookupFactory, norsavexPinSaveFactory, norsavexPinService, contextParkingFactory, 0);
        // ViewModel classes mapped to the providers that create them
        ProviderMapBuilder viewModelMapBuilder = new ProviderMapBuilder(1);
        viewModelMapBuilder.put(ParkingOverviewViewModel.class, overviewFactory);
        viewModelMapBuilder.put(MapLayerViewModel.class, viewModelFactory);
        viewModelMapBuilder.put(AccountViewModel.class, accountFactory);
        viewModelMapBuilder.put(SignupViewModel.class, signupDefaultsProvider);
        // ParkingViewModel maps to norsavexFactory, while NorsavexViewModel maps to
        // norsavexViewModelFactory further down.
        viewModelMapBuilder.put(ParkingViewModel.class, norsavexFactory);
        viewModelMapBuilder.put(PurchaseViewModel.class, sessionsFactory);
        viewModelMapBuilder.put(TravelViewModel.class, parkingStateProvider);
        // ParkingOptionFactory.INSTANCE and RemindersFactory.INSTANCE take no graph inputs.
        viewModelMapBuilder.put(ParkingOptionViewModel.class, ParkingOptionFactory.INSTANCE);
        viewModelMapBuilder.put(AddVehicleViewModel.class, addVehicleFactory);
        viewModelMapBuilder.put(AnalyticsConsent.class, RemindersFactory.INSTANCE);
        viewModelMapBuilder.put(TicketHistoryViewModel.class, endTripFactory);
        // elmeLinProvider, scanCodeProvider and signupDefaultsProvider are memoized, so each of
        // their classes gets one shared object per component.
        viewModelMapBuilder.put(ElmeLinModel.class, elmeLinProvider);
        viewModelMapBuilder.put(BrireZaViewModel.class, scanCodeProvider);
        viewModelMapBuilder.put(PassesViewModel.class, passesFactory);
        viewModelMapBuilder.put(DeleteVehicleViewModel.class, deleteVehicleFactory);
        viewModelMapBuilder.put(AccountDetailsViewModel.class, accountDetailsFactory);
        viewModelMapBuilder.put(LayerViewModel.class, mapFilterFactory);
        viewModelMapBuilder.put(MapLayerToggleViewModel.class, settingsFactory);
        viewModelMapBuilder.put(LoginViewModel.class, sessionsHistoryFactory);
        viewModelMapBuilder.put(OffersViewModel.class, mobilityHomeFactory);
        viewModelMapBuilder.put(MobilityHomeViewModel.class, loginDependencies);
        viewModelMapBuilder.put(VehicleViewModel.class, serviceAreaFactory);
        viewModelMapBuilder.put(OspVehicleViewModel.class, pitstopProvider);
        viewModelMapBuilder.put(AnalyticsEventTracker.class, brireZaFactory);
        viewModelMapBuilder.put(ScanCodeViewModel.class, historyProvider);
        viewModelMapBuilder.put(EndTripViewModel.class, changeVehicleFactory);
        viewModelMapBuilder.put(ChangeVehicleViewModel.class, changePasswordFactory);
        viewModelMapBuilder.put(SearchViewModel.class, searchFactory);
        viewModelMapBuilder.put(PitstopViewModel.class, notificationsProvider);
        viewModelMapBuilder.put(AddNumberViewModel.class, analyticsConsentFactory);
        viewModelMapBuilder.put(MotoristViewModel.class, signupDetailsProvider);
        viewModelMapBuilder.put(RemindersViewModel.class, addNumberFactory);
        viewModelMapBuilder.put(ChangePasswordViewModel.class, offersProvider);
        viewModelMapBuilder.put(NorsavexViewModel.class, norsavexViewModelFactory);
        // Reads the builder's map directly; nothing more is put into it after this point.
        LinkedHashMap viewModelMap = viewModelMapBuilder.map;
        // The map is wrapped twice: first in a one-argument DependencyProvider, then in a memoized
        // one with index 16.
        DependencyProvider viewModelMapFactory = new DependencyProvider(viewModelMap);
        viewModelMapProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(viewModelMapFactory, 16));
        // FACTORY_SOURCE and the API combine in a two-argument ModuleProvider. A
        // DependencyProvider with index 13 wraps it, and that wrapper is memoized.
        dagger.internal.Provider factorySourceProvider = dagger.internal.DoubleCheck.provider(ServiceLocator.FACTORY_SOURCE);
        ModuleProvider factoryModuleProvider = new ModuleProvider(factorySourceProvider, parkingApiProvider);
        viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(new DependencyProvider(factoryModuleProvider, 13));
        // The names the member injectors read: the view model factory over viewModelMap, the two
        // APIs, the stores, the session manager and the SCA repository built above.
        baseViewModel = viewModelMapProvider;
        preferences = parkingApiProvider;
        brireZaApi2 = mapPinProvider;
        passStore = vehicleStoreProvider;
        ticketRepository = ticketRepositoryProvider;
        vehicleRepository = ticketStoreProvider;
        sessionApi = retrofitProvider;
        analyticsClient = analyticsProvider;
        featureManager = preferencesProvider;
        scaAuthRepository = viewModelFactoryProvider;
        // sessionManager and sessionManagerProvider are both apiModuleProvider, so their get
        // results are the same object.
        sessionManager = apiModuleProvider;
        sessionManagerProvider = apiModuleProvider;
    }

    /**
     * Builds a new MobileDashboardRepository and a new OfferRepository on each call. The API,
     * ticket repository, database, analytics and preferences come from memoized providers, so
     * every repository shares those same instances. The raw get results are cast, so a provider
     * whose product has another type raises ClassCastException here.
     */
    public final MobileDashboardRepository getDashboardRepository() {
        return new MobileDashboardRepository((BrireZaApi) parkingApiProvider.get(), (TicketRepository) ticketRepositoryProvider.get(),
                new OfferRepository((BrireZaDb) databaseProvider.get(), (FirebaseAnalytics) analyticsProvider.get()),
                (FeatureManager) preferencesProvider.get());
    }

    /**
     * The name the application reads the dashboard repository by; a new one on every call.
     */
    public final MobileDashboardRepository mobileDashboardRepository() {
        // Delegates, so this method and createRepository always build the repository the same way.
        return getDashboardRepository();
    }

    /**
     * The name the member injectors read the dashboard repository by; a new one on every call.
     */
    public final MobileDashboardRepository createRepository() {
        // Same delegation as mobileDashboardRepository.
        return getDashboardRepository();
    }

    /**
     * The database-backed store of vehicles built in the constructor: what the application's
     * vehicle sync writes the fetched vehicles to.
     */
    public final app.di.VehicleRepository vehicleStore() {
        // vehicleRepository is ticketStoreProvider, which is memoized, so each call returns the
        // instance made by the first get.
        return vehicleRepository.get();
    }

    /**
     * The API with the device session, for the application's device refresh and vehicle sync.
     */
    public final BrireZaApi deviceApi() {
        // preferences is parkingApiProvider, which is memoized. The first call creates the API,
        // and later calls return the same object.
        return preferences.get();
    }

    /**
     * The API with the user session, for the vehicle sync of account holders.
     */
    public final app.network3.BrireZaApi2 userApi() {
        // brireZaApi2 is mapPinProvider, memoized over accountSourceProvider, so repeated calls
        // return one object.
        return brireZaApi2.get();
    }
}
