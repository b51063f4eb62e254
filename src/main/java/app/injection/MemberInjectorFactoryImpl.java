/*
 * Turns a fixed index into a new member injector for one screen type, after checking the type of
 * the object it is given. The index, set once in the constructor, picks a case. That case casts
 * the argument to the expected screen class, then builds one of BaseMembersInjector,
 * SettingsMembersInjector, ScreenMembersInjector, ViewMembersInjector or ScreenMembersInjector2
 * with the shared AppComponent and an inner index that picks the screen inside that injector.
 * Cases rotate through those five classes in that order, so case n goes to class n mod 5 with
 * inner index n / 5.
 */
package app.injection;

import app.mobility.detail.MobilityAssetDetailFragment;
import app.vehicle.actions.ChangeVehicleFragment;
import app.parking.home.EasyTripFragment;
import app.parking.offstreet.OffStreetParkingConfirmFragment;
import com.belrimex.brireza.ui.CarParkLocationsActivity;
import com.belrimex.brireza.ui.MainActivity;
import com.belrimex.brireza.ui.home.MapFragment;
import com.belrimex.brireza.ui.home.MapLayerActivity;
import com.belrimex.brireza.ui.home.mobility.GoFragment;
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripDialog;
import com.belrimex.brireza.ui.home.norsavex.delivery_details.DeliveryDetailsFragment;
import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment;
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment;
import com.belrimex.brireza.ui.login.LoginActivity;
import com.belrimex.brireza.ui.profile.AddNumberActivity;
import com.belrimex.brireza.ui.profile.EditCardActivity;
import com.belrimex.brireza.ui.profile.EditMobileActivity;
import com.belrimex.brireza.ui.profile.MenuPrivacyActivity;
import com.belrimex.brireza.ui.profile.accountdetails.AccountDetailsActivity;
import com.belrimex.brireza.ui.profile.elmelin.AmendElmeLinActivity;
import com.belrimex.brireza.ui.profile.elmelin.AmendTopUpThresholdActivity;
import com.belrimex.brireza.ui.profile.elmelin.ElmeLinActivity;
import com.belrimex.brireza.ui.profile.change_password.ChangePasswordActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingEasyTripActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingNewTagActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.landing.OffStreetParkingLandingActivity;
import com.belrimex.brireza.ui.profile.profilemenu.AccountFragment;
import com.belrimex.brireza.ui.signup.CodeVerificationActivity;
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity;
import maplayers.MapLayersDialog;

import dagger.android.AndroidInjector;

/**
 * A factory that creates {@link AndroidInjector} member injectors for the screen selected by {@code i}.
 */
public final class MemberInjectorFactoryImpl implements AndroidInjector.Factory {
  /**
   * Fixed at construction; 0 to 28 each name one screen, and any other value goes to the default
   * case.
   */
  public final int i;
  /**
   * Passed unchanged to every injector that create builds, so all of them draw their values from
   * this one component.
   */
  public final AppComponent appComponent;

  /** Creates a new member injector factory */
  public MemberInjectorFactoryImpl(AppComponent appComponent, int i) {
    this.i = i;
    this.appComponent = appComponent;
  }

  /**
   * The argument only feeds the type check. Which injector comes back depends on i alone, and a
   * new one is allocated on each call.
   */
  @Override
  public final AndroidInjector create(Object instance) {
	  // Example: i = 17 gives 17 mod 5 = 2, so ScreenMembersInjector, and 17 / 5 = 3, so inner
	  // index 3, which is that injector's EditMobileActivity case. The class cast in each case
	  // here must match the class the chosen injector casts to at that inner index.
	  switch (i) {
  	 case 0:
  		 ((AccessibleParkingFragment) instance).getClass();
  		 return new BaseMembersInjector(appComponent, 0);
  	 case 1:
  		 ((AccountDetailsActivity) instance).getClass();
  		 return new SettingsMembersInjector(appComponent, 0);
  	 case 2:
  		 ((AccountFragment) instance).getClass();
  		 return new ScreenMembersInjector(appComponent, 0);
  	 case 3:
  		 ((AddNumberActivity) instance).getClass();
  		 return new ViewMembersInjector(appComponent, 0);
  	 case 4:
  		 ((AddVehicleActivity) instance).getClass();
  		 return new ScreenMembersInjector2(appComponent, 0);
  	 case 5:
  		 ((AmendElmeLinActivity) instance).getClass();
  		 // The inner index rises by one every five outer cases, so this factory passes only 0 to 5
  		 // to each injector.
  		 return new BaseMembersInjector(appComponent, 1);
  	 case 6:
  		 ((AmendTopUpThresholdActivity) instance).getClass();
  		 return new SettingsMembersInjector(appComponent, 1);
  	 case 7:
  		 ((MobilityAssetDetailFragment) instance).getClass();
  		 return new ScreenMembersInjector(appComponent, 1);
  	 case 8:
  		 ((ElmeLinActivity) instance).getClass();
  		 return new ViewMembersInjector(appComponent, 1);
  	 case 9:
  		 ((CarParkLocationsActivity) instance).getClass();
  		 return new ScreenMembersInjector2(appComponent, 1);
  	 case 10:
  		 ((BriraLioFragment) instance).getClass();
  		 return new BaseMembersInjector(appComponent, 2);
  	 case 11:
  		 ((ChangePasswordActivity) instance).getClass();
  		 return new SettingsMembersInjector(appComponent, 2);
  	 case 12:
  		 ((ChangeVehicleFragment) instance).getClass();
  		 return new ScreenMembersInjector(appComponent, 2);
  	 case 13:
  		 ((CodeVerificationActivity) instance).getClass();
  		 return new ViewMembersInjector(appComponent, 2);
  	 case 14:
  		 ((DeliveryDetailsFragment) instance).getClass();
  		 return new ScreenMembersInjector2(appComponent, 2);
  	 case 15:
  		 ((EasyTripFragment) instance).getClass();
  		 return new BaseMembersInjector(appComponent, 3);
  	 case 16:
  		 ((EditCardActivity) instance).getClass();
  		 return new SettingsMembersInjector(appComponent, 3);
  	 case 17:
  		 ((EditMobileActivity) instance).getClass();
  		 return new ScreenMembersInjector(appComponent, 3);
  	 case 18:
  		 ((EndTripDialog) instance).getClass();
  		 return new ViewMembersInjector(appComponent, 3);
  	 case 19:
  		 ((GoFragment) instance).getClass();
  		 return new ScreenMembersInjector2(appComponent, 3);
  	 case 20:
  		 ((LoginActivity) instance).getClass();
  		 return new BaseMembersInjector(appComponent, 4);
  	 case 21:
  		 ((MainActivity) instance).getClass();
  		 return new SettingsMembersInjector(appComponent, 4);
  	 case 22:
  		 ((MapFragment) instance).getClass();
  		 return new ScreenMembersInjector(appComponent, 4);
  	 case 23:
  		 ((MapLayerActivity) instance).getClass();
  		 return new ViewMembersInjector(appComponent, 4);
  	 case 24:
  		 ((MapLayersDialog) instance).getClass();
  		 return new ScreenMembersInjector2(appComponent, 4);
  	 case 25:
  		 ((MenuPrivacyActivity) instance).getClass();
  		 return new BaseMembersInjector(appComponent, 5);
  	 case 26:
  		 ((OffStreetParkingConfirmFragment) instance).getClass();
  		 return new SettingsMembersInjector(appComponent, 5);
  	 case 27:
  		 ((OffStreetParkingEasyTripActivity) instance).getClass();
  		 return new ScreenMembersInjector(appComponent, 5);
  	 case 28:
  		 ((OffStreetParkingLandingActivity) instance).getClass();
  		 return new ViewMembersInjector(appComponent, 5);
  	 // Case 29 and every value outside 0 to 28 land here. Since 29 mod 5 = 4 and 29 / 5 = 5, this
  	 // gives ScreenMembersInjector2 with inner index 5 and keeps the rotation unbroken.
  	 default:
  		 ((OffStreetParkingNewTagActivity) instance).getClass();
  		 return new ScreenMembersInjector2(appComponent, 5);
    }
  }

  
}
