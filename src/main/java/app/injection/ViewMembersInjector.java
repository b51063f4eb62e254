/*
 * Fills the injectable fields of one screen type picked by an integer id, as a dagger
 * AndroidInjector. inject casts the passed object to the type for its id and assigns values from
 * the held AppComponent's providers. Nearly all branches set viewModelFactory, while EndTripDialog
 * stores the same ViewModelFactory in a field named tracker. Some branches add API clients,
 * repositories, a session manager, analytics, or a repository built by createRepository. The
 * caller must pair each injector with an instance of the matching type.
 */
package app.injection;

import app.parking.callbacks.PassDetailsFragment;
import app.di.ScaAuthRepository;
import app.di.TicketRepository;
import app.di.VehicleRepository;
import dagger.android.AndroidInjector;
import app.parking.nav.MultiDayTicketFragment;
import app.network3.BrireZaApi;
import app.network3.BrireZaApi2;
import app.parking.offstreet.BrireZaListFragment;
import app.parking3.ParkingDurationFragment;
import app.session.SessionManager2;
import app.viewmodel.ViewModelFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belrimex.brireza.ui.home.MapLayerActivity;
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripDialog;
import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopLockBikeDialog;
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.ScanCodeFragment;
import com.belrimex.brireza.ui.home.norsavex.order.NorsavexOrderFragment;
import com.belrimex.brireza.ui.parking.ParkedFragment;
import com.belrimex.brireza.ui.profile.AddNumberActivity;
import com.belrimex.brireza.ui.profile.elmelin.ElmeLinActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.landing.OffStreetParkingLandingActivity;
import com.belrimex.brireza.ui.signup.CodeVerificationActivity;
import com.belrimex.brireza.ui.signup.SignUpPrivacyActivity;
import brireza.ui.stationdetail.StationDetailDialogFragment;

public final class ViewMembersInjector implements AndroidInjector {
  /**
   * Read on each inject call, so providers are queried at injection time rather than at
   * construction.
   */
  public final AppComponent component;
  public final int id;

  /**
   * The id indexes the case table in injectMembers. Ids 0 to 14 each name a type, and every other
   * value, negatives included, takes the NorsavexOrderFragment branch.
   */
  public ViewMembersInjector(AppComponent component, int id) {
    this.id = id;
    this.component = component;
  }

  // The id selects which screen type receives its dependencies.
  @Override
  public final void inject(Object instance) {
    switch (id) {
      case 0:
        {
          // The cast runs before any provider, so a wrong instance type throws ClassCastException
          // with no field written.
          AddNumberActivity target = (AddNumberActivity) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 1:
        {
          ElmeLinActivity target = (ElmeLinActivity) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          // ElmeLinActivity gets both API clients: brireZaApi2 from its own provider, and a
          // BrireZaApi cast from the preferences provider.
          target.brireZaApi2 = (BrireZaApi2) component.brireZaApi2.get();
          target.brireZaApi = (BrireZaApi) component.preferences.get();
          return;
        }
      case 2:
        {
          CodeVerificationActivity target = (CodeVerificationActivity) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          target.helperState = (BrireZaApi) component.preferences.get();
          target.actionHelper = (SessionManager2) component.sessionManager.get();
          // Unlike the other fields, sessionHelper comes from a direct createRepository call on
          // the component rather than from a provider's get.
          target.sessionHelper = component.createRepository();
          // CodeVerificationActivity takes five values, the most of any branch. They are set in
          // this order, so a failure in a later one leaves the earlier fields set and the rest
          // unassigned.
          target.analytics = (FirebaseAnalytics) component.analyticsClient.get();
          return;
        }
      case 3:
        {
          EndTripDialog target = (EndTripDialog) instance;
          // This is the only branch that does not write viewModelFactory; the ViewModelFactory
          // goes to tracker instead.
          target.tracker = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 4:
        {
          MapLayerActivity target = (MapLayerActivity) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 5:
        {
          OffStreetParkingLandingActivity target = (OffStreetParkingLandingActivity) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 6:
        {
          BrireZaListFragment target = (BrireZaListFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          target.userAuthParkingApi = (BrireZaApi2) component.brireZaApi2.get();
          target.viewModelHolder = (BrireZaApi) component.preferences.get();
          return;
        }
      case 7:
        {
          ParkedFragment target = (ParkedFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          // ParkedFragment's fields are set in this order, so if vehicleRepository.get throws,
          // settingsStore is left unassigned.
          target.store = (VehicleRepository) component.vehicleRepository.get();
          // This is the only branch that reads ticketRepository.
          target.settingsStore = (TicketRepository) component.ticketRepository.get();
          return;
        }
      case 8:
        {
          ParkingDurationFragment target = (ParkingDurationFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          // scaAuthRepository is read here and by no other branch in this class.
          target.scaStore = (ScaAuthRepository) component.scaAuthRepository.get();
          return;
        }
      case 9:
        {
          MultiDayTicketFragment target = (MultiDayTicketFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 10:
        {
          PassDetailsFragment target = (PassDetailsFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          // The same preferences source feeds a BrireZaApi field for ElmeLinActivity,
          // CodeVerificationActivity and BrireZaListFragment, each under a different field name.
          target.deviceAuthParkingApi = (BrireZaApi) component.preferences.get();
          return;
        }
      case 11:
        {
          PitstopLockBikeDialog target = (PitstopLockBikeDialog) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 12:
        {
          ScanCodeFragment target = (ScanCodeFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 13:
        {
          SignUpPrivacyActivity target = (SignUpPrivacyActivity) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 14:
        {
          StationDetailDialogFragment target = (StationDetailDialogFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      // Reached for id 15 and for any id outside 0 to 14. An unexpected id surfaces as a
      // ClassCastException unless the instance really is a NorsavexOrderFragment.
      default:
        {
          NorsavexOrderFragment target = (NorsavexOrderFragment) instance;
          // Only viewModelFactory is set, like most single-field branches here.
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
    }
  }
}
