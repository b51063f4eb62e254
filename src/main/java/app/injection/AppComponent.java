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

import app.di2.RetrofitServiceProvider;
import app.di2.ServiceLocator;

import app.history.TicketHistoryViewModel;

import app.homeactions.MobilityHomeViewModel;

import app.login.LoginDependencies;
import app.login.LoginViewModel;

import app.map.MapFilterViewModel;
import app.map.MapLayerViewModel;
import app.map.ViewModelFactory;

import app.map2.OffersViewModel;

import app.network3.BrireZaApi;

import app.notifications.NotificationsViewModel;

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
import app.brireza.settings.AnalyticsConsentViewModel;
import app.brireza.settings.RemindersFactory;
import app.brireza.settings.RemindersViewModel;

import app.pitstop.PitstopViewModel;

import app.profile.accountdetails.AccountDetailsViewModel;

import app.servicearea.ServiceAreaViewModel;

import app.sessions.SessionsFactory;
import app.sessions.SessionsViewModel;

import app.settings.SettingsViewModel;

import app.signup.handlers.Defaults;
import app.signup.handlers.DependencyProvider;
import app.signup.handlers.SignupDetailsViewModel;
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

import app.vehicle.sync.p3_2;

/**
 * Builds the whole object graph in one constructor and exposes ViewModel providers through a map
 * keyed by class. Every provider field is final, so each is assigned once. It must also be
 * assigned before any later line reads it, so moving a line above one of its inputs will not
 * compile.
 */
public final class AppComponent {
    /**
     * Refers to an object whose constructor has not yet finished when this is assigned.
     */
    public final AppComponent component = this;
    /**
     * Field initializers run in textual order before the constructor body. These providers
     * therefore receive this while every constructor-assigned field below is still null, and
     * nothing may call back into the component from their constructors. The integer is the index
     * each provider is built with. Indexes missing from this first group are declared further
     * down, so each index appears once per type: BindingProvider 0 to 29, InjectionProvider 0 to
     * 29, FactoryProvider 0 to 24.
     */
    public final BindingProvider bindingProvider10 = new BindingProvider(this, 10);
    public final BindingProvider bindingProvider21 = new BindingProvider(this, 21);
    public final InjectionProvider injectionProvider2 = new InjectionProvider(this, 2);
    public final InjectionProvider injectionProvider13 = new InjectionProvider(this, 13);
    public final InjectionProvider injectionProvider24 = new InjectionProvider(this, 24);
    public final FactoryProvider factoryProvider5 = new FactoryProvider(this, 5);
    public final FactoryProvider factoryProvider16 = new FactoryProvider(this, 16);
    public final FactoryProvider factoryProvider23 = new FactoryProvider(this, 23);
    public final FactoryProvider factoryProvider24 = new FactoryProvider(this, 24);
    public final BindingProvider bindingProvider0 = new BindingProvider(this, 0);
    public final BindingProvider bindingProvider1 = new BindingProvider(this, 1);
    public final BindingProvider bindingProvider2 = new BindingProvider(this, 2);
    public final BindingProvider bindingProvider3 = new BindingProvider(this, 3);
    public final BindingProvider bindingProvider4 = new BindingProvider(this, 4);
    public final BindingProvider bindingProvider5 = new BindingProvider(this, 5);
    public final BindingProvider bindingProvider6 = new BindingProvider(this, 6);
    public final BindingProvider bindingProvider7 = new BindingProvider(this, 7);
    public final BindingProvider bindingProvider8 = new BindingProvider(this, 8);
    public final BindingProvider bindingProvider9 = new BindingProvider(this, 9);
    public final BindingProvider bindingProvider11 = new BindingProvider(this, 11);
    public final BindingProvider bindingProvider12 = new BindingProvider(this, 12);
    public final BindingProvider bindingProvider13 = new BindingProvider(this, 13);
    public final BindingProvider bindingProvider14 = new BindingProvider(this, 14);
    public final BindingProvider bindingProvider15 = new BindingProvider(this, 15);
    public final BindingProvider bindingProvider16 = new BindingProvider(this, 16);
    public final BindingProvider bindingProvider17 = new BindingProvider(this, 17);
    public final BindingProvider bindingProvider18 = new BindingProvider(this, 18);
    public final BindingProvider bindingProvider19 = new BindingProvider(this, 19);
    public final BindingProvider bindingProvider20 = new BindingProvider(this, 20);
    public final BindingProvider bindingProvider22 = new BindingProvider(this, 22);
    public final BindingProvider bindingProvider23 = new BindingProvider(this, 23);
    public final BindingProvider bindingProvider24 = new BindingProvider(this, 24);
    public final BindingProvider bindingProvider25 = new BindingProvider(this, 25);
    public final BindingProvider bindingProvider26 = new BindingProvider(this, 26);
    public final BindingProvider bindingProvider27 = new BindingProvider(this, 27);
    public final BindingProvider bindingProvider28 = new BindingProvider(this, 28);
    public final BindingProvider bindingProvider29 = new BindingProvider(this, 29);
    public final InjectionProvider injectionProvider0 = new InjectionProvider(this, 0);
    public final InjectionProvider injectionProvider1 = new InjectionProvider(this, 1);
    public final InjectionProvider injectionProvider3 = new InjectionProvider(this, 3);
    public final InjectionProvider injectionProvider4 = new InjectionProvider(this, 4);
    public final InjectionProvider injectionProvider5 = new InjectionProvider(this, 5);
    public final InjectionProvider injectionProvider6 = new InjectionProvider(this, 6);
    public final InjectionProvider injectionProvider7 = new InjectionProvider(this, 7);
    public final InjectionProvider injectionProvider8 = new InjectionProvider(this, 8);
    public final InjectionProvider injectionProvider9 = new InjectionProvider(this, 9);
    public final InjectionProvider injectionProvider10 = new InjectionProvider(this, 10);
    public final InjectionProvider injectionProvider11 = new InjectionProvider(this, 11);
    public final InjectionProvider injectionProvider12 = new InjectionProvider(this, 12);
    public final InjectionProvider injectionProvider14 = new InjectionProvider(this, 14);
    public final InjectionProvider injectionProvider15 = new InjectionProvider(this, 15);
    public final InjectionProvider injectionProvider16 = new InjectionProvider(this, 16);
    public final InjectionProvider injectionProvider17 = new InjectionProvider(this, 17);
    public final InjectionProvider injectionProvider18 = new InjectionProvider(this, 18);
    public final InjectionProvider injectionProvider19 = new InjectionProvider(this, 19);
    public final InjectionProvider injectionProvider20 = new InjectionProvider(this, 20);
    public final InjectionProvider injectionProvider21 = new InjectionProvider(this, 21);
    public final InjectionProvider injectionProvider22 = new InjectionProvider(this, 22);
    public final InjectionProvider injectionProvider23 = new InjectionProvider(this, 23);
    public final InjectionProvider injectionProvider25 = new InjectionProvider(this, 25);
    public final InjectionProvider injectionProvider26 = new InjectionProvider(this, 26);
    public final InjectionProvider injectionProvider27 = new InjectionProvider(this, 27);
    public final InjectionProvider injectionProvider28 = new InjectionProvider(this, 28);
    public final InjectionProvider injectionProvider29 = new InjectionProvider(this, 29);
    public final FactoryProvider factoryProvider0 = new FactoryProvider(this, 0);
    public final FactoryProvider factoryProvider1 = new FactoryProvider(this, 1);
    public final FactoryProvider factoryProvider2 = new FactoryProvider(this, 2);
    public final FactoryProvider factoryProvider3 = new FactoryProvider(this, 3);
    public final FactoryProvider factoryProvider4 = new FactoryProvider(this, 4);
    public final FactoryProvider factoryProvider6 = new FactoryProvider(this, 6);
    public final FactoryProvider factoryProvider7 = new FactoryProvider(this, 7);
    public final FactoryProvider factoryProvider8 = new FactoryProvider(this, 8);
    public final FactoryProvider factoryProvider9 = new FactoryProvider(this, 9);
    public final FactoryProvider factoryProvider10 = new FactoryProvider(this, 10);
    public final FactoryProvider factoryProvider11 = new FactoryProvider(this, 11);
    public final FactoryProvider factoryProvider12 = new FactoryProvider(this, 12);
    public final FactoryProvider factoryProvider13 = new FactoryProvider(this, 13);
    public final FactoryProvider factoryProvider14 = new FactoryProvider(this, 14);
    public final FactoryProvider factoryProvider15 = new FactoryProvider(this, 15);
    public final FactoryProvider factoryProvider17 = new FactoryProvider(this, 17);
    public final FactoryProvider factoryProvider18 = new FactoryProvider(this, 18);
    public final FactoryProvider factoryProvider19 = new FactoryProvider(this, 19);
    public final FactoryProvider factoryProvider20 = new FactoryProvider(this, 20);
    public final FactoryProvider factoryProvider21 = new FactoryProvider(this, 21);
    public final FactoryProvider factoryProvider22 = new FactoryProvider(this, 22);
    /**
     * Assigned in the constructor. Every field typed na.b_2 holds the result of na.a_2.a, and the
     * rest hold the object exactly as constructed.
     */
    public final DependencyProvider applicationProvider;
    public final na.b_2 contextProvider;
    public final na.b_2 databaseProvider;
    public final DependencyProvider workerProvider;
    public final na.b_2 locatorProvider;
    public final ModuleProvider moduleProvider;
    public final na.b_2 retrofitProvider;
    public final na.b_2 analyticsProvider;
    public final na.b_2 apiModuleProvider;
    public final na.b_2 parkingApiProvider;
    public final RepositoryFactory repositoryProvider;
    public final na.b_2 workerFactoryProvider;
    public final na.b_2 ticketRepositoryProvider;
    public final na.b_2 preferencesProvider;
    public final na.b_2 configSourceProvider;
    public final na.b_2 parkingConfigProvider;
    public final ParkingCallbackFactory vehicleProvider;
    public final ParkingOverviewFactory overviewFactory;
    public final ViewModelFactory viewModelFactory;
    public final na.b_2 dispatchProvider;
    public final ModuleProvider settingsModuleProvider;
    public final na.b_2 mapPinProvider;
    public final ParkingServiceFactory layerFactory;
    public final na.b_2 ticketStoreProvider;
    public final AccountFactory accountFactory;
    public final na.b_2 signupDefaultsProvider;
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
    public final na.b_2 elmeLinProvider;
    public final na.b_2 scanCodeProvider;
    public final ParkingCallbackFactory passesFactory;
    public final ParkingFactory deleteVehicleFactory;
    public final AccountFactory accountDetailsFactory;
    public final ParkingServiceFactory mapFilterFactory;
    public final ModuleProvider settingsFactory;
    public final SessionsFactory sessionsHistoryFactory;
    public final ParkingOverviewFactory mobilityHomeFactory;
    /**
     * Kept as a field because loginDependencies and notificationsProvider share it.
     */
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
    public final na.b_2 viewModelMapProvider;
    public final na.b_2 viewModelFactoryProvider;

    public AppComponent(BrireZaApplication application) {
        p3_2.a(application, "instance cannot be null");
        applicationProvider = new DependencyProvider(application, 4);
        // contextProvider and databaseProvider come first because the workers, stores,
        // repositories and many ViewModel factories below read them.
        contextProvider = na.a_2.a(new DependencyProvider(applicationProvider, 9));
        databaseProvider = na.a_2.a(new ParkingServiceFactory(contextProvider, 7));
        ChipCheckListener chipCheckListener = new ChipCheckListener(databaseProvider, 5);
        // The map-layer worker needs only the database. The offers worker also needs the API, so
        // it is built only after parkingApiProvider exists.
        FetchMapLayerWorkerFactory mapLayerWorkerFactory = new FetchMapLayerWorkerFactory(chipCheckListener);
        workerProvider = new DependencyProvider(mapLayerWorkerFactory, 4);
        locatorProvider = na.a_2.a(ServiceLocator.NETWORK_SOURCE);
        na.b_2 contextServiceProvider = na.a_2.a(new ServiceProvider(contextProvider, 11));
        // This is the shared network input. retrofitProvider, parkingApiProvider,
        // accountSourceProvider and norsavexRetrofitProvider all build on it, so it must stay above
        // all four.
        moduleProvider = new ModuleProvider(locatorProvider, contextServiceProvider, 5);
        retrofitProvider = na.a_2.a(new RetrofitServiceProvider(moduleProvider, 1));
        analyticsProvider = na.a_2.a(new ServiceProvider(contextProvider, 6));
        apiModuleProvider = na.a_2.a(new ModuleProvider(retrofitProvider, analyticsProvider, 4));
        // accountSourceProvider is built from the same two inputs. Only the trailing index, 5 here
        // and 6 there, tells them apart, so swapping the indexes swaps what the two fields hold.
        parkingApiProvider = na.a_2.a(new DependencyFactory(moduleProvider, apiModuleProvider, 5));
        repositoryProvider = new RepositoryFactory(databaseProvider, analyticsProvider, 0);
        WorkerInputFactory workerInputFactory = new WorkerInputFactory(parkingApiProvider, databaseProvider, repositoryProvider, 4);
        FetchOffersWorkerFactory offersWorkerFactory = new FetchOffersWorkerFactory(workerInputFactory);
        DependencyProvider offersWorkerProvider = new DependencyProvider(offersWorkerFactory, 4);
        // Combines the map-layer and offers worker providers built above, so both must exist
        // before this line.
        workerFactoryProvider = na.a_2.a(new DependencyFactory(workerProvider, offersWorkerProvider, 4));
        // This is the same three-step chain that builds ticketStoreProvider, vehicleStoreProvider
        // and searchStoreProvider: a database-backed ServiceProvider, a ParkingServiceFactory over
        // it, then a DependencyProvider. Each chain has its own indexes, 9/2/14 here, 10/3/15,
        // 7/0/11 and 8/1/12, and they must be kept together per chain.
        na.b_2 ticketSourceProvider = na.a_2.a(new ServiceProvider(databaseProvider, 9));
        ParkingServiceFactory ticketServiceFactory = new ParkingServiceFactory(ticketSourceProvider, 2);
        ticketRepositoryProvider = na.a_2.a(new DependencyProvider(ticketServiceFactory, 14));
        preferencesProvider = na.a_2.a(new ServiceProvider(contextProvider, 5));
        configSourceProvider = na.a_2.a(ServiceLocator.CONFIG_SOURCE);
        // Takes applicationProvider directly rather than contextProvider.
        DependencyFactory configFactory = new DependencyFactory(configSourceProvider, applicationProvider, 1);
        parkingConfigProvider = na.a_2.a(new DependencyProvider(configFactory, 10));
        // Read only by overviewFactory below.
        vehicleProvider = new ParkingCallbackFactory(parkingApiProvider, ticketRepositoryProvider, repositoryProvider, preferencesProvider);
        na.b_2 overviewSourceProvider = na.a_2.a(ServiceLocator.OVERVIEW_SOURCE);
        RepositoryFactory preferencesRepositoryFactory = new RepositoryFactory(preferencesProvider, parkingApiProvider, 3);
        // configSourceProvider reaches this factory twice: once directly and once through
        // parkingConfigProvider.
        overviewFactory = new ParkingOverviewFactory(parkingConfigProvider, ticketRepositoryProvider, preferencesProvider,
                vehicleProvider, overviewSourceProvider, preferencesRepositoryFactory, configSourceProvider, analyticsProvider);
        RepositoryFactory ticketRepositoryFactory = new RepositoryFactory(parkingApiProvider, ticketRepositoryProvider, 5);
        viewModelFactory = new ViewModelFactory(ticketRepositoryFactory, ticketRepositoryProvider, databaseProvider, 0);
        // Has no graph inputs, so the only constraint is that it come before
        // settingsModuleProvider and norsavexFactory.
        dispatchProvider = na.a_2.a(new InfrastructureFactory(8));
        settingsModuleProvider = new ModuleProvider(parkingApiProvider, dispatchProvider, 2);
        na.b_2 accountSourceProvider = na.a_2.a(new DependencyFactory(moduleProvider, apiModuleProvider, 6));
        // Most later per-screen factories read mapPinProvider, including layerFactory,
        // sessionFactory, elmeLinProvider, accountDetailsFactory, the norsavex factories and
        // offersProvider, so it must stay above them.
        mapPinProvider = na.a_2.a(new ParkingServiceFactory(accountSourceProvider, 8));
        layerFactory = new ParkingServiceFactory(mapPinProvider, 5);
        na.b_2 storeSourceProvider = na.a_2.a(new ServiceProvider(databaseProvider, 10));
        ParkingServiceFactory storeServiceFactory = new ParkingServiceFactory(storeSourceProvider, 3);
        ticketStoreProvider = na.a_2.a(new DependencyProvider(storeServiceFactory, 15));
        accountFactory = new AccountFactory(settingsModuleProvider, layerFactory, ticketRepositoryProvider, ticketStoreProvider, apiModuleProvider);
        signupDefaultsProvider = na.a_2.a(Defaults.INSTANCE);
        // sessionFactory is shared by norsavexFactory, parkingStateProvider, passesFactory and
        // serviceAreaFactory. tripSessionFactory below uses the same class with index 0 and a
        // different argument order.
        sessionFactory = new ParkingSessionFactory(parkingApiProvider, mapPinProvider, ticketStoreProvider, 1);
        // Same class as repositoryProvider but built on the API instead of the database, with
        // index 4 instead of 0. pitstopProvider, serviceAreaFactory and parkingStateProvider all
        // reuse this instance.
        repositoryFactoryProvider = new RepositoryFactory(parkingApiProvider, analyticsProvider, 4);
        norsavexFactory = new NorsavexFactory(sessionFactory, settingsModuleProvider, repositoryFactoryProvider,
                ticketRepositoryProvider, ticketStoreProvider, dispatchProvider, analyticsProvider);
        ParkingFactory parkingIdFactory = new ParkingFactory(parkingApiProvider, 14);
        RepositoryFactory storeRepositoryFactory = new RepositoryFactory(parkingApiProvider, ticketStoreProvider, 2);
        ParkingFactory parkingLookupFactory = new ParkingFactory(parkingApiProvider, 7);
        sessionsFactory = new SessionsFactory(parkingIdFactory, storeRepositoryFactory, parkingLookupFactory,
                ticketStoreProvider, ticketRepositoryProvider, analyticsProvider);
        parkingFactory = new ParkingFactory(parkingApiProvider, 26);
        na.b_2 vehicleSourceProvider = na.a_2.a(new ServiceProvider(databaseProvider, 7));
        ParkingServiceFactory vehicleServiceFactory = new ParkingServiceFactory(vehicleSourceProvider, 0);
        na.b_2 vehicleStoreProvider = na.a_2.a(new DependencyProvider(vehicleServiceFactory, 11));
        RepositoryFactory mapPinRepositoryFactory = new RepositoryFactory(mapPinProvider, parkingApiProvider, 6);
        ParkingFactory mapPinFactory = new ParkingFactory(mapPinProvider, 5);
        ParkingFactory mapPinLookupFactory = new ParkingFactory(mapPinProvider, 13);
        ModuleProvider vehicleModuleProvider = new ModuleProvider(parkingApiProvider, vehicleStoreProvider, 3);
        storedParkingFactory = new ParkingFactory(mapPinProvider, 23);
        // Takes fourteen inputs, all built above. storedParkingFactory is the last of them, so
        // this line cannot move above it.
        parkingStateProvider = new ParkingStateProvider(parkingFactory, vehicleStoreProvider, ticketRepositoryProvider,
                ticketStoreProvider, analyticsProvider, preferencesProvider, repositoryProvider, mapPinRepositoryFactory,
                mapPinFactory, mapPinLookupFactory, sessionFactory, repositoryFactoryProvider, vehicleModuleProvider,
                storedParkingFactory);
        RepositoryFactory mapPinStoreFactory = new RepositoryFactory(mapPinProvider, ticketStoreProvider, 1);
        ParkingFactory parkingVehicleFactory = new ParkingFactory(parkingApiProvider, 16);
        addVehicleFactory = new ParkingCallbackFactory(mapPinStoreFactory, parkingVehicleFactory, ticketStoreProvider, analyticsProvider, 1);
        ParkingSessionFactory tripSessionFactory = new ParkingSessionFactory(ticketRepositoryProvider, parkingApiProvider, mapPinProvider, 0);
        endTripFactory = new DependencyProvider(tripSessionFactory, 8);
        // Built through ElmeLinModel_Factory.create rather than a constructor, and needs only
        // mapPinProvider.
        elmeLinProvider = na.a_2.a(ElmeLinModel_Factory.create(mapPinProvider));
        scanCodeProvider = na.a_2.a(new ServiceProvider(preferencesProvider, 4));
        passesFactory = new ParkingCallbackFactory(sessionFactory, settingsModuleProvider, ticketRepositoryProvider, ticketStoreProvider, 0);
        deleteVehicleFactory = new ParkingFactory(ticketStoreProvider, 2);
        ParkingFactory accountPinFactory = new ParkingFactory(mapPinProvider, 8);
        ServiceProvider accountPinService = new ServiceProvider(mapPinProvider, 2);
        accountDetailsFactory = new AccountFactory(preferencesProvider, accountPinFactory, accountPinService,
                ticketRepositoryProvider, ticketStoreProvider);
        // Shared by mapFilterFactory and settingsFactory, so both read the same wrapped provider.
        na.b_2 analyticsRepositoryProvider = na.a_2.a(new RepositoryFactory(databaseProvider, analyticsProvider, 8));
        mapFilterFactory = new ParkingServiceFactory(analyticsRepositoryProvider, 4);
        settingsFactory = new ModuleProvider(databaseProvider, analyticsRepositoryProvider, 1);
        // retrofitFactory and retrofitHistoryFactory both build on retrofitProvider and differ
        // only by index, 22 and 28.
        ParkingFactory retrofitFactory = new ParkingFactory(retrofitProvider, 22);
        ParkingFactory parkingHistoryFactory = new ParkingFactory(parkingApiProvider, 27);
        ParkingFactory retrofitHistoryFactory = new ParkingFactory(retrofitProvider, 28);
        sessionsHistoryFactory = new SessionsFactory(ticketRepositoryProvider, ticketStoreProvider, retrofitFactory,
                parkingHistoryFactory, retrofitHistoryFactory, analyticsProvider);
        // The two context services, indexes 13 and 12, feed both mobilityHomeFactory and
        // contextDependencyFactory.
        ServiceProvider contextPrimaryService = new ServiceProvider(contextProvider, 13);
        ServiceProvider contextSecondaryService = new ServiceProvider(contextProvider, 12);
        // Same inputs as repositoryFactoryProvider. Only index 7 against 4 separates them.
        RepositoryFactory analyticsRepositoryFactory = new RepositoryFactory(parkingApiProvider, analyticsProvider, 7);
        mobilityHomeFactory = new ParkingOverviewFactory(applicationProvider, databaseProvider, contextPrimaryService,
                repositoryProvider, contextSecondaryService, analyticsRepositoryFactory, repositoryProvider, analyticsProvider);
        DependencyFactory contextDependencyFactory = new DependencyFactory(contextPrimaryService, contextSecondaryService, 0);
        DependencyProvider contextDependencyProvider = new DependencyProvider(contextDependencyFactory, 1);
        // Reads contextDependencyFactory directly, while contextDependencyProvider above wraps the
        // same factory.
        DependencyFactory parkingContextFactory = new DependencyFactory(parkingApiProvider, contextDependencyFactory, 2);
        ParkingFactory loginApiFactory = new ParkingFactory(parkingApiProvider, 11);
        ParkingFactory loginAccountFactory = new ParkingFactory(parkingApiProvider, 10);
        notificationsParkingFactory = new ParkingFactory(parkingApiProvider, 20);
        ParkingFactory loginSessionFactory = new ParkingFactory(parkingApiProvider, 9);
        contextParkingFactory = new ParkingFactory(contextProvider, 0);
        loginDependencies = new LoginDependencies(applicationProvider, contextDependencyProvider, parkingContextFactory,
                analyticsProvider, preferencesProvider, loginApiFactory, loginAccountFactory, notificationsParkingFactory,
                loginSessionFactory, contextParkingFactory);
        ParkingFactory serviceAreaPinFactory = new ParkingFactory(mapPinProvider, 24);
        serviceAreaFactory = new ParkingCallbackFactory(repositoryFactoryProvider, sessionFactory, storedParkingFactory, serviceAreaPinFactory);
        pitstopProvider = new DependencyProvider(repositoryFactoryProvider, 17);
        brireZaFactory = new ParkingFactory(analyticsProvider, 3);
        ServiceProvider historyService = new ServiceProvider(parkingApiProvider, 1);
        historyProvider = new DependencyProvider(historyService, 3);
        vehicleActionsFactory = new ParkingFactory(parkingApiProvider, 21);
        vehicleDependencyFactory = new DependencyFactory(applicationProvider, parkingApiProvider, 3);
        na.b_2 vehicleSourceLocatorProvider = na.a_2.a(ServiceLocator.VEHICLE_SOURCE);
        changeVehicleFactory = new ParkingCallbackFactory(applicationProvider, vehicleActionsFactory, vehicleDependencyFactory,
                vehicleSourceLocatorProvider, 3);
        changePasswordFactory = new ParkingFactory(ticketStoreProvider, 1);
        searchParkingFactory = new ParkingFactory(parkingApiProvider, 12);
        na.b_2 searchSourceProvider = na.a_2.a(new ServiceProvider(databaseProvider, 8));
        ParkingServiceFactory searchServiceFactory = new ParkingServiceFactory(searchSourceProvider, 1);
        na.b_2 searchStoreProvider = na.a_2.a(new DependencyProvider(searchServiceFactory, 12));
        searchFactory = new ParkingCallbackFactory(searchParkingFactory, ticketRepositoryProvider, ticketStoreProvider, searchStoreProvider);
        notificationsProvider = new DependencyProvider(notificationsParkingFactory, 2);
        // consentApiFactory feeds both analyticsConsentFactory and signupDetailsProvider.
        // numberApiFactory feeds both analyticsConsentFactory and addNumberFactory.
        ParkingFactory consentApiFactory = new ParkingFactory(parkingApiProvider, 17);
        ParkingFactory numberApiFactory = new ParkingFactory(parkingApiProvider, 18);
        ParkingFactory consentPinFactory = new ParkingFactory(mapPinProvider, 4);
        analyticsConsentFactory = new ViewModelFactory(consentApiFactory, numberApiFactory, consentPinFactory, 1);
        signupDetailsProvider = new DependencyProvider(consentApiFactory, 0);
        ParkingFactory numberLookupFactory = new ParkingFactory(parkingApiProvider, 19);
        ParkingFactory numberSaveFactory = new ParkingFactory(parkingApiProvider, 29);
        addNumberFactory = new ViewModelFactory(numberApiFactory, numberLookupFactory, numberSaveFactory, 2);
        ServiceProvider offersService = new ServiceProvider(mapPinProvider, 3);
        offersProvider = new DependencyProvider(offersService, 7);
        // This is a second Retrofit chain on moduleProvider. Index 0 separates it from
        // retrofitProvider, which uses index 1.
        na.b_2 norsavexRetrofitProvider = na.a_2.a(new RetrofitServiceProvider(moduleProvider, 0));
        ParkingServiceFactory norsavexServiceFactory = new ParkingServiceFactory(norsavexRetrofitProvider, 6);
        ParkingFactory norsavexPinFactory = new ParkingFactory(mapPinProvider, 15);
        ParkingFactory norsavexPinLookupFactory = new ParkingFactory(mapPinProvider, 25);
        ParkingFactory norsavexPinSaveFactory = new ParkingFactory(mapPinProvider, 6);
        ServiceProvider norsavexPinService = new ServiceProvider(mapPinProvider, 0);
        norsavexViewModelFactory = new NorsavexFactory(ticketStoreProvider, norsavexServiceFactory, norsavexPinFactory,
                norsavexPinLookupFactory, norsavexPinSaveFactory, norsavexPinService, contextParkingFactory, 0);
        // ViewModel classes mapped to the providers that create them
        ProviderMapBuilder viewModelMapBuilder = new ProviderMapBuilder(1);
        // There is one entry per ViewModel class, 34 in all. A ViewModel class not put here has no
        // entry in viewModelMap. ParkingOptionFactory.INSTANCE, RemindersFactory.INSTANCE and
        // signupDefaultsProvider take no inputs from the graph.
        viewModelMapBuilder.put(ParkingOverviewViewModel.class, overviewFactory);
        viewModelMapBuilder.put(MapLayerViewModel.class, viewModelFactory);
        viewModelMapBuilder.put(AccountViewModel.class, accountFactory);
        viewModelMapBuilder.put(SignupViewModel.class, signupDefaultsProvider);
        // ParkingViewModel maps to norsavexFactory, while NorsavexViewModel maps to
        // norsavexViewModelFactory further down.
        viewModelMapBuilder.put(ParkingViewModel.class, norsavexFactory);
        viewModelMapBuilder.put(PurchaseViewModel.class, sessionsFactory);
        viewModelMapBuilder.put(TravelViewModel.class, parkingStateProvider);
        viewModelMapBuilder.put(ParkingOptionViewModel.class, ParkingOptionFactory.INSTANCE);
        viewModelMapBuilder.put(AddVehicleViewModel.class, addVehicleFactory);
        viewModelMapBuilder.put(RemindersViewModel.class, RemindersFactory.INSTANCE);
        viewModelMapBuilder.put(EndTripViewModel.class, endTripFactory);
        viewModelMapBuilder.put(ElmeLinModel.class, elmeLinProvider);
        viewModelMapBuilder.put(ScanCodeViewModel.class, scanCodeProvider);
        viewModelMapBuilder.put(PassesViewModel.class, passesFactory);
        viewModelMapBuilder.put(DeleteVehicleViewModel.class, deleteVehicleFactory);
        viewModelMapBuilder.put(AccountDetailsViewModel.class, accountDetailsFactory);
        viewModelMapBuilder.put(MapFilterViewModel.class, mapFilterFactory);
        viewModelMapBuilder.put(SettingsViewModel.class, settingsFactory);
        viewModelMapBuilder.put(SessionsViewModel.class, sessionsHistoryFactory);
        viewModelMapBuilder.put(MobilityHomeViewModel.class, mobilityHomeFactory);
        viewModelMapBuilder.put(LoginViewModel.class, loginDependencies);
        viewModelMapBuilder.put(ServiceAreaViewModel.class, serviceAreaFactory);
        viewModelMapBuilder.put(PitstopViewModel.class, pitstopProvider);
        viewModelMapBuilder.put(BrireZaViewModel.class, brireZaFactory);
        viewModelMapBuilder.put(TicketHistoryViewModel.class, historyProvider);
        viewModelMapBuilder.put(ChangeVehicleViewModel.class, changeVehicleFactory);
        viewModelMapBuilder.put(ChangePasswordViewModel.class, changePasswordFactory);
        viewModelMapBuilder.put(SearchViewModel.class, searchFactory);
        viewModelMapBuilder.put(NotificationsViewModel.class, notificationsProvider);
        viewModelMapBuilder.put(AnalyticsConsentViewModel.class, analyticsConsentFactory);
        viewModelMapBuilder.put(SignupDetailsViewModel.class, signupDetailsProvider);
        viewModelMapBuilder.put(AddNumberViewModel.class, addNumberFactory);
        viewModelMapBuilder.put(OffersViewModel.class, offersProvider);
        viewModelMapBuilder.put(NorsavexViewModel.class, norsavexViewModelFactory);
        // Read after the last put, so it holds every entry above. LinkedHashMap keeps the
        // insertion order.
        LinkedHashMap viewModelMap = viewModelMapBuilder.map;
        DependencyProvider viewModelMapFactory = new DependencyProvider(viewModelMap);
        viewModelMapProvider = na.a_2.a(new DependencyProvider(viewModelMapFactory, 16));
        // viewModelFactoryProvider is built from FACTORY_SOURCE and parkingApiProvider, not from
        // viewModelMapProvider.
        na.b_2 factorySourceProvider = na.a_2.a(ServiceLocator.FACTORY_SOURCE);
        ModuleProvider factoryModuleProvider = new ModuleProvider(factorySourceProvider, parkingApiProvider);
        viewModelFactoryProvider = na.a_2.a(new DependencyProvider(factoryModuleProvider, 13));
    }

    /**
     * Builds a new MobileDashboardRepository and a new OfferRepository on every call; only the
     * four inputs come from the providers. preferencesProvider is what supplies the
     * FeatureManager. Each cast throws ClassCastException at call time if its provider yields
     * another type.
     */
    public final MobileDashboardRepository getDashboardRepository() {
        return new MobileDashboardRepository((BrireZaApi) parkingApiProvider.get(), (TicketRepository) ticketRepositoryProvider.get(),
                new OfferRepository((BrireZaDb) databaseProvider.get(), (FirebaseAnalytics) analyticsProvider.get()),
                (FeatureManager) preferencesProvider.get());
    }
}
