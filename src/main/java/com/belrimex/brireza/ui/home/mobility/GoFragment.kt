/*
 * Drives a map screen for finding and using shared vehicles. It binds its layout by hand, pushes
 * saved filters and start-up actions into an activity-scoped view model, and asks the map fragment
 * for its GoogleMap. When the map arrives, onMapReady wraps it in a MapController, wires pin and
 * tap callbacks, and subscribes the fragment's update methods to the view model's streams.
 * binding, mapController, googleMap and activeTrip are shared state: binding exists only between
 * onViewCreated and onDestroyView, and the map objects only after onMapReady, so map calls made
 * earlier do nothing. showTripDetails switches the screen into trip mode, and showIdleState and
 * setFilterSelection drive browsing mode.
 */
package com.belrimex.brireza.ui.home.mobility

import activitycompat.ActivityPermissions
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import com.belrimex.brireza.databinding.LayoutTitleBarBinding
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.activity.result.contract.ActivityResultContracts
import app.network.BaseFragment
import clusters.MapCallbacks
import app.parking.UserPrefs
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.imageview.ShapeableImageView
import com.belrimex.brireza.models.TripDetails
import com.belrimex.brireza.ui.MainActivity
import com.belrimex.brireza.ui.WebViewActivity
import com.belrimex.brireza.ui.home.mobility.permission_required.PermissionRequiredArgs
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.UnlockVehicleActivity
import compat.Permissions as ContextPermissions
import app.ui.binding.ProfileBinding
import goactions.CheckActiveTrip
import goactions.ClearSelectedOperators
import goactions.ClearSelectedTransportType
import goactions.ListenUniversalLink
import goactions.ObserveVehicleUpdates
import goactions.ProcessCompletedTransports
import app.map.events.SetAllSelectedOperators
import goactions.SetSelectedFilters
import app.map.events.SetSelectedTransportType
import goactions.ShowBikeInfo
import app.map.events.TrackCurrentScreen
import app.homeactions.GoActivityResultHandler
import app.homeactions.GoResultHandler as GoCallback
import app.homeactions.GoClickHandler
import app.homeactions.ActionHandler
import app.homeactions.GoFragmentSupplier
import app.homeactions.GoResultHandler as GoMarkerCallback
import app.homeactions.GoResultHandler
import app.homeactions.SheetCallback as GoSheetCallback
import app.homeactions.GoToPermissionRequired
import goscreen.InfoSheetCallback
import app.homeactions.MobilityHomeViewModel
import app.camera.internal.MultiTaskHandler
import location.LocationClient as LocationProvider
import app.location.LocationHelper
import com.google.android.gms.maps.OnMapReadyCallback as OnRefreshListener
import app.map.LocationEnabledCallback
import app.map.MapController
import app.map.MapItemSelector as MapNoOpCallback
import account.ObserverAdapter
import overlay.OverlayController
import app.di.MapItem as MapPin
import app.parking.callbacks.DispatchingClickListener as BindingClickHandler
import app.parking.callbacks.UiEventHandler as FragmentFunctionRef
import sheets.NestedScrollTouchListener
import sheets.SheetClickHandler
import app.vehicle.sync.CameraHelper
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import app.parking.nav.HideTravelHeader
import app.parking.nav.TravelViewModel
import app.parking.nav.ParkingLoadEvent
import app.homeactions.loadAssetTypes
import utils.FlowObserver
import utils.FragmentUtils
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings as ViewFinder
import widgets.MapCardHolder

/**
 * Implements the map-ready callback under an alias, so getMapAsync(this) in onViewCreated ends in
 * onMapReady.
 */
class GoFragment : BaseFragment(2131492999),
    OnRefreshListener {

    /**
     * Holds the hand-built view binding, set at the end of the lookups in onViewCreated and
     * cleared in onDestroyView; most methods dereference it with !!, so they must only run while
     * the view exists.
     */
    var binding: ProfileBinding? = null
    /**
     * Both view models are scoped to the host activity, so other fragments of that activity share
     * the same instances; the factory is filled by injection in onAttach, which must happen before
     * either is first read.
     */
    val rideViewModel: TravelViewModel by activityViewModels { viewModelFactory }
    val goViewModel: MobilityHomeViewModel by activityViewModels { viewModelFactory }

    /**
     * Built on first access by GoFragmentSupplier with index 2; the lazies below follow the same
     * pattern, each with its own index.
     */
    val navigator by lazy(GoFragmentSupplier(this, 2))

    /**
     * Created in onMapReady and null until then, which is why every use goes through ?. or let.
     */
    var mapController: MapController? = null
    /**
     * Set by showTripDetails; while non-null, setMapTapEnabled installs only the no-op tap handler
     * and updateSelectedPinCard keeps the stats card hidden. As a fragment field it outlives the
     * view, and onViewCreated uses it to restore the trip panel.
     */
    var activeTrip: TripDetails? = null
    /**
     * The same map the controller wraps, kept here for the my-location layer, gesture settings and
     * camera moves.
     */
    var googleMap: com.google.android.gms.maps.GoogleMap? = null
    var mapInitialized = false

    /**
     * Cast to SupportMapFragment in onViewCreated to request the map asynchronously.
     */
    val mapFragment by lazy(GoFragmentSupplier(this, 3))

    /**
     * Cast to MainActivity in showIdleState to bring back the bottom navigation.
     */
    val mainActivity by lazy(GoFragmentSupplier(this, 4))

    /**
     * Cast to the location client in onMapReady to fetch the last known position once permission
     * is granted.
     */
    val locationProvider by lazy(GoFragmentSupplier(this, 5))

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created; on a grant it turns on the my-location layer, and if the map has not
     * arrived yet the ?. makes it a no-op, leaving onMapReady to check the permission itself.
     */
    val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> if (granted) googleMap?.isMyLocationEnabled = true }

    var overlayController: OverlayController? = null

    /**
     * When true, handleMainAction opens the bike rental terms ahead of any location, camera or
     * bike-info step.
     */
    var showingBikeTerms = false

    /**
     * Both launchers send their results to GoActivityResultHandler, told apart by index 0 for the
     * unlock screen and 1 for the terms web view.
     */
    val unlockVehicleLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GoActivityResultHandler(this, 0)::onResult)

    val webViewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GoActivityResultHandler(this, 1)::onResult)

    // Map taps are only handled while enabled and no trip is shown
    fun setMapTapEnabled(enabled: Boolean) {
        // Before onMapReady there is no controller, so calls from onResume or showIdleState are
        // ignored; onMapReady enables taps once the controller exists.
        mapController?.let { controller ->
            if (enabled && activeTrip == null) {
                controller.onMapTap = GoCallback(this, 0)
            } else {
                controller.onMapTap = MapNoOpCallback(2)
            }
        }
    }

    fun showIdleState() {
        val b = binding!!
        rideViewModel.onAction(HideTravelHeader(false))
        b.pinCard.visibility = View.GONE
        // The bike button is shown only while the view model reports the bike filter as selected.
        b.bikeButton.visibility =
            if (goViewModel.isBikeFilterSelected()) View.VISIBLE else View.GONE
        b.searchLayout.visibility = View.GONE
        (mainActivity as MainActivity).setBottomNavigationVisible(true)
        b.locationButton.visibility = View.VISIBLE
        FragmentUtils.hideKeyboard(this)
        // Clearing the filter also calls setMapTapEnabled(true), so taps come back here unless a
        // trip is active.
        setFilterSelection(null)
    }

    fun isLocationReady(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Both the device location setting and the fine-location permission must hold; either one
        // missing gives false, which handleMainAction turns into the permission-required screen.
        return LocationHelper.isEnabled(locationManager) &&
                ContextPermissions.check(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Conditions are checked in a fixed order and only the first that applies runs: terms, then
     * location, then camera, then bike info. For example, with no terms showing, location ready
     * and camera permission denied, it launches UnlockVehicleActivity; with everything ready it
     * sends ShowBikeInfo.
     */
    fun handleMainAction() {
        val isLocationReady = isLocationReady(requireContext())
        val isCameraReady =
            ContextPermissions.check(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED

        if (showingBikeTerms) {
            // The web view's title comes from a string resource, and the page's result returns
            // through webViewLauncher.
            val strtProvider = getString(2131951976)

            val intent =
                Intent(requireContext(), WebViewActivity::class.java)
            // Extras travel under plain string keys, so these names must match what the receiving
            // activity reads.
            intent.putExtra(
                "url",
                "https://www.operator.example/terms-conditions-parking#8.-Specific-terms-and-conditions-of-Bike-rental"
            )
            intent.putExtra(
                "title",
                strtProvider
            )
            intent.putExtra("action_button", true)
            webViewLauncher.launch(intent)
        } else if (!isLocationReady) {
            // Passes three resource ids as PermissionRequiredArgs to the permission-required
            // destination.
            NavHostFragment.findNavController(this).navigate(
                GoToPermissionRequired(
                    PermissionRequiredArgs(2131952593, 2131952591, 2131165795)
                )
            )
        } else if (!isCameraReady) {
            val intent = Intent(requireActivity(), UnlockVehicleActivity::class.java)
            unlockVehicleLauncher.launch(intent)
        } else {
            goViewModel.onAction(ShowBikeInfo)
        }
    }

    /**
     * A null trip leaves the screen unchanged. showIdleState runs first and ends by re-enabling
     * map taps while activeTrip may still be null, so the setMapTapEnabled(false) further down has
     * to stay after it.
     */
    fun showTripDetails(trip: TripDetails?) {
        if (trip != null) {
            showIdleState()
            val b = binding!!
            activeTrip = trip
            b.infoGroup.visibility = View.GONE
            // Anonymous users get the info layout and everyone else gets the banner, so exactly
            // one of the two is visible during a trip.
            b.infoLayout.visibility =
                if (UserPrefs.isAnonymous()) View.VISIBLE else View.GONE
            (b.statsBinding.card as MaterialCardView).visibility = View.GONE
            b.bannerLayout.visibility =
                if (!UserPrefs.isAnonymous()) View.VISIBLE else View.GONE
            b.tripLayout.visibility = View.VISIBLE
            // The bike's card (container_detail) makes way for the trip panel: GoResultHandler 3
            // shows it only while no trip is active.
            b.footerLayout.visibility = View.GONE
            // A missing asset id or pricing plan shows as empty text.
            b.nameText.text = trip.assetId ?: ""
            b.pricingText.text = trip.pricingPlan ?: ""

            b.logoImage.setOnClickListener(GoClickHandler(this, 2))
            b.editButton.setOnClickListener(GoClickHandler(this, 5))
            // The pit-stop button is looked up by id inside the trip layout each time a trip is
            // shown, because it is not part of the binding.
            b.tripLayout.findViewById<View>(com.belrimex.brireza.R.id.btn_start_pitstop).setOnClickListener(GoClickHandler(this, 9))

            setMapTapEnabled(false)
            overlayController?.setActive(true)

            // Only for non-anonymous users is the map frozen: all gestures are turned off and the
            // camera jumps to the trip's start at zoom 10, so the view stays on the start point.
            if (!UserPrefs.isAnonymous()) {
                googleMap?.uiSettings?.setAllGesturesEnabled(false)
                googleMap?.moveCamera(
                    CameraHelper.zoomTo(
                        LatLng(trip.startPosition.latitude, trip.startPosition.longitude), 10.0f
                    )
                )
            }

            // Pin layers, zone layers and markers are all removed so only the trip remains on the
            // map; a null controller skips all three.
            mapController?.let { controller ->
                controller.clearPinLayers()
                controller.clearZoneLayers()
            }
            mapController?.removeAllMarkers()
        }
    }

    /**
     * A non-null filter is sent as a one-element list and blocks map taps, so
     * setFilterSelection("x") sends ["x"]; null sends an empty list and re-enables taps, still
     * subject to activeTrip.
     */
    fun setFilterSelection(filter: String?) {
        if (filter != null) {
            setMapTapEnabled(false)
            goViewModel.onAction(SetSelectedFilters(listOf(filter)))
        } else {
            setMapTapEnabled(true)
            goViewModel.onAction(SetSelectedFilters(emptyList()))
        }
    }

    /**
     * Has effect only after mapController is assigned, as in onMapReady; before that every step
     * here is skipped.
     */
    fun setupMap() {
        mapController?.let { controller ->
            val context = requireContext()
            controller.googleMap.setInfoWindowAdapter(MapCallbacks(context, goViewModel))
        }
        // bikeFilterEnabled is a snapshot taken now, while bleeperCheck re-reads the view model
        // each time the controller calls it.
        mapController?.bikeFilterEnabled = goViewModel.isBikeFilterSelected()
        mapController?.bleeperCheck = { goViewModel.isBikeFilterSelected() }
        val controller = mapController
        controller?.onMarkerSelected = GoMarkerCallback(this, 0)
        if (controller != null) {
            // One callback object handles marker selection and, wrapped in
            // LocationEnabledCallback, taps on a marker's info window, so both paths reach the
            // same handler.
            val pinFilter = GoCallback(this, 2)
            controller.onMarkerSelected = pinFilter
            controller.googleMap.setOnInfoWindowClickListener(LocationEnabledCallback(pinFilter))
            // A tapped asset pin (MapPinHandler 1): a Bleeper bike shows the unlock button.
            controller.onPinFilter = ActionHandler(this, 0)
        }
    }

    // The pin card is shown while no pin lies in the visible region and no trip is active
    fun updateSelectedPinCard(region: VisibleRegion) {
        // Does nothing once the view is destroyed. Pins are searched in order and the first inside
        // the region's bounds wins; a null or empty list counts as no visible pin. For example,
        // with three pins of which only the second is on screen and no trip, the card is hidden.
        if (binding != null) {
            val pins = goViewModel.mapPins.value as List<*>?
            var visiblePin: MapPin? = null
            if (pins != null) {
                visiblePin = pins.firstOrNull { item ->
                    region.latLngBounds.contains((item as MapPin).position)
                } as MapPin?
            }
            val b = binding!!
            (b.statsBinding.card as MaterialCardView).visibility =
                if (visiblePin == null && activeTrip == null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Keeps the map and wraps it in a new MapController, which also receives camera moves.
     */
    override fun onMapReady(googleMap: com.google.android.gms.maps.GoogleMap) {
        this.googleMap = googleMap
        val context = requireContext()
        val controller = MapController(context, googleMap)
        mapController = controller
        googleMap.setOnCameraMoveListener(controller)
        // Taps can only be enabled now, because setMapTapEnabled needs the controller.
        setMapTapEnabled(true)
        googleMap.uiSettings.isMapToolbarEnabled = false

        // Location
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            // Three outcomes: with the permission, the my-location layer turns on and the last
            // known position is fetched, its result going to GoCallback index 1; when a rationale
            // is due, the layer stays off and nothing is requested; otherwise the permission is
            // requested through the activity. All of this is skipped if the fragment is detached.
            if (ContextPermissions.check(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.isMyLocationEnabled = true
                (locationProvider as LocationProvider).getLastLocation()
                    .addOnSuccessListener(MultiTaskHandler(GoCallback(this, 1), 11))
            } else if (ActivityPermissions.shouldShowRationale(fragmentActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                googleMap.isMyLocationEnabled = false
            } else {
                ActivityPermissions.request(fragmentActivity, Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
        // Runs after mapController is set, which setupMap depends on.
        setupMap()

        // The view model streams are subscribed only here, after the map and controller exist, so
        // their handlers can draw on the map; each FragmentFunctionRef names the method of this
        // fragment that receives the values.
        FlowObserver.observe(
            this, goViewModel.effects,
            FragmentFunctionRef(
                1, this, GoFragment::class.java, "updateEffect",
                "updateEffect(Lcom/belrimex/brireza/ui/home/mobility/models/GoEffect;)V", 0, 23
            )
        )
        FlowObserver.observe(
            this, goViewModel.acceptedRideZones,
            FragmentFunctionRef(
                1, this, GoFragment::class.java, "updateAcceptedRideZones",
                "updateAcceptedRideZones(Ljava/util/List;)V", 0, 24
            )
        )
        // Built once and called from the LiveData observer below, keeping the same
        // method-reference style as the flows.
        val vehicleInfoRef = FragmentFunctionRef(
            1, this, GoFragment::class.java, "updateVehicleInfo",
            "updateVehicleInfo(Lcom/belrimex/brireza/store/AssetsAndStationMapPin\$AssetMapPin;)V", 0, 25
        )
        // vehicleInfo is observed as LiveData, unlike the flows around it.
        // Like them it is bound to the view, so a recreated view's map adds no second observer.
        goViewModel.vehicleInfo.observe(viewLifecycleOwner) { value -> vehicleInfoRef(value) }
        // Loading state and messages go to GoCallback with indexes 3 and 4 rather than to named
        // methods.
        FlowObserver.observe(this, goViewModel.loadingState, GoCallback(this, 3))
        FlowObserver.observe(this, goViewModel.messageEvents, GoCallback(this, 4))
        FlowObserver.observe(
            this, goViewModel.pins,
            FragmentFunctionRef(1, this, GoFragment::class.java, "savePins", "savePins(Ljava/util/List;)V", 0, 26)
        )
        FlowObserver.observe(
            this, goViewModel.mapPins,
            FragmentFunctionRef(
                1, this, GoFragment::class.java, "updateMapWithPins",
                "updateMapWithPins(Ljava/util/List;)V", 0, 27
            )
        )
        FlowObserver.observe(
            this, goViewModel.tripState,
            FragmentFunctionRef(
                1, this, GoFragment::class.java, "updateTripState",
                "updateTripState(Lcom/belrimex/brireza/ui/home/mobility/models/TripState;)V", 0, 28
            )
        )
        FlowObserver.observe(
            this, goViewModel.tripTimer,
            FragmentFunctionRef(1, this, GoFragment::class.java, "updateTripTimer", "updateTripTimer(J)V", 0, 29)
        )
    }

    /**
     * Injection runs before super.onAttach so viewModelFactory is filled before the activity view
     * models are first created.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Until the next onViewCreated, any binding!! call throws; updateSelectedPinCard is the
        // only method that checks for null first.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Map taps stay off while the screen is not in the foreground and return in onResume.
        setMapTapEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        goViewModel.onAction(TrackCurrentScreen())
        setMapTapEnabled(true)

        // Location is requested here only with the bike filter selected, location not ready and no
        // rationale due; the answer goes to locationPermissionLauncher.
        if (goViewModel.isBikeFilterSelected()) {
            val context = requireContext()
            if (!isLocationReady(context) && !ActivityPermissions.shouldShowRationale(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every view of the layout is required; the first missing id is reported below
        var missingId = 2131296427
        // Each lookup sets missingId first, so when a lookup returns null, return@run leaves the
        // block with that id still set and the code after the block throws naming it; full success
        // returns from the method before reaching that.
        run {
            val actionButton = ViewFinder.findChildViewById(view, missingId) as MaterialButton? ?: return@run
            missingId = 2131296433
            val locationButton = ViewFinder.findChildViewById(view, missingId) as AppCompatImageButton? ?: return@run
            missingId = 2131296463
            val closeButton = ViewFinder.findChildViewById(view, missingId) as MaterialButton? ?: return@run
            missingId = 2131296493
            val optionsButton = ViewFinder.findChildViewById(view, missingId) as MaterialButton? ?: return@run
            missingId = 2131296495
            val bikeButton = ViewFinder.findChildViewById(view, missingId) as MaterialButton? ?: return@run
            missingId = 2131296496
            val listButton = ViewFinder.findChildViewById(view, missingId) as MaterialButton? ?: return@run
            missingId = 2131296534
            val chipGroup = ViewFinder.findChildViewById(view, missingId) as ChipGroup? ?: return@run
            missingId = 2131296535
            val filterChip = ViewFinder.findChildViewById(view, missingId) as Chip? ?: return@run
            missingId = 2131296559
            val pinCard = ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131296560
            val searchLayout = ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131296576
            val footerLayout = ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131296578
            val detailLayout = ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131296586
            val bannerLayout = ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131296638
            // Some ids are looked up only to prove they exist; their views are not kept in the
            // binding.
            ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131296639
            ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131296780
            val infoGroup = ViewFinder.findChildViewById(view, missingId) as Group? ?: return@run
            missingId = 2131296868
            ViewFinder.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131296880
            val profileImage = ViewFinder.findChildViewById(view, missingId) as ShapeableImageView? ?: return@run
            missingId = 2131296892
            val resetButton = ViewFinder.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = 2131296902
            val saveButton = ViewFinder.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = 2131296906
            val pinCloseButton = ViewFinder.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131296937
            ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131297311
            val tripLayout = ViewFinder.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131297361
            ViewFinder.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131297372
            val nameText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297373
            ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297410
            ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297439
            ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297468
            ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297494
            val statusText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297532
            ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297537
            ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297566
            ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297567
            ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297579
            val durationText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297580
            val distanceText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297581
            val costText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297591
            val pricingText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297592
            val vehicleTypeText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297597
            val batteryText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297600
            val timerText = ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297604
            ViewFinder.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131297635
            ViewFinder.findChildViewById<View>(view, missingId) ?: return@run
            missingId = 2131297643
            val cardView = ViewFinder.findChildViewById<View>(view, missingId) ?: return@run
            // The card's child is looked up inside the card view itself and reported at once under
            // its own name, not through missingId.
            if (ViewFinder.findChildViewById(cardView, 2131297540) as AppCompatTextView? == null) {
                val resourceName = cardView.resources.getResourceName(2131297540)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // The card is wrapped in MapCardHolder and handed to the binding as one unit.
            val cardLayout = MapCardHolder(cardView as MaterialCardView, 8)
            // Unlike the other lookups, this id is written to missingId only when the view is
            // missing.
            val tripInfoView = ViewFinder.findChildViewById<View>(view, 2131297656)
            if (tripInfoView == null) {
                missingId = 2131297656
                return@run
            }
            // The title bar gets its own generated binding, nested inside ProfileBinding.
            val tripInfo = LayoutTitleBarBinding.bind(tripInfoView)

            binding = ProfileBinding(
                view as CoordinatorLayout,
                actionButton,
                locationButton,
                closeButton,
                optionsButton,
                bikeButton,
                listButton,
                chipGroup,
                filterChip,
                pinCard,
                searchLayout,
                footerLayout,
                detailLayout,
                bannerLayout,
                infoGroup,
                profileImage,
                resetButton,
                saveButton,
                pinCloseButton,
                tripLayout,
                nameText,
                statusText,
                durationText,
                distanceText,
                costText,
                pricingText,
                vehicleTypeText,
                batteryText,
                timerText,
                cardLayout,
                tripInfo
            )

            // Runs before the provider selection is read below, so that read finds an empty string
            // whenever preferences exist, and the operators are cleared for each new view.
            val preferences = UserPrefs.getPreferences()
            if (preferences != null) {
                val editor = preferences.edit()
                editor.putString("goLastFilterProvidersSelection", "")
                editor.apply()
            }
            FragmentUtils.hideKeyboard(this)
            // activeTrip survives the view, so a recreated view shows the trip panel again, while
            // a null field leaves the screen in browsing mode.
            goViewModel.onAction(CheckActiveTrip(null))

            showTripDetails(activeTrip)

            goViewModel.onAction(ListenUniversalLink)
            goViewModel.onAction(ObserveVehicleUpdates)
            goViewModel.onAction(ProcessCompletedTransports)
            // The map's transport types and operators come from the system data that the travel
            // hub's view model loads and saves (as for the accessible parking map).
            rideViewModel.allZones.observe(viewLifecycleOwner) { goViewModel.loadAssetTypes() }
            rideViewModel.onAction(ParkingLoadEvent)

            (mapFragment as SupportMapFragment).getMapAsync(this)

            val selectedTransport = UserPrefs.getPreferences()
                ?.getString("goLastFilterTypeSelection", "") ?: ""
            val selectedProviders =
                UserPrefs.getPreferences()?.getString("goLastFilterProvidersSelection", "") ?: ""
            // The type check uses isNotBlank, so a value of only spaces clears the type; providers
            // use isNotEmpty and are split on commas and trimmed, so "a, b" becomes [a, b].
            if (selectedTransport.isNotBlank()) {
                goViewModel.onAction(SetSelectedTransportType(selectedTransport))
            } else {
                goViewModel.onAction(ClearSelectedTransportType)
            }
            if (selectedProviders.isNotEmpty()) {
                val operatorIds = selectedProviders.split(",").map { it.trim() }
                goViewModel.onAction(SetAllSelectedOperators(ArrayList(operatorIds)))
            } else {
                goViewModel.onAction(ClearSelectedOperators)
            }

            val b = binding!!
            b.filterChip.setOnClickListener(GoClickHandler(this, 6))
            b.locationButton.setOnClickListener(GoClickHandler(this, 7))
            b.bikeButton.setOnClickListener(GoClickHandler(this, 8))
            b.listButton.setOnClickListener(GoClickHandler(this, 0))
            b.optionsButton.setOnClickListener(BindingClickHandler(10, b, this))

            // Peek height is 8% of the screen height, so 2000 px gives 160 px; the info sheet
            // below uses the same figure.
            val defaultPeek =
                requireActivity().resources.displayMetrics.heightPixels * 0.08
            val detailBehavior = BottomSheetBehavior.from(binding!!.footerLayout)
            detailBehavior.setState(3)
            detailBehavior.setPeekHeight(defaultPeek.toInt())
            binding!!.badgeImage.setOnClickListener(SheetClickHandler(detailBehavior, 7))
            // The detail sheet's state changes reach GoSheetCallback index 0, while the info
            // sheet's callback below is given its own behavior instead of the fragment.
            detailBehavior.addBottomSheetCallback(GoSheetCallback(this, 0))

            val footerPeek =
                requireActivity().resources.displayMetrics.heightPixels * 0.08
            val footerBehavior = BottomSheetBehavior.from(binding!!.infoLayout)
            footerBehavior.setState(3)
            footerBehavior.setPeekHeight(footerPeek.toInt())
            footerBehavior.addBottomSheetCallback(InfoSheetCallback(footerBehavior, 0))

            // Results under endTripKey are delivered only while this view exists, because the
            // listener is tied to viewLifecycleOwner.
            parentFragmentManager.setFragmentResultListener(
                "endTripKey",
                viewLifecycleOwner,
                MultiTaskHandler(this, 10)
            )

            binding!!.actionButton.setOnClickListener(GoClickHandler(this, 3))

            val touchBinding = binding!!
            touchBinding.infoLayout.setOnTouchListener(NestedScrollTouchListener(1))
            touchBinding.footerLayout.setOnTouchListener(NestedScrollTouchListener(1))

            val pinBinding = binding!!
            val pinSheet = pinBinding.pinCard
            val pinBehavior = BottomSheetBehavior.from(pinSheet)
            // The pin sheet peeks at 40% of screen height, so 2000 px gives 800 px, and it cannot
            // be hidden by dragging; it is kept invisible with GONE here, as showIdleState also
            // does.
            pinBehavior.setPeekHeight((requireActivity().resources.displayMetrics.heightPixels * 0.4).toInt())
            pinBehavior.setHideable(false)
            pinBehavior.setState(6)
            pinBinding.pinCloseButton.setOnClickListener(GoClickHandler(this, 1))
            pinSheet.visibility = View.GONE
            // Returns before the throw below, which only a failed lookup reaches.
            return
        }
        // Reports the resource name of the first id whose view was missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
