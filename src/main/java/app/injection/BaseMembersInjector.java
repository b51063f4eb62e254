/*
 * Fills the dependency fields of one screen object from AppComponent, with the screen type fixed
 * by an index given at construction. MemberInjectorFactoryImpl builds instances of it with the
 * component and indices 0 to 5. Each object then goes to inject, the method from Dagger's
 * AndroidInjector, which switches on the stored index, casts the object to that screen type and
 * fills each field from a get() call on one component member. The only state is the two final
 * fields, so one instance can fill any number of objects of its screen type.
 */
package app.injection;

import app.parking.home.EasyTripFragment;
import app.parking.ui.OffStreetParkingFragment;
import app.ui.offers.OfferDetailFragment;

import com.belrimex.brireza.ui.home.parking.ParkingFragment;
import com.belrimex.brireza.ui.home.travel.TravelFragment;
import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment;
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.parking.ParkingChooseZoneFragment;
import com.belrimex.brireza.ui.parking.ParkingOptionsFragment;
import com.belrimex.brireza.ui.profile.MenuPrivacyActivity;
import com.belrimex.brireza.ui.profile.elmelin.AmendElmeLinActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingNewTagFragment;
import com.belrimex.brireza.ui.signup.PersonalDetailsActivity;
import com.belrimex.brireza.ui.signup.SecurityQuestionActivity;
import com.belrimex.brireza.ui.signup.SignupAccountDetailsActivity;
import com.belrimex.brireza.ui.signup.TermsActivity;

import dagger.android.AndroidInjector;

/**
 * A {@link AndroidInjector} that injects the members of the screen selected by {@code i}.
 */
public final class BaseMembersInjector implements AndroidInjector {
  /**
   * Set once in the constructor, this alone decides which case inject runs, whatever the runtime
   * class of the object passed in.
   */
  public final int i;
  /**
   * Every injected value comes from a get() call on one of its members, made at inject time rather
   * than at construction.
   */
  public final AppComponent appComponent;

  public BaseMembersInjector(AppComponent appComponent, int i) {
    this.i = i;
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(Object instance) {
	// The cast is the only type check. An object of another type throws ClassCastException before
	// any field is set, and a null object passes the cast but fails with NullPointerException at
	// the first field assignment.
	switch (i) {
	case 0: {
		AccessibleParkingFragment af = (AccessibleParkingFragment) instance;
		af.viewModelFactory = appComponent.baseViewModel.get();
	} break;
	case 1: {
		AmendElmeLinActivity a = (AmendElmeLinActivity) instance;
		a.viewModelFactory = appComponent.baseViewModel.get();
		// Fields are assigned in written order, so if a later get() throws, the fields above it in
		// the same case stay set.
		a.deviceAuthParkingApi = appComponent.preferences.get();
	} break;
	case 2: {
		BriraLioFragment cf = (BriraLioFragment) instance;
		cf.viewModelFactory = appComponent.baseViewModel.get();
	} break;
	case 3: {
		EasyTripFragment af = (EasyTripFragment) instance;
		af.viewModelFactory = appComponent.baseViewModel.get();
	} break;
	case 4: {
		LoginActivity a = (LoginActivity) instance;
		a.viewModelFactory = appComponent.baseViewModel.get();
	} break;		
	case 5: {
		MenuPrivacyActivity pa = (MenuPrivacyActivity) instance;
		pa.viewModelFactory = appComponent.baseViewModel.get();
	} break;
	case 6: {
		OffStreetParkingNewTagFragment np = (OffStreetParkingNewTagFragment) instance;
		np.viewModelFactory = appComponent.baseViewModel.get();
		np.brireZaApi2 = appComponent.brireZaApi2.get();
		np.brireZaApi = appComponent.preferences.get();
	} break;
	case 7: {
		OfferDetailFragment of = (OfferDetailFragment) instance;
		of.viewModelFactory = appComponent.baseViewModel.get();
	} break;
	case 8: {
		ParkingChooseZoneFragment pf = (ParkingChooseZoneFragment) instance;
		pf.viewModelFactory =  appComponent.baseViewModel.get();
		// The preferences member feeds this field and, under other names, fields in cases 1, 6,
		// 10, 13, 14 and 15, so each of them must accept that member's value type.
		pf.zoneAdapter = appComponent.preferences.get();
		appComponent.passStore.get();
		pf.settingsStore = appComponent.ticketRepository.get();
		pf.vehiclesStore = appComponent.vehicleRepository.get();
	} break;
	case 9: {
		ParkingFragment pf = (ParkingFragment) instance;
		pf.viewModelFactory = appComponent.baseViewModel.get();
	} break;
	case 10: {
		ParkingOptionsFragment pf = (ParkingOptionsFragment) instance;
		pf.viewModelFactory = appComponent.baseViewModel.get();
		pf.deviceAuthParkingApi = appComponent.preferences.get();
		pf.vehiclesStore = appComponent.vehicleRepository.get();
	} break;
	case 11: {
		PersonalDetailsActivity pa = (PersonalDetailsActivity) instance;
		pa.viewModelFactory = appComponent.baseViewModel.get();
	} break;	
	case 12: {
		OffStreetParkingFragment sp = (OffStreetParkingFragment) instance;
		sp.viewModelFactory = appComponent.baseViewModel.get();
	} break;
	case 13: {
		SecurityQuestionActivity sq = (SecurityQuestionActivity) instance;
			sq.viewModelFactory = appComponent.baseViewModel.get();
			sq.brireZaApi = appComponent.preferences.get();
	} break;
	case 14: {
		SignupAccountDetailsActivity sa = (SignupAccountDetailsActivity) instance;
		sa.viewModelFactory = appComponent.baseViewModel.get();
		sa.fieldWatcher = appComponent.preferences.get();
	} break;
	case 15: {
		TermsActivity ta = (TermsActivity) instance;
		ta.viewModelFactory = appComponent.baseViewModel.get();
		ta.brireZaApi2 = appComponent.brireZaApi2.get();
		ta.termsSpan = appComponent.preferences.get();
		ta.policyHolder = appComponent.sessionApi.get();
		ta.analytics = appComponent.analyticsClient.get();
	} break;
	// Every index other than 0 to 15 reaches this branch, negative ones included, so an
	// out-of-range index always treats the object as a TravelFragment.
	default: {
		TravelFragment tf = (TravelFragment) instance;
		tf.viewModelFactory = appComponent.baseViewModel.get();
		}
	 }
  }
}
