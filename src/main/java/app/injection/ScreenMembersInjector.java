/*
 * Fills the dependency fields of one screen object from AppComponent, for the screen type chosen
 * by an index fixed at construction. MemberInjectorFactoryImpl creates instances of it with
 * indices 0 to 5. inject then switches on that index, casts the object and assigns its fields,
 * each from a get() call on one component member. Only the two final fields are held, so one
 * instance serves any number of objects of its screen type.
 */
package app.injection;

import app.parking.offstreet.BrireZaFragment;
import app.signup.handlers.SignUpTopUpFragment;
import app.mobility.detail.MobilityAssetDetailFragment;
import app.vehicle.actions.ChangeVehicleFragment;

import com.belrimex.brireza.ui.home.MapFragment;
import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopFragment;
import com.belrimex.brireza.ui.home.offers.overlay.OffersGetStartedFragment;
import com.belrimex.brireza.ui.home.norsavex.norsavex_info.NorsavexInfoFragment;
import com.belrimex.brireza.ui.parking.ParkingDefaultVehicleFragment;
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment;
import com.belrimex.brireza.ui.profile.EditMobileActivity;
import com.belrimex.brireza.ui.profile.RemindersActivity;
import com.belrimex.brireza.ui.profile.history.ParkingHistoryActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingEasyTripActivity;
import com.belrimex.brireza.ui.profile.passes.ParkingPassDetailFragment;
import com.belrimex.brireza.ui.profile.profilemenu.AccountFragment;
import com.belrimex.brireza.ui.splash.SplashActivity;

import dagger.android.AndroidInjector;

/**
 * A {@link AndroidInjector} that injects the members of the screen selected by {@code i}.
 */
public final class ScreenMembersInjector implements AndroidInjector {
  /**
   * Chooses the case in inject; 0 to 15 name one screen each, and any other value reaches the
   * default branch.
   */
  public final int i;
  /**
   * Read on each inject call; nothing is fetched from it at construction.
   */
  public final AppComponent appComponent;

  /** Creates a new screen member injector */
  public ScreenMembersInjector(AppComponent appComponent, int i) {
    this.i = i;
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(Object instance) {
	 // The cast in each case is the only type check. A wrong object throws ClassCastException
	 // before any field is set, and a null one fails with NullPointerException at the first
	 // assignment.
	 switch(i) {
	 case 0:
		 AccountFragment a = (AccountFragment) instance;
		 a.viewModelFactory = appComponent.baseViewModel.get();
		 // brireZaApi2 feeds fields of different names across cases: navigator here,
		 // userAuthParkingApi in cases 3, 6 and 13, and brireZaApi2 in case 5. Each of them must
		 // accept the same value type.
		 a.navigator = appComponent.brireZaApi2.get();
		 a.sessionStore = appComponent.sessionApi.get();	 
		 break;
	 case 1:
		 MobilityAssetDetailFragment ma = (MobilityAssetDetailFragment) instance;
		 ma.viewModelFactory = appComponent.baseViewModel.get();
		 break;
	 case 2:
		 ChangeVehicleFragment cf = (ChangeVehicleFragment) instance;
		 cf.viewModelFactory = appComponent.baseViewModel.get();
		 break;
	 case 3:
		 EditMobileActivity em = (EditMobileActivity) instance;
		 em.viewModelFactory = appComponent.baseViewModel.get();
		 em.userAuthParkingApi = appComponent.brireZaApi2.get();
		 break;
	 case 4:
		 MapFragment mf = (MapFragment) instance;
		 mf.viewModelFactory = appComponent.baseViewModel.get();
         mf.deviceAuthParkingApi = appComponent.preferences.get();
         break;
	 case 5:
		 OffStreetParkingEasyTripActivity oa = (OffStreetParkingEasyTripActivity) instance;
		 oa.viewModelFactory = appComponent.baseViewModel.get();
		 oa.brireZaApi2 = appComponent.brireZaApi2.get();
		 break;
	 case 6:
		 // Cases 6 and 13 set the same four fields from the same four members in the same order.
		 BrireZaFragment pf = (BrireZaFragment) instance;
		 pf.viewModelFactory = appComponent.baseViewModel.get();
		 pf.userAuthParkingApi = appComponent.brireZaApi2.get();
		 pf.tagApi = appComponent.preferences.get();
		 pf.analytics = appComponent.analyticsClient.get();
		 break;
	 case 7:
		 OffersGetStartedFragment m = (OffersGetStartedFragment) instance;
		 m.viewModelFactory = appComponent.baseViewModel.get();
		 break;
	 case 8:
		 ParkingDefaultVehicleFragment df = (ParkingDefaultVehicleFragment) instance;
		 df.viewModelFactory = appComponent.baseViewModel.get();
		 df.vehiclesStore = appComponent.vehicleRepository.get();
		 break;
	 case 9:
		 ParkingHistoryActivity ha = (ParkingHistoryActivity) instance;
		 ha.viewModelFactory = appComponent.baseViewModel.get();
		 break;
	 case 10:
		 ParkingPassDetailFragment passF = (ParkingPassDetailFragment) instance;
		 passF.viewModelFactory = appComponent.baseViewModel.get();
		 passF.deviceAuthParkingApi = appComponent.preferences.get();
		 passF.vehiclesStore = appComponent.vehicleRepository.get();
		 break;
	 case 11:
		 PitstopFragment ps = (PitstopFragment) instance;
		 ps.viewModelFactory = appComponent.baseViewModel.get();
		 break;
	 case 12:
		 RemindersActivity ra = (RemindersActivity) instance;
		 ra.viewModelFactory = appComponent.baseViewModel.get();
		 // A get() that throws ends the case, leaving the fields above it set and those below
		 // unset.
		 ra.firebaseAnalytics = appComponent.analyticsClient.get();
		 break;
	 case 13:
		 SignUpTopUpFragment sf = (SignUpTopUpFragment) instance;
		 sf.viewModelFactory = appComponent.baseViewModel.get();
		 sf.userAuthParkingApi = appComponent.brireZaApi2.get();
		 sf.tagApi = appComponent.preferences.get();
		 sf.analytics = appComponent.analyticsClient.get();
		 break;
	 case 14:
		 SplashActivity ss = (SplashActivity) instance;
		 ss.viewModelFactory = appComponent.baseViewModel.get();
		 break;
	 case 15:
		 NorsavexInfoFragment tf = (NorsavexInfoFragment) instance;
		 tf.viewModelFactory = appComponent.baseViewModel.get();
		 break;
	 default:
		 // Index 16 and every value outside 0 to 15 arrive here, so the object is treated as a
		 // ZoneSearchFragment.
		 ZoneSearchFragment zf = (ZoneSearchFragment) instance;
		 zf.viewModelFactory = appComponent.baseViewModel.get();
	 }
  }
}
