/*
 * Dagger member-injector factory for screen types: each factory is fixed to one providerId at
 * construction, and create casts the given object to that id's screen type before returning a new
 * injector bound to the shared AppComponent. The ids map onto five injector classes in a repeating
 * order (Base, Settings, Screen, View, Screen2), and the number passed with the component starts
 * at 12 and rises by one every five ids. A wrong object type fails the cast with
 * ClassCastException, and a null fails at getClass with NullPointerException, so no injector is
 * returned in either case.
 */
package app.injection;

import app.signup.handlers.SignUpTopUpFragment;

import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoFragment;
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.ScanCodeFragment;
import com.belrimex.brireza.ui.home.norsavex.order.NorsavexOrderFragment;
import com.belrimex.brireza.ui.home.norsavex.search_address.SearchAddressFragment;
import com.belrimex.brireza.ui.home.norsavex.toll_tag_details.ZalreLorDetailsFragment;
import com.belrimex.brireza.ui.home.norsavex.norsavex_info.NorsavexInfoFragment;
import com.belrimex.brireza.ui.home.norsavex.norsavex_tags.NorsavexTagsFragment;
import com.belrimex.brireza.ui.home.travel.TravelFragment;
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment;
import com.belrimex.brireza.ui.profile.RemindersActivity;
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.QParkVehiclesActivity;
import com.belrimex.brireza.ui.signup.SecurityQuestionActivity;
import com.belrimex.brireza.ui.signup.SignUpElmeLinAmountActivity;
import com.belrimex.brireza.ui.signup.SignUpPrivacyActivity;
import com.belrimex.brireza.ui.signup.SignUpTopUpThresholdActivity;
import com.belrimex.brireza.ui.signup.SignupAccountDetailsActivity;
import com.belrimex.brireza.ui.signup.SignupSmsRemindersActivity;
import com.belrimex.brireza.ui.signup.TermsActivity;
import com.belrimex.brireza.ui.splash.SplashActivity;
import com.belrimex.brireza.ui.vehicle.VehiclesActivity;

import brireza.ui.stationdetail.StationDetailDialogFragment;

import app.parking.ui.OffStreetParkingFragment;

public final class ScreenMemberInjectorFactory implements dagger.android.AndroidInjector.Factory {
    /**
     * The component is stored as given and handed to every injector that create builds; providerId
     * decides, for this factory's whole lifetime, which branch create takes.
     */
    public ScreenMemberInjectorFactory(AppComponent component, int providerId) {
        this.providerId = providerId;
        this.component = component;
    }

    /**
     * The branch follows id = 5 × (n − 12) + position, where n is the injector's second argument;
     * for example id 7 gives 7 / 5 = 1, so n = 13, and 7 % 5 = 2 picks the third class,
     * ScreenMembersInjector, matching case 7.
     */
    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        // getClass() null-checks the instance before its injector is built.
        switch (this.providerId) {
            // Each case casts first, so a mismatched object fails before any injector is
            // allocated.
            case 0:
                ((OffStreetParkingFragment)instance).getClass();
                return new BaseMembersInjector(this.component, 12);
            case 1:
                ((QParkVehiclesActivity)instance).getClass();
                return new SettingsMembersInjector(this.component, 12);
            case 2:
                ((RemindersActivity)instance).getClass();
                return new ScreenMembersInjector(this.component, 12);
            case 3:
                ((ScanCodeFragment)instance).getClass();
                return new ViewMembersInjector(this.component, 12);
            case 4:
                ((SearchAddressFragment)instance).getClass();
                return new ScreenMembersInjector2(this.component, 12);
            case 5:
                ((SecurityQuestionActivity)instance).getClass();
                return new BaseMembersInjector(this.component, 13);
            case 6:
                ((SignUpElmeLinAmountActivity)instance).getClass();
                return new SettingsMembersInjector(this.component, 13);
            case 7:
                ((SignUpTopUpFragment)instance).getClass();
                return new ScreenMembersInjector(this.component, 13);
            case 8:
                ((SignUpPrivacyActivity)instance).getClass();
                return new ViewMembersInjector(this.component, 13);
            case 9:
                ((SignUpTopUpThresholdActivity)instance).getClass();
                return new ScreenMembersInjector2(this.component, 13);
            case 10:
                ((SignupAccountDetailsActivity)instance).getClass();
                return new BaseMembersInjector(this.component, 14);
            case 11:
                ((SignupSmsRemindersActivity)instance).getClass();
                return new SettingsMembersInjector(this.component, 14);
            case 12:
                ((SplashActivity)instance).getClass();
                return new ScreenMembersInjector(this.component, 14);
            case 13:
                ((StationDetailDialogFragment)instance).getClass();
                return new ViewMembersInjector(this.component, 14);
            case 14:
                ((SubmitPhotoFragment)instance).getClass();
                return new ScreenMembersInjector2(this.component, 14);
            case 15:
                ((TermsActivity)instance).getClass();
                return new BaseMembersInjector(this.component, 15);
            case 16:
                ((ZalreLorDetailsFragment)instance).getClass();
                return new SettingsMembersInjector(this.component, 15);
            case 17:
                ((NorsavexInfoFragment)instance).getClass();
                return new ScreenMembersInjector(this.component, 15);
            case 18:
                ((NorsavexOrderFragment)instance).getClass();
                return new ViewMembersInjector(this.component, 15);
            case 19:
                ((NorsavexTagsFragment)instance).getClass();
                return new ScreenMembersInjector2(this.component, 15);
            case 20:
                ((TravelFragment)instance).getClass();
                return new BaseMembersInjector(this.component, 16);
            case 21:
                ((VehiclesActivity)instance).getClass();
                return new SettingsMembersInjector(this.component, 16);
            // Id 22 lands here, but so does any id outside 0 to 21, negatives included; all of
            // them expect a ZoneSearchFragment and get ScreenMembersInjector with 16, which fits
            // the pattern since 22 / 5 = 4 added to 12 gives 16 and 22 % 5 = 2 gives the third
            // class.
            default:
                ((ZoneSearchFragment)instance).getClass();
                return new ScreenMembersInjector(this.component, 16);
        }
    }

    /**
     * Read only by create; ids 0 to 22 each map to one screen type, and nothing here checks that
     * the value is in that range.
     */
    public final int providerId;
    /**
     * Shared by every injector this factory returns; create passes it along without reading it.
     */
    public final AppComponent component;
}
