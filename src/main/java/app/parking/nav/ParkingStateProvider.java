/*
 * Dependency-injection factory for TravelViewModel. The constructor stores fourteen providers;
 * each get() call takes one value from each of them, casts it to the type the view model expects,
 * and builds a new TravelViewModel from the results. Providers are read in field order, so any
 * side effects of their get() calls happen in that sequence on every call. The fields are final
 * and are only read after construction.
 */
package app.parking.nav;

import app.di.ModuleProvider;
import app.di.OfferRepository;
import app.di.ParkTicketRepository;
import app.di.RepositoryFactory;
import app.di.TicketRepository;
import app.di.VehicleRepository;
import app.parking.FeatureManager;
import app.parking.ServiceProvider;
import app.parking2.AddTagUseCase;
import app.parking2.QParkActiveTicketsUseCase;
import app.parking2.OptInVehicleUseCase;
import app.parking2.OspVehicleFetcher;
import app.parking2.BrireZaRegistrar;
import app.parking2.SwitchingProvider;
import app.parking2.SystemDataLoader;
import app.parking2.UserOrderTagUseCase;
import app.parking2.VehiclesFetcher;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Provider;

/**
 * Implements the raw Provider type, so callers receive an Object and must cast it to
 * TravelViewModel themselves.
 */
public final class ParkingStateProvider implements Provider {
   /**
    * Each field is typed by the provider class that supplies it, not by the value it produces; the
    * matching cast in get() fixes the value type.
    */
   public final ServiceProvider systemDataLoaderProvider;
   public final Provider parkTicketRepositoryProvider;
   public final Provider ticketRepositoryProvider;
   public final Provider vehicleRepositoryProvider;
   public final Provider analyticsProvider;
   public final Provider featureManagerProvider;
   public final RepositoryFactory offerRepositoryProvider;
   public final RepositoryFactory brireZaRegistrarProvider;
   public final ServiceProvider addTagUseCaseProvider;
   public final ServiceProvider userOrderTagUseCaseProvider;
   public final SwitchingProvider vehiclesFetcherProvider;
   public final RepositoryFactory ospVehicleFetcherProvider;
   public final ModuleProvider activeTicketsUseCaseProvider;
   public final ServiceProvider optInVehicleUseCaseProvider;

   /**
    * Fields are stored in the same order TravelViewModel's constructor takes them. Several
    * parameters share a type, such as Provider and ServiceProvider. Swapping two of them still
    * compiles but feeds the wrong dependency to the view model.
    */
   public ParkingStateProvider(ServiceProvider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, RepositoryFactory repositoryFactory, RepositoryFactory repositoryFactory2, ServiceProvider provider7, ServiceProvider provider8, SwitchingProvider switchingProvider, RepositoryFactory repositoryFactory3, ModuleProvider provider9, ServiceProvider provider10) {
      this.systemDataLoaderProvider = provider;
      this.parkTicketRepositoryProvider = provider2;
      this.ticketRepositoryProvider = provider3;
      this.vehicleRepositoryProvider = provider4;
      this.analyticsProvider = provider5;
      this.featureManagerProvider = provider6;
      this.offerRepositoryProvider = repositoryFactory;
      this.brireZaRegistrarProvider = repositoryFactory2;
      this.addTagUseCaseProvider = provider7;
      this.userOrderTagUseCaseProvider = provider8;
      this.vehiclesFetcherProvider = switchingProvider;
      this.ospVehicleFetcherProvider = repositoryFactory3;
      this.activeTicketsUseCaseProvider = provider9;
      this.optInVehicleUseCaseProvider = provider10;
   }

   @Override
   public Object get() {
      // Each cast throws ClassCastException if a provider returns an object of another type, so a
      // wrongly wired provider fails here rather than inside the view model.
      SystemDataLoader systemDataLoader = (SystemDataLoader)this.systemDataLoaderProvider.get();
      ParkTicketRepository parkTicketRepository = (ParkTicketRepository)this.parkTicketRepositoryProvider.get();
      TicketRepository ticketRepository = (TicketRepository)this.ticketRepositoryProvider.get();
      VehicleRepository vehicleRepository = (VehicleRepository)this.vehicleRepositoryProvider.get();
      // The analytics value is cast to FirebaseAnalytics, the analytics client from the Firebase
      // library.
      FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics)this.analyticsProvider.get();
      FeatureManager featureManager = (FeatureManager)this.featureManagerProvider.get();
      OfferRepository offerRepository = (OfferRepository)this.offerRepositoryProvider.get();
      BrireZaRegistrar brireZaRegistrar = (BrireZaRegistrar)this.brireZaRegistrarProvider.get();
      AddTagUseCase addTagUseCase = (AddTagUseCase)this.addTagUseCaseProvider.get();
      UserOrderTagUseCase userOrderTagUseCase = (UserOrderTagUseCase)this.userOrderTagUseCaseProvider.get();
      VehiclesFetcher vehiclesFetcher = (VehiclesFetcher)this.vehiclesFetcherProvider.get();
      OspVehicleFetcher ospVehicleFetcher = (OspVehicleFetcher)this.ospVehicleFetcherProvider.get();
      QParkActiveTicketsUseCase activeTicketsUseCase = (QParkActiveTicketsUseCase)this.activeTicketsUseCaseProvider.get();
      OptInVehicleUseCase optInVehicleUseCase = (OptInVehicleUseCase)this.optInVehicleUseCaseProvider.get();
      // The arguments follow TravelViewModel's parameter order, and the local variable names show
      // which dependency fills which slot.
      return new TravelViewModel(systemDataLoader, parkTicketRepository, ticketRepository, vehicleRepository, firebaseAnalytics, featureManager, offerRepository, brireZaRegistrar, addTagUseCase, userOrderTagUseCase, vehiclesFetcher, ospVehicleFetcher, activeTicketsUseCase, optInVehicleUseCase);
   }
}
