/*
 * Fills the injectable fields of one screen type chosen by an integer id, as a dagger
 * AndroidInjector. inject casts the given object to the type for its id and assigns values taken
 * from the held AppComponent's providers. Every branch sets viewModelFactory from baseViewModel. A
 * few also set a vehicle repository, a BrireZaApi taken from the preferences provider, or an SCA
 * auth repository. The id is fixed at construction, so one injector serves one screen type, and
 * the caller must pass an instance of that type.
 */
package app.injection;

import app.di.ScaAuthRepository;
import app.di.VehicleRepository;
import dagger.android.AndroidInjector;
import app.map2.OfferDetailFragment;
import app.network3.BrireZaApi;
import app.viewmodel.ViewModelFactory;
import com.belrimex.brireza.ui.CarParkLocationsActivity;
import com.belrimex.brireza.ui.home.mobility.GoFragment;
import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoFragment;
import com.belrimex.brireza.ui.home.norsavex.delivery_details.DeliveryDetailsFragment;
import com.belrimex.brireza.ui.home.norsavex.search_address.SearchAddressFragment;
import com.belrimex.brireza.ui.home.norsavex.norsavex_tags.NorsavexTagsFragment;
import com.belrimex.brireza.ui.parking.ParkingChooseAuthorityFragment;
import com.belrimex.brireza.ui.parking.ParkingFleetFragment;
import com.belrimex.brireza.ui.parking.ParkingOptionsDialog;
import com.belrimex.brireza.ui.parking.ParkingStartFragment;
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingNewTagActivity;
import com.belrimex.brireza.ui.signup.PrivacyFragment;
import com.belrimex.brireza.ui.signup.SignUpTopUpThresholdActivity;
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity;
import maplayers.MapLayersDialog;

public final class ScreenMembersInjector2 implements AndroidInjector {
  /**
   * Its providers are read on each inject call, so values are fetched at injection time, not when
   * this injector is built.
   */
  public final AppComponent component;
  public final int id;

  /**
   * Ids 0 to 14 are listed. Any other value is handled as NorsavexTagsFragment by the default
   * branch.
   */
  public ScreenMembersInjector2(AppComponent component, int id) {
    this.id = id;
    this.component = component;
  }

  // The id selects which screen type receives its dependencies.
  @Override
  public final void inject(Object instance) {
    switch (id) {
      case 0:
        {
          // The cast comes first in each branch, so a mismatched instance throws
          // ClassCastException before any provider runs and leaves the target untouched.
          AddVehicleActivity target = (AddVehicleActivity) instance;
          // Each branch calls baseViewModel.get separately, so whether two screens share one
          // factory depends on that provider, not on this class.
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          // Each branch returns right after its assignments, so no case falls through into the
          // next.
          return;
        }
      case 1:
        {
          CarParkLocationsActivity target = (CarParkLocationsActivity) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 2:
        {
          DeliveryDetailsFragment target = (DeliveryDetailsFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 3:
        {
          GoFragment target = (GoFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 4:
        {
          MapLayersDialog target = (MapLayersDialog) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 5:
        {
          OffStreetParkingNewTagActivity target = (OffStreetParkingNewTagActivity) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 6:
        {
          OfferDetailFragment target = (OfferDetailFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 7:
        {
          ParkingChooseAuthorityFragment target = (ParkingChooseAuthorityFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 8:
        {
          ParkingFleetFragment target = (ParkingFleetFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          // ParkingFleetFragment also takes a VehicleRepository. If this get throws,
          // viewModelFactory is already set and vehiclesStore stays unassigned.
          target.vehiclesStore = (VehicleRepository) component.vehicleRepository.get();
          return;
        }
      case 9:
        {
          ParkingOptionsDialog target = (ParkingOptionsDialog) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          // deviceAuthParkingApi is set from the preferences provider cast to BrireZaApi. If that throws,
          // viewModelFactory stays set and vehiclesStore stays unassigned.
          target.deviceAuthParkingApi = (BrireZaApi) component.preferences.get();
          target.vehiclesStore = (VehicleRepository) component.vehicleRepository.get();
          return;
        }
      case 10:
        {
          ParkingStartFragment target = (ParkingStartFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          // Here the BrireZaApi from preferences goes into a field named viewModelFactory3, not
          // deviceAuthParkingApi as in the options dialog branch.
          target.viewModelFactory3 = (BrireZaApi) component.preferences.get();
          return;
        }
      case 11:
        {
          PrivacyFragment target = (PrivacyFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 12:
        {
          SearchAddressFragment target = (SearchAddressFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      case 13:
        {
          SignUpTopUpThresholdActivity target = (SignUpTopUpThresholdActivity) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          // Like ParkingOptionsDialog, this branch sets three fields, in the order
          // viewModelFactory, BrireZaApi, then ScaAuthRepository. A failure partway leaves the
          // later fields unassigned.
          target.deviceAuthParkingApi = (BrireZaApi) component.preferences.get();
          // This is the only branch in this class that reads scaAuthRepository.
          target.settings = (ScaAuthRepository) component.scaAuthRepository.get();
          return;
        }
      case 14:
        {
          SubmitPhotoFragment target = (SubmitPhotoFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
      default:
        {
          // Reached for id 15 and any value outside 0 to 14. An id meant for another type surfaces
          // here as a ClassCastException unless the instance is a NorsavexTagsFragment.
          NorsavexTagsFragment target = (NorsavexTagsFragment) instance;
          target.viewModelFactory = (ViewModelFactory) component.baseViewModel.get();
          return;
        }
    }
  }
}
