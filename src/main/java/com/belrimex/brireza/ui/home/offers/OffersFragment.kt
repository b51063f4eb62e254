/*
 * Shows offers on a map and in a list inside a bottom sheet, and routes corporate or unregistered
 * users into a nested navigation flow. onAttach injects dependencies before the view model is
 * used, and onViewCreated builds the binding by hand, wires the controls, the sheet and the list,
 * then asks for the map asynchronously. When the map arrives, onMapReady enables or requests
 * location, clears earlier map layers, subscribes fragment methods to the view model's streams and
 * starts location updates, which onDestroyView stops. On each resume the registration and account
 * flags are read from UserPrefs, reported to the view model, and used to choose which parts of the
 * layout are visible.
 */
package com.belrimex.brireza.ui.home.offers

import util.hasLocationPermission
import app.offers.ScreenViewed
import app.ui.offers.OfferAdapter
import android.content.Context
import android.os.Bundle
import android.os.Looper
import util.requestLocationPermission
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.network.BaseFragment
import adapters.MarkerInfoAdapter
import app.ui.links.UiEventHandler as MemberFunctionReference
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.belrimex.brireza.R
import app.databinding.FragmentOffersBinding
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import com.google.android.gms.maps.OnMapReadyCallback
import location.LocationClient
import location.FusedLocationFactory
import util.shouldExplainLocationPermission
import app.map.LocationEnabledCallback
import app.map.MapController
import app.map.MapLocationCallback
import app.map2.DelegatingCallback
import app.map2.OffersCallbackFunction
import app.map2.OffersClickHandler
import app.map2.OffersViewModel
import app.parking.UserPrefs
import androidx.viewbinding.ViewBindings as ViewLookup
import app.extensions.observe

class OffersFragment : BaseFragment(R.layout.fragment_vehicle_details), OnMapReadyCallback {

    /**
     * Assigned only in onViewCreated, so any earlier read, including through sheetHelper or
     * updateLayoutState, throws an uninitialized-property error.
     */
    lateinit var binding: FragmentOffersBinding

    /**
     * Null until onMapReady runs, which is why it is only used through safe calls.
     */
    var mapHelper: MapController? = null

    /**
     * viewModelFactory is only available after injection in onAttach, so the view model must not
     * be touched before then.
     */
    val viewModel: OffersViewModel by viewModels { viewModelFactory }

    /**
     * Resolves the sheet on first use, which must come after binding is set.
     */
    private val sheetHelper by lazy {
        BottomSheetBehavior.from(binding.sheetLayout)
    }
    /**
     * One client per fragment instance, shared by the last-location lookup, the update request and
     * the update removal.
     */
    val locationClient: LocationClient by lazy {
        FusedLocationFactory.create(requireContext())
    }
    /**
     * Built on first access, which happens when onViewCreated attaches it to the list.
     */
    val offersAdapter by lazy {
        OfferAdapter(OffersCallbackFunction(this, 2))
    }
    /**
     * Found through the child fragment manager, so it needs the inflated view; the cast fails if
     * the container holds any other fragment type.
     */
    private val navHostFragment by lazy {
        childFragmentManager.findFragmentById(R.id.container) as NavHostFragment
    }

    override fun onAttach(context: Context) {
        // Injection precedes super.onAttach so the injected viewModelFactory is ready as soon as
        // the fragment is attached.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ViewBinding Setup: remember which view was looked up last so a missing one can be reported
        var missingId = R.id.button
        // Each lookup leaves the labelled block on null, with missingId naming that view, so
        // control falls through to the throw below; only a complete set of views reaches the
        // explicit return.
        run bind@{
            val button = ViewLookup.findChildViewById(view, R.id.button) as AppCompatImageButton?
                ?: return@bind
            missingId = R.id.image_button
            val imageButton = ViewLookup.findChildViewById(view, R.id.image_button) as ImageButton?
                ?: return@bind
            missingId = R.id.chip
            val chip = ViewLookup.findChildViewById(view, R.id.chip) as Chip?
                ?: return@bind
            missingId = R.id.layout
            val layout = ViewLookup.findChildViewById(view, R.id.layout) as ConstraintLayout?
                ?: return@bind
            missingId = R.id.container
            // The container is only checked for presence; it is not part of the binding and is
            // reached later through navHostFragment.
            ViewLookup.findChildViewById(view, R.id.container) as FragmentContainerView?
                ?: return@bind
            missingId = R.id.sheet_layout
            val sheetLayout = ViewLookup.findChildViewById(view, R.id.sheet_layout) as LinearLayout?
                ?: return@bind
            missingId = R.id.recycler_view
            val recyclerView = ViewLookup.findChildViewById(view, R.id.recycler_view) as RecyclerView?
                ?: return@bind
            missingId = R.id.title_view
            val titleView = ViewLookup.findChildViewById(view, R.id.title_view) as AppCompatTextView?
                ?: return@bind

            // The root view is cast to CoordinatorLayout, so the inflated layout's root must be
            // one.
            binding = FragmentOffersBinding(
                view as CoordinatorLayout, button, imageButton, chip, layout,
                sheetLayout, recyclerView, titleView
            )
            val b = binding
            setTitle2(R.string.parking_sessions)
            hideOverlay()

            // Map Fragment Init
            val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            // The map arrives later through onMapReady, so map setup is not finished when
            // onViewCreated returns.
            mapFragment.getMapAsync(this)


            // Click Listeners
            b.button.setOnClickListener(OffersClickHandler(this@OffersFragment, 0))
            b.imageButton.setOnClickListener(OffersClickHandler(this@OffersFragment, 1))
            b.chip.setOnClickListener(OffersClickHandler(this@OffersFragment, 2))
            b.imageButton.setImageResource(R.drawable.toll_free_parking)
            BottomSheetBehavior.from(b.sheetLayout).apply {
                setState(BottomSheetBehavior.STATE_COLLAPSED)
                // Caps the sheet at 40% of screen height; a 2400-pixel display gives 960 pixels,
                // with any fraction dropped by toInt.
                setMaxHeight((requireActivity().resources.displayMetrics.heightPixels * 0.4).toInt())
            }


            // Recycler View
            b.recyclerView.adapter = offersAdapter
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).also { b.recyclerView.addItemDecoration(it) }
            // The nested graph is set here because updateLayoutState, which runs later from
            // onResume, navigates inside it.
            with(NavHostFragment.findNavController(navHostFragment)) {
                setGraph(R.navigation.nested_graph)}
            return
        }
        // Reached only after a failed lookup; the message names the first missing view's resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @JvmName("offersViewModel")
    private fun getViewModel(): OffersViewModel {
        return viewModel
    }


    /**
     * Pushes the stored registration flag to the view model and returns it, so onResume works with
     * the same value it reported.
     */
    fun refreshPermissionState(): Boolean {
        val isDeviceRegistered = UserPrefs.isDeviceRegistered()

        getViewModel().handleAction(RegistrationChanged(isDeviceRegistered))
        return isDeviceRegistered
    }

    override fun onResume() {
        super.onResume()
        val isDeviceRegistered = refreshPermissionState()
        // A missing preferences object or key counts as a non-corporate account.
        val isCorporateAccount = UserPrefs.getPreferences()?.getBoolean(
            "isCorporateAccount", false) ?: false

        // Runs on every resume, so each return to the screen can navigate the nested host again.
        updateLayoutState(isDeviceRegistered,isCorporateAccount)
        getViewModel().handleAction(ScreenViewed(OffersFragment::class.java.simpleName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The updates that onMapReady asked for end with the map's view; a new view asks again.
        locationClient.removeLocationUpdates(MapLocationCallback(this, 1))
    }



    fun updateLayoutState(deviceRegistered: Boolean, corporateAccount: Boolean) {
        // The corporate flag wins over registration: deviceRegistered false with corporateAccount
        // true still goes to account selection.
        if (corporateAccount) {
            binding.layout.visibility = View.VISIBLE
            binding.button.visibility = View.GONE
            binding.sheetLayout.visibility = View.GONE
            binding.imageButton.visibility = View.GONE
            navHostFragment.navController.navigate(
                resId = R.id.action_homeFragment_to_accountSelectionFragment,
                args = null,
                navOptions = null
            )
        } else {
            // Otherwise, decide based on registration state
            if (!deviceRegistered && !UserPrefs.isPhoneOnly()) {
                // Only an unregistered device that is not phone-only is sent to registration; a
                // phone-only device, registered or not, gets the map layout.
                binding.layout.visibility = View.VISIBLE
                binding.button.visibility = View.GONE
                binding.sheetLayout.visibility = View.GONE
                binding.imageButton.visibility = View.VISIBLE
                navHostFragment.navController.navigate(
                    resId = R.id.action_homeFragment_to_registerFragment,
                    args = null,
                    navOptions = null
                )
            } else {
                // Map mode: the nested layout is hidden and the map controls and sheet are shown.
                binding.layout.visibility = View.GONE
                binding.button.visibility = View.VISIBLE
                binding.sheetLayout.visibility = View.VISIBLE
                binding.imageButton.visibility = View.VISIBLE
            }
        }
    }




    override fun onMapReady(googleMap: GoogleMap) {
        // Initialize Map Helper
        mapHelper = MapController(requireContext(), googleMap)
        googleMap.uiSettings.isMapToolbarEnabled = false

        // Enable the location layer when permission is granted, otherwise ask for it
        activity?.let { parentActivity ->
            when {
                // With no activity the whole permission step is skipped; with permission granted,
                // the location layer is turned on and whatever the last-location task yields is
                // handed unchanged to a fragment callback.
                requireContext().hasLocationPermission() -> {
                    googleMap.setMyLocationEnabled(true)
                    locationClient.lastLocation.addOnSuccessListener {
                        OffersCallbackFunction(this@OffersFragment, 0)(it)
                    }
                }

                // When a rationale should be shown, the layer stays off and no request is made
                // here.
                parentActivity.shouldExplainLocationPermission() -> {
                    googleMap.setMyLocationEnabled(false)
                }

                else -> {
                    requestLocationPermission(parentActivity, null)
                }
            }
        }

        // Empties the map and the controller's pin, marker and zone layers, so the observers below
        // render onto a clean map.
        mapHelper?.apply {
            this.googleMap.clear()
            clearPinLayers()
            removeAllMarkers()
            clearZoneLayers()
        }


        setupMapListeners()



        with(getViewModel()) {
            // Each observer is linked to a fragment method by name and JVM signature, so renaming
            // or retyping updateState, renderMapMarkers, bindOfferToUi or updateMapLayerUiButton
            // breaks the link; mapHelper is already set when they first run.
            this@OffersFragment.observe(
                defaultLocation.value,
                MemberFunctionReference(1, this@OffersFragment, OffersFragment::class.java, "updateState",
                    "updateState(Lcom/belrimex/brireza/models/state/State;)V", 0, 8)
            )
            this@OffersFragment.observe(
                offerPins,
                MemberFunctionReference(1, this@OffersFragment, OffersFragment::class.java, "renderMapMarkers",
                    "renderMapMarkers(Ljava/util/List;)V", 0, 9)
            )
            this@OffersFragment.observe(
                offersWithLocations,
                MemberFunctionReference(1, this@OffersFragment, OffersFragment::class.java, "bindOfferToUi",
                    "bindOfferToUi(Ljava/util/List;)V", 0, 10)
            )
            this@OffersFragment.observe(
                locationsLiveData,
                MemberFunctionReference(1, this@OffersFragment, OffersFragment::class.java, "updateMapLayerUiButton",
                    "updateMapLayerUiButton(Ljava/util/List;)V", 0, 11)
            )
        }





        // An interval of 0 asks for updates as often as they come, at balanced power accuracy,
        // waiting first for an accurate fix.
        val request = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 0L)
            .setWaitForAccurateLocation(true)
            .build()

        // Updates start only if permission is already held; a permission granted through the
        // request above does not start them in this call.
        if (requireContext().hasLocationPermission()) {
            locationClient.requestLocationUpdates(request, MapLocationCallback(this@OffersFragment, 1), Looper.getMainLooper())
        }


    }

    private fun setupMapListeners() {
        mapHelper?.apply {

            googleMap.setInfoWindowAdapter(
                MarkerInfoAdapter(requireContext())
        )
        }
        mapHelper?.apply {
            // Marker selection and info-window clicks reach the same fragment callback, the latter
            // through a LocationEnabledCallback wrapper.
            onMarkerSelected =
                OffersCallbackFunction(this@OffersFragment, 1).also{ callback->
                    googleMap.setOnInfoWindowClickListener(LocationEnabledCallback(callback))
                }
        }
    }


}
