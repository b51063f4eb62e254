/*
 * Dagger member-injector factory for UI screens with the same shape as the screen factory: a
 * providerId fixed at construction picks one screen type, create casts the given object to it, and
 * returns a new injector bound to the shared AppComponent. Ids cycle through five injector classes
 * in order (Base, Settings, Screen, View, Screen2), while the number passed with the component
 * starts at 6 and rises by one every five ids, ending at 11. A mismatched type throws
 * ClassCastException at the cast and a null throws NullPointerException at getClass, so no
 * injector is returned in either case.
 */
package app.injection;

import app.parking.callbacks.PassDetailsFragment;
import app.map2.OfferDetailFragment;

import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopFragment;
import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopLockBikeDialog;
import com.belrimex.brireza.ui.home.offers.OffersFragment;
import com.belrimex.brireza.ui.home.offers.overlay.OffersGetStartedFragment;
import com.belrimex.brireza.ui.home.parking.ParkingFragment;
import com.belrimex.brireza.ui.parking.ParkedFragment;
import com.belrimex.brireza.ui.parking.ParkingChooseAuthorityFragment;
import com.belrimex.brireza.ui.parking.ParkingChooseZoneFragment;
import com.belrimex.brireza.ui.parking.ParkingDefaultVehicleFragment;
import com.belrimex.brireza.ui.parking.ParkingFleetFragment;
import com.belrimex.brireza.ui.parking.ParkingGetStartedFragment;
import com.belrimex.brireza.ui.parking.ParkingOptionsDialog;
import com.belrimex.brireza.ui.parking.ParkingOptionsFragment;
import com.belrimex.brireza.ui.parking.ParkingStartFragment;
import com.belrimex.brireza.ui.profile.history.ParkingHistoryActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingNewTagFragment;
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.OffStreetParkingQParkActivity;
import com.belrimex.brireza.ui.profile.passes.ParkingPassActivity;
import com.belrimex.brireza.ui.profile.passes.ParkingPassDetailFragment;
import com.belrimex.brireza.ui.signup.PersonalDetailsActivity;
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity;
import com.belrimex.brireza.ui.signup.PrivacyFragment;

import app.parking.nav.ParkingStayFragment;
import app.parking.nav.MultiDayTicketFragment;

import app.parking3.ParkingDurationFragment;

import app.parking.offstreet.BrireZaFragment;
import app.parking.offstreet.BrireZaListFragment;

public final class UiMemberInjectorFactory implements dagger.android.AndroidInjector.Factory {
    /**
     * Both values are stored unchanged and never reassigned, so every call to create on one
     * factory takes the same branch.
     */
    public UiMemberInjectorFactory(AppComponent component, int providerId) {
        this.providerId = providerId;
        this.component = component;
    }

    /**
     * The second injector argument equals 6 + id / 5, and the class is chosen by id % 5; for
     * example id 23 gives 6 + 4 = 10 and remainder 3, the fourth class, ViewMembersInjector,
     * exactly as case 23 shows.
     */
    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        // getClass() null-checks the instance before its injector is built.
        switch (this.providerId) {
            // Ids 0 to 4 form the first group of five and use 6; the pattern then repeats with
            // that number raised by one per group.
            case 0:
                ((OffStreetParkingNewTagFragment)instance).getClass();
                return new BaseMembersInjector(this.component, 6);
            case 1:
                ((OffStreetParkingQParkActivity)instance).getClass();
                return new SettingsMembersInjector(this.component, 6);
            case 2:
                ((BrireZaFragment)instance).getClass();
                return new ScreenMembersInjector(this.component, 6);
            case 3:
                ((BrireZaListFragment)instance).getClass();
                return new ViewMembersInjector(this.component, 6);
            // Cases 4 and 5 both target a class named OfferDetailFragment, but from different
            // packages, app.map2 here and app.ui.offers in the next case; this cast resolves
            // through the import, so changing that import would change which screen id 4 accepts.
            case 4:
                ((OfferDetailFragment)instance).getClass();
                return new ScreenMembersInjector2(this.component, 6);
            // Written fully qualified because the simple name OfferDetailFragment already refers
            // to the imported app.map2 class.
            case 5:
                ((app.ui.offers.OfferDetailFragment)instance).getClass();
                return new BaseMembersInjector(this.component, 7);
            case 6:
                ((OffersFragment)instance).getClass();
                return new SettingsMembersInjector(this.component, 7);
            case 7:
                ((OffersGetStartedFragment)instance).getClass();
                return new ScreenMembersInjector(this.component, 7);
            case 8:
                ((ParkedFragment)instance).getClass();
                return new ViewMembersInjector(this.component, 7);
            case 9:
                ((ParkingChooseAuthorityFragment)instance).getClass();
                return new ScreenMembersInjector2(this.component, 7);
            case 10:
                ((ParkingChooseZoneFragment)instance).getClass();
                return new BaseMembersInjector(this.component, 8);
            case 11:
                ((ParkingStayFragment)instance).getClass();
                return new SettingsMembersInjector(this.component, 8);
            case 12:
                ((ParkingDefaultVehicleFragment)instance).getClass();
                return new ScreenMembersInjector(this.component, 8);
            case 13:
                ((ParkingDurationFragment)instance).getClass();
                return new ViewMembersInjector(this.component, 8);
            case 14:
                ((ParkingFleetFragment)instance).getClass();
                return new ScreenMembersInjector2(this.component, 8);
            case 15:
                ((ParkingFragment)instance).getClass();
                return new BaseMembersInjector(this.component, 9);
            case 16:
                ((ParkingGetStartedFragment)instance).getClass();
                return new SettingsMembersInjector(this.component, 9);
            case 17:
                ((ParkingHistoryActivity)instance).getClass();
                return new ScreenMembersInjector(this.component, 9);
            case 18:
                ((MultiDayTicketFragment)instance).getClass();
                return new ViewMembersInjector(this.component, 9);
            case 19:
                ((ParkingOptionsDialog)instance).getClass();
                return new ScreenMembersInjector2(this.component, 9);
            case 20:
                ((ParkingOptionsFragment)instance).getClass();
                return new BaseMembersInjector(this.component, 10);
            case 21:
                ((ParkingPassActivity)instance).getClass();
                return new SettingsMembersInjector(this.component, 10);
            case 22:
                ((ParkingPassDetailFragment)instance).getClass();
                return new ScreenMembersInjector(this.component, 10);
            case 23:
                ((PassDetailsFragment)instance).getClass();
                return new ViewMembersInjector(this.component, 10);
            case 24:
                ((ParkingStartFragment)instance).getClass();
                return new ScreenMembersInjector2(this.component, 10);
            case 25:
                ((PersonalDetailsActivity)instance).getClass();
                return new BaseMembersInjector(this.component, 11);
            case 26:
                ((PhoneVerificationActivity)instance).getClass();
                return new SettingsMembersInjector(this.component, 11);
            case 27:
                ((PitstopFragment)instance).getClass();
                return new ScreenMembersInjector(this.component, 11);
            case 28:
                ((PitstopLockBikeDialog)instance).getClass();
                return new ViewMembersInjector(this.component, 11);
            // Reached by id 29 and by any id outside 0 to 28; all of them expect a PrivacyFragment
            // and get ScreenMembersInjector2 with 11, which fits the rule since 29 / 5 = 5 gives
            // 11 and 29 % 5 = 4 gives the fifth class.
            default:
                ((PrivacyFragment)instance).getClass();
                return new ScreenMembersInjector2(this.component, 11);
        }
    }

    /**
     * Ids 0 to 28 have explicit cases; 29 and every other value share the default branch.
     */
    public final int providerId;
    /**
     * Passed unread to every injector that create returns.
     */
    public final AppComponent component;
}
