/*
 * Shows accessible parking bays as clustered pins on a Google map, with two bottom sheets: a
 * nearby list of pins and a details sheet for one selected pin. Once the view is bound, the map is
 * requested. When it arrives, onMapReady builds the cluster manager, wires the tap handlers and
 * centres on the last known location if location permission is held. It then observes the view
 * model's disability parking list and asks it to load, and each list it delivers replaces the
 * cluster items. Choosing a pin from the list highlights its marker, stores it in selectedMarker
 * and swaps the sheets; tapping the map or the chevron undoes this, restoring the marker's icon
 * from the availability in its JSON snippet.
 */
package com.belrimex.brireza.ui.home.travel.accessible_parking

import app.ui.links.UiEventHandler
import ui.tags.MapPinAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.network.BaseFragment
import callbacks.AccessibleSheetCallback
import callbacks.ClusterItemClickListener
import app.carpark.MarkerInfo
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.belrimex.brireza.models.AccessibleParkingAvailability
import com.belrimex.brireza.models.MapPin
import com.belrimex.brireza.ui.MainActivity
import com.belrimex.brireza.models.DisabilityParking
import com.belrimex.brireza.ui.view.ParkHeaderView
import com.belrimex.brireza.databinding.FragmentAccessibleParkingBinding as AccessibleParkingBinding
import app.map.MapDefaults.DEFAULT_LOCATION
import app.layouts.IncludedLayoutBinding as IncludedViewBinding
import logging.AppLogger
import com.belrimex.brireza.ui.MainActivity as HostInteractor
import app.map.MapClusterRenderer
import markers.loadMarkerIcon
import androidx.viewbinding.ViewBindings
import dagger.android.support.AndroidSupportInjection
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
import com.google.android.gms.maps.OnMapReadyCallback
import app.parking.nav.ParkingLoadEvent
import app.parking.nav.TrackPinEvent
import app.parking.nav.TravelViewModel
import app.parking.nav.disabilityParking
import util.hasLocationPermission
import app.extensions.observe
import util.requestLocationPermission
import java.util.Collections

/**
 * The layout resource goes to BaseFragment. The fragment is its own map-ready callback and its own
 * camera-idle listener.
 */
class AccessibleParkingFragment :
    BaseFragment(2131492992), OnMapReadyCallback, OnCameraIdleListener {

    /**
     * activityViewModels gives the activity-scoped instance, so the same view model outlives this
     * fragment's view and is shared with other fragments of the activity.
     */
    val viewModel: TravelViewModel by activityViewModels()

    /**
     * Both behaviours are assigned in onViewCreated. Touching them earlier throws
     * UninitializedPropertyAccessException, so the sheet handlers below rely on the view having
     * been set up.
     */
    lateinit var nearbyBottomSheetBehaviour: BottomSheetBehavior<LinearLayout>
    lateinit var pinBottomSheetBehaviour: BottomSheetBehavior<ConstraintLayout>

    /**
     * Null until onMapReady, so the ?. calls on it do nothing before then. Each later onMapReady
     * replaces it with a fresh cluster manager.
     */
    var markerManager: ClusterManager<ClusterItem>? = null
    /**
     * Null until the map is ready; camera moves asked for before that are skipped.
     */
    var googleMap: GoogleMap? = null

    /**
     * Built on first access, when onViewCreated assigns it to the list, so one adapter serves the
     * fragment across view recreations. The handler sends row taps to focusOnPin.
     */
    val parkingAdapter: MapPinAdapter by lazy {
        MapPinAdapter(UiEventHandler(1, this, AccessibleParkingFragment::class.java, "focusOnPin", "focusOnPin(Lcom/belrimex/brireza/models/MapPin;)V", 0, 24))
    }

    /**
     * At most one marker is highlighted. It is null when no pin is selected, and
     * resetSheetsAndMarker sets it back to null.
     */
    var selectedMarker: com.google.android.gms.maps.model.Marker? = null

    /**
     * Set only at the end of a successful onViewCreated and cleared in onDestroyView. The
     * binding!! uses throw NullPointerException if they run outside that window.
     */
    var binding: AccessibleParkingBinding? = null
    /**
     * Lazy, so requireActivity runs at first use, which is in onMapReady once permission is held.
     */
    val locationProvider: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    /**
     * Casts the host activity on first use; a host of another type throws ClassCastException.
     */
    val parkingHost: HostInteractor by lazy {
        requireActivity() as HostInteractor
    }

    /**
     * Keeps the default until a non-null last location arrives in onMapReady, so the location
     * button may centre on the default.
     */
    var currentLocation: LatLng = DEFAULT_LOCATION

    /**
     * Dagger injection runs before super.onAttach, so injected members are in place before the
     * base class sees the attach.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Drops the binding so the fragment keeps no reference to the destroyed views.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Asks for the map on every resume. Each request ends in another onMapReady call, which
     * rebuilds the cluster manager, clears the map and sends a new load event.
     */
    override fun onResume() {
        super.onResume()
        val mapFragment =
            childFragmentManager.findFragmentById(2131296305) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * Ends in one of two ways: the full setup below followed by return, or, as soon as any lookup
     * yields null, the throw at the end naming that view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each required view is looked up in turn so that a missing one can be named in the error
        var missingId = 2131296304
        // missingId is updated before each lookup, so at any failure it holds the id of the view
        // that was just tried.
        val bottomSheetFrame = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296304)
        if (bottomSheetFrame != null) {
            missingId = 2131296374
            // Some views, like this Barrier, are only required to exist; they are not passed into
            // the binding.
            if (ViewBindings.findChildViewById<Barrier>(view, 2131296374) != null) {
                missingId = 2131296431
                val bookAssistanceButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131296431)
                if (bookAssistanceButton != null) {
                    missingId = 2131296438
                    val currentLocationButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131296438)
                    if (currentLocationButton != null) {
                        missingId = 2131296535
                        val filterButton = ViewBindings.findChildViewById<Chip>(view, 2131296535)
                        if (filterButton != null) {
                            missingId = 2131296538
                            if (ViewBindings.findChildViewById<CoordinatorLayout>(view, 2131296538) != null) {
                                missingId = 2131296549
                                if (ViewBindings.findChildViewById<CoordinatorLayout>(view, 2131296549) != null) {
                                    missingId = 2131296633
                                    if (ViewBindings.findChildViewById<View>(view, 2131296633) != null) {
                                        missingId = 2131296794
                                        val title = ViewBindings.findChildViewById<ParkHeaderView>(view, 2131296794)
                                        if (title != null) {
                                            missingId = 2131296811
                                            val chevronUp = ViewBindings.findChildViewById<ImageButton>(view, 2131296811)
                                            if (chevronUp != null) {
                                                missingId = 2131296942
                                                val includedView = ViewBindings.findChildViewById<View>(view, 2131296942)
                                                if (includedView != null) {
                                                    // The included layout is bound here, but the result
                                                    // is not kept.
                                                    IncludedViewBinding.bind(includedView)
                                                    missingId = 2131297030
                                                    val nearbyBottomSheetFrame = ViewBindings.findChildViewById<LinearLayout>(view, 2131297030)
                                                    if (nearbyBottomSheetFrame != null) {
                                                        missingId = 2131297158
                                                        val nearbyList = ViewBindings.findChildViewById<RecyclerView>(view, 2131297158)
                                                        if (nearbyList != null) {
                                                            missingId = 2131297366
                                                            val availabilityStatus = ViewBindings.findChildViewById<TextView>(view, 2131297366)
                                                            if (availabilityStatus != null) {
                                                                missingId = 2131297367
                                                                if (ViewBindings.findChildViewById<TextView>(view, 2131297367) != null) {
                                                                    missingId = 2131297452
                                                                    val availabilityText = ViewBindings.findChildViewById<TextView>(view, 2131297452)
                                                                    if (availabilityText != null) {
                                                                        // The binding is built only after every lookup above
                                                                        // has succeeded.
                                                                        binding = AccessibleParkingBinding(
                                                                            view as ConstraintLayout,
                                                                            bottomSheetFrame, bookAssistanceButton,
                                                                            currentLocationButton, filterButton, title,
                                                                            chevronUp, nearbyBottomSheetFrame, nearbyList,
                                                                            availabilityStatus, availabilityText
                                                                        )
                                                                        // The permission request is not awaited here.
                                                                        // onMapReady checks the permission state again when
                                                                        // the map arrives.
                                                                        requestLocationPermission(fragment = this)

                                                                        //Bottom sheet for Pin Details
                                                                        val maxHeight = requireActivity().resources
                                                                            .displayMetrics.heightPixels * 0.40
                                                                        // The sheet is capped at 40 percent of the display
                                                                        // height; for example, 2400 px tall gives 960.0,
                                                                        // stored as 960.
                                                                        pinBottomSheetBehaviour = BottomSheetBehavior.from(binding!!.bottomSheetFrame)
                                                                        // The details sheet starts hidden, and
                                                                        // showPinDetails expands it.
                                                                        pinBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN)
                                                                        pinBottomSheetBehaviour.setMaxHeight(maxHeight.toInt())
                                                                        // Both sheets get an AccessibleSheetCallback bound
                                                                        // to this fragment; the two callbacks differ only in
                                                                        // their second argument.
                                                                        pinBottomSheetBehaviour.addBottomSheetCallback(AccessibleSheetCallback(this, 0))

                                                                        // The chevron closes the details and deselects the
                                                                        // marker, the same as a tap on the map.
                                                                        binding!!.chevronUp.setOnClickListener {
                                                                            resetSheetsAndMarker()
                                                                        }

                                                                        val maxHeight2 = requireActivity().resources
                                                                            .displayMetrics.heightPixels * 0.40

                                                                        // The nearby sheet also starts hidden. It opens from
                                                                        // the filter button, or from resetSheetsAndMarker
                                                                        // when permission is held.
                                                                        nearbyBottomSheetBehaviour = BottomSheetBehavior.from(binding!!.nearbyBottomSheetFrame)
                                                                        binding!!.nearbyList.adapter = parkingAdapter
                                                                        nearbyBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN)
                                                                        nearbyBottomSheetBehaviour.setMaxHeight(maxHeight2.toInt())
                                                                        nearbyBottomSheetBehaviour.addBottomSheetCallback(AccessibleSheetCallback(this, 1))

                                                                        // The map is requested here and again in onResume,
                                                                        // so onMapReady can run more than once for one view.
                                                                        val mapFragment =
                                                                            childFragmentManager.findFragmentById(2131296305) as SupportMapFragment
                                                                        mapFragment.getMapAsync(this)

                                                                        // The back button in the header pops the host's
                                                                        // navigation back stack.
                                                                        binding!!.title.btnBack.setOnClickListener {
                                                                            parkingHost.apply {
                                                                                nav {
                                                                                    popBackStack()
                                                                                }
                                                                            }
                                                                        }

                                                                        binding!!.filterButton.setOnClickListener {
                                                                            nearbyBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
                                                                        }

                                                                        // Zoom 15 around currentLocation, which is still the
                                                                        // default if no location has been received.
                                                                        binding!!.currentLocationButton.setOnClickListener {
                                                                            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15f))
                                                                        }

                                                                        (parkingHost as MainActivity).setOverlayVisible(false)
                                                                        (parkingHost as MainActivity).setLocationButtonVisible(false)
                                                                        (parkingHost as MainActivity).setDisabilityButtonVisible(false)
                                                                        // The loading state stays on until onMapReady, with
                                                                        // permission, or onNearbyShown turns it off.
                                                                        parkingHost.setLoading(true)
                                                                        return
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the id, so the message names the
        // missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Does nothing while markerManager is null. In both branches cluster() redraws the markers; an
     * empty list simply leaves the map without pins.
     */
    fun updateParkingList(list: List<MapPin>) {
        if (list.isEmpty()) {
            markerManager?.clearItems()
            markerManager?.cluster()
        } else {
            // The list is the whole set of bays: it replaces the pins of an earlier load.
            markerManager?.clearItems()
            markerManager?.addItems(list)
            markerManager?.cluster()
        }
    }

    /**
     * The nearest pins are listed in the expanded nearby sheet (app/ui/links/UiEventHandler 25):
     * the details sheet of a selected pin gives way to it, and the screen stops loading.
     */
    fun onNearbyShown() {
        pinBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN)
        parkingHost.setLoading(false)
    }

    /**
     * Closes the details of a selected pin and turns its marker back from the highlight icon to
     * its availability icon.
     */
    fun resetSheetsAndMarker() {
        // With permission, the nearby list is reopened; without it, both sheets end up hidden.
        val sheetToOpen = if (requireContext().hasLocationPermission()) {
            BottomSheetBehavior.STATE_EXPANDED }
        else { BottomSheetBehavior.STATE_HIDDEN }
        nearbyBottomSheetBehaviour.setState(sheetToOpen)
        pinBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN)
        // The icon work runs only when a marker is selected.
        selectedMarker?.let { marker ->
            val context = requireContext()
            // The marker is looked up again by id among the cluster manager's markers, and its
            // snippet carries the MarkerInfo JSON.
            val decodedMarker = markerManager?.markerCollection
                ?.let { Collections.unmodifiableCollection(it.markers) }
                ?.firstOrNull { it.id == marker.id }
            val markerInfoJson: String? = decodedMarker?.snippet
            var markerInfo: MarkerInfo? = null

            // Gson returns null for a null JSON string. A parse error is logged and also leaves
            // markerInfo null, which leads to the fallback icon below.
            try {
                markerInfo =
                    com.google.gson.Gson().fromJson(markerInfoJson, MarkerInfo::class.java)
            } catch (e: Exception) { AppLogger.d("Unable to parse Marker Info") }

            // The parsed availability string is compared with the text of the OCCUPIED and
            // UNOCCUPIED values. Anything else, or null, gets the third icon.
            when (markerInfo?.availability) {
                AccessibleParkingAvailability.OCCUPIED.availability -> {
                    marker.setIcon(loadMarkerIcon(context, 2131165823))
                }
                AccessibleParkingAvailability.UNOCCUPIED.availability -> {
                    marker.setIcon(loadMarkerIcon(context, 2131165912))
                }
                else -> {
                    marker.setIcon(loadMarkerIcon(context, 2131165758))
                }
            }

        }
        // The selection is cleared even when no marker was selected.
        selectedMarker = null
    }

    /** A tap on a row of the nearby list (app.ui.links.UiEventHandler 24): the pin's details. */
    fun focusOnPin(mapPin: MapPin, zoom: Float) = showPinDetails(mapPin, zoom)

    /**
     * Moves the camera to the pin, highlights its marker, reports the pin to the view model and
     * replaces the nearby sheet with the details sheet.
     */
    fun showPinDetails(mapPin: MapPin, zoom: Float) {
        // The marker is matched by equality between its tag and the given MapPin; no match leaves
        // decodedMarker null.
        val decodedMarker = markerManager?.markerCollection
            ?.let { Collections.unmodifiableCollection(it.markers) }
            ?.firstOrNull { it.tag == mapPin }
        val blue = loadMarkerIcon(requireContext(), 2131165759)
        // The camera moves even when no marker matches, but the highlight and the selection then
        // stay as they were.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(mapPin.latitude, mapPin.longitude), zoom))
        if (decodedMarker != null) {
            // The deselected marker gets back the icon that matches its availability, as in
            // resetSheetsAndMarker.
            selectedMarker?.let {
                restoreAvailabilityIcon(it)
            }
            // The highlight is applied only after the previous selection has been restored, so at
            // most one marker carries it.
            decodedMarker.setIcon(blue)
            selectedMarker = decodedMarker
        }

        // The tracking event is sent on every call, whether or not a marker was found.
        viewModel.onAction(TrackPinEvent(mapPin))

        binding!!.apply {
            // The details sheet is expanded and the nearby sheet hidden, so only one of them
            // shows.
            pinBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED)

            availabilityText.text = mapPin.snippet
            availabilityStatus.text = mapPin.availability.availability
            nearbyBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN)

            // The listener is set again on each call, replacing the one from the previous pin.
            bookAssistanceButton.setOnClickListener {
                parkingHost.openBookAssistance()
            }
        }
    }

    /**
     * Uses the same lookup by id and the same availability-to-icon mapping as
     * resetSheetsAndMarker. A missing marker, a null snippet or a parse failure all give the
     * fallback icon.
     */
    private fun restoreAvailabilityIcon(marker: com.google.android.gms.maps.model.Marker) {
        val markerInfoJson: String? = markerManager?.markerCollection
            ?.let { Collections.unmodifiableCollection(it.markers) }
            ?.firstOrNull { it.id == marker.id }?.snippet
        val markerInfo: MarkerInfo? = try {
            com.google.gson.Gson().fromJson(markerInfoJson, MarkerInfo::class.java)
        } catch (e: Exception) { AppLogger.d("Unable to parse Marker Info"); null }
        val iconId = when (markerInfo?.availability) {
            AccessibleParkingAvailability.OCCUPIED.availability -> 2131165823
            AccessibleParkingAvailability.UNOCCUPIED.availability -> 2131165912
            else -> 2131165758
        }
        marker.setIcon(loadMarkerIcon(requireContext(), iconId))
    }

    /**
     * Target of the disability parking observer set up in onMapReady; it passes each delivered
     * list on to updateParkingList.
     */
    private fun updateState(parkingList: List<MapPin>) {
        updateParkingList(parkingList)
    }

    /**
     * Runs once for each getMapAsync request, so every run builds the map setup again from
     * scratch.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        // Each call creates a new MarkerManager and cluster manager for the map, so items added
        // through an earlier manager are no longer tracked by markerManager.
        val clusterManager = ClusterManager<ClusterItem>(requireContext(), map, MarkerManager(map))
        markerManager = clusterManager
        // The renderer is given the cluster manager just assigned, so the !! cannot fail here.
        clusterManager.setRenderer(MapClusterRenderer(requireContext(), map, markerManager!!, 0))

        markerManager?.let {
            val itemClickListener = ClusterItemClickListener(0, this, map)
            it.setOnClusterItemClickListener(itemClickListener)
        }

        // Any tap on the map outside a marker deselects the pin and resets the sheets.
        map.setOnMapClickListener { resetSheetsAndMarker() }
        // The cluster manager reclusters only on camera idle, which reaches it through
        // onCameraIdle below.
        map.setOnCameraIdleListener(this)

        // The map's own toolbar and location button are turned off; the fragment's
        // currentLocationButton is used instead.
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        // Removes anything drawn earlier before the new data arrives.
        map.clear()

        // Skipped when the fragment has no activity, for example after it has been detached.
        activity?.let {
            if (requireContext().hasLocationPermission()) {
                // The my-location layer needs the permission, which is why it is enabled only
                // inside this check.
                map.setMyLocationEnabled(true)
                binding!!.currentLocationButton.visibility = View.VISIBLE
                // The last location can be null; the camera moves and currentLocation changes only
                // when it is not.
                locationProvider.lastLocation.addOnSuccessListener { location ->
                    if (location != null) {
                        currentLocation = LatLng(location.latitude, location.longitude)
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15f))
                    }
                }
                parkingHost.setLoading(false)
            }
            else if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(it, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                // If a rationale should be shown, the location layer and the button are turned off
                // and the loading state stays on.
                map.setMyLocationEnabled(false)
                binding!!.currentLocationButton.visibility = View.GONE
                parkingHost.setLoading(true)
            } else {
                // In the remaining case only the loading state is set; the button's visibility is
                // left as it is.
                parkingHost.setLoading(true)
            }
        }

        // The observer is registered before the load event is sent, so the result of this load
        // reaches updateState.
        observe(viewModel.disabilityParking, ::updateState)
        viewModel.onAction(ParkingLoadEvent)
    }

    // Passes the map callback on to the cluster manager
    override fun onCameraIdle() {
        // Without this, clusters would not regroup after the camera moves or zooms.
        markerManager?.onCameraIdle()
    }

}
