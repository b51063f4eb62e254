/*
 * Assigns dependency fields on one screen object from AppComponent, choosing the screen type by an
 * index fixed when the injector is created. MemberInjectorFactoryImpl builds it with indices 0 to
 * 5. Each object then goes to inject, the method from Dagger's AndroidInjector, which casts it and
 * fills its fields in written order, each from a get() call on one component member. No state is
 * kept besides the two final fields.
 */
package app.injection;

import app.parking.nav.ParkingStayFragment;
import app.parking.offstreet.OffStreetParkingConfirmFragment;

import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.home.offers.OffersFragment;
import com.belrimex.brireza.ui.home.norsavex.toll_tag_details.ZalreLorDetailsFragment;
import com.belrimex.brireza.ui.parking.ParkingGetStartedFragment;
import com.belrimex.brireza.ui.profile.EditCardActivity;
import com.belrimex.brireza.ui.profile.accountdetails.AccountDetailsActivity;
import com.belrimex.brireza.ui.profile.elmelin.AmendTopUpThresholdActivity;
import com.belrimex.brireza.ui.profile.change_password.ChangePasswordActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.OffStreetParkingQParkActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.QParkVehiclesActivity;
import com.belrimex.brireza.ui.profile.passes.ParkingPassActivity;
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity;
import com.belrimex.brireza.ui.signup.SignUpElmeLinAmountActivity;
import com.belrimex.brireza.ui.signup.SignupSmsRemindersActivity;
import com.belrimex.brireza.ui.vehicle.VehiclesActivity;

import dagger.android.AndroidInjector;

/**
 * A {@link AndroidInjector} that injects the members of the screen selected by {@code i}.
 */
public final class SettingsMembersInjector implements AndroidInjector {
  /**
   * Selects the case in inject; 0 to 15 name one screen each, and every other value takes the
   * default branch.
   */
  public final int i;
  public final AppComponent appComponent;

  public SettingsMembersInjector(AppComponent appComponent, int i) {
    this.i = i;
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(Object instance) {
	// Each case's cast is the only type check. A wrong object throws ClassCastException before any
	// assignment, while a null one passes the cast and fails with NullPointerException at its
	// first field assignment.
	switch (i) {
	case 0:
		AccountDetailsActivity a = (AccountDetailsActivity) instance;
		a.viewModelFactory = appComponent.baseViewModel.get();
		// featureManager feeds only cases 0, 4 and 6 in this class, each into a field of the same
		// name.
		a.featureManager = appComponent.featureManager.get();
		break;
	case 1:
		AmendTopUpThresholdActivity ta = (AmendTopUpThresholdActivity) instance;
		ta.viewModelFactory = appComponent.baseViewModel.get();
		ta.deviceAuthParkingApi = appComponent.preferences.get();
		break;
	case 2:
		ChangePasswordActivity ca =	(ChangePasswordActivity) instance;
		ca.viewModelFactory = appComponent.baseViewModel.get();
		break;
	case 3:
		EditCardActivity ea = (EditCardActivity) instance;
		ea.viewModelFactory = appComponent.baseViewModel.get();
		// This is the only case here that reads scaAuthRepository. helper is assigned before
		// dataStore, so if this get() throws, dataStore stays unset.
		ea.helper = appComponent.scaAuthRepository.get();
		ea.dataStore = appComponent.brireZaApi2.get();
		break;
	case 4:
		MainActivity ma = (MainActivity) instance;
		ma.viewModelFactory = appComponent.baseViewModel.get();
		ma.featureManager = appComponent.featureManager.get();	
		break;
	case 5:
		OffStreetParkingConfirmFragment of = (OffStreetParkingConfirmFragment) instance;
		of.viewModelFactory = appComponent.baseViewModel.get();
		of.userAuthParkingApi = appComponent.brireZaApi2.get();
		// These four fields come from the same four members, in the same order, as in the
		// BrireZaFragment and SignUpTopUpFragment cases of ScreenMembersInjector.
		of.tagApi = appComponent.preferences.get();
		of.analytics = appComponent.analyticsClient.get();
		break;
	case 6:
		OffStreetParkingQParkActivity oa = (OffStreetParkingQParkActivity) instance;
		oa.viewModelFactory = appComponent.baseViewModel.get();
		oa.featureManager = appComponent.featureManager.get();
		break;
	case 7:
		OffersFragment om = (OffersFragment) instance;
		om.viewModelFactory = appComponent.baseViewModel.get();
		break;
	case 8:
		ParkingStayFragment pm = (ParkingStayFragment) instance;
		pm.viewModelFactory = appComponent.baseViewModel.get();
		break;
	case 9:
		ParkingGetStartedFragment pf = (ParkingGetStartedFragment) instance;
		pf.viewModelFactory = appComponent.baseViewModel.get();
		break;
	case 10:
		ParkingPassActivity pp = (ParkingPassActivity) instance;
		pp.viewModelFactory = appComponent.baseViewModel.get();
		break;
	case 11:
		PhoneVerificationActivity pv = (PhoneVerificationActivity) instance;
		pv.viewModelFactory = appComponent.baseViewModel.get();
		break;
	case 12:
		QParkVehiclesActivity qm = (QParkVehiclesActivity) instance;
		qm.viewModelFactory = appComponent.baseViewModel.get();
		break;
	case 13:
		SignUpElmeLinAmountActivity aa = (SignUpElmeLinAmountActivity) instance;
		aa.viewModelFactory = appComponent.baseViewModel.get();
		aa.deviceAuthParkingApi = appComponent.preferences.get();
		break;
	case 14:
		SignupSmsRemindersActivity sa = (SignupSmsRemindersActivity) instance;
		sa.viewModelFactory = appComponent.baseViewModel.get();
		break;
	case 15:
		ZalreLorDetailsFragment tm = (ZalreLorDetailsFragment) instance;
		tm.viewModelFactory = appComponent.baseViewModel.get();
		break;
	default:
		// Index 16 and any value outside 0 to 15 land here, so the object is cast to
		// VehiclesActivity and its store field takes brireZaApi2.
		VehiclesActivity va = (VehiclesActivity) instance;
		va.viewModelFactory = appComponent.baseViewModel.get();
		va.store = appComponent.brireZaApi2.get();
	 }
  }
}
