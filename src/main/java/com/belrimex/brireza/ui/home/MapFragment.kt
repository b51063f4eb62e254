/*
 * Shows a Google Map with parking zone polygons and car park markers, and reacts to state from two
 * view models. onViewCreated asks for the map asynchronously, sends the state flows of both view
 * models into updateState, and observes several LiveData streams through MapFragmentUpdater. When
 * onMapReady stores the map, zones are drawn from allZones and pins are fetched. Before that,
 * googleMap is null, so drawZones and updateMarkers add nothing. The polygons and markers lists
 * remember what was added, so later calls can skip a redraw or remove car park pins by tag prefix.
 * While loading is on, each camera stop turns the screen centre point into a LatLng and starts a
 * nearby-zone lookup.
 */
package com.belrimex.brireza.ui.home

import adapters.MarkerInfoAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import util.hasLocationPermission
import android.view.View
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.parking.callbacks.UiEventHandler
import util.requestLocationPermission
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.belrimex.brireza.R
import com.belrimex.brireza.models.BarrierCarPark
import com.belrimex.brireza.models.ExclusionPolygonArea
import com.belrimex.brireza.models.PolygonShape
import com.belrimex.brireza.models.Zone
import com.belrimex.brireza.models.state.State
import app.network.BaseActivity
import app.network.BaseFragment
import app.parking.ServiceSupplier
import app.parking.UserPrefs
import app.map.MapDefaults
import util.shouldExplainLocationPermission
import markers.loadMarkerIcon
import app.vehicle.sync.CameraHelper
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import location.LocationClient
import app.map.CheckOffStreetState
import map.ClearCarParks
import app.map.FetchMapPins
import map.LoadMap
import utils.describe
import app.parking.nav.ParkingStatus
import app.map.MapFragmentProvider
import app.map.MapFragmentUpdater
import app.map.MapItemSelector
import app.map.MapLayerViewModel
import app.map.MapLocationCallback
import app.map.MapPinClickHandler
import app.map.ObserveMapLayers
import app.map.Reset
import app.map.ShowProgress
import map.TicketDetailsState
import app.map.UpdateCarPinVisibility
import map.VehicleSelected
import app.map.ViewEvent
import mapmodel.MapMarker
import mapsdk.MapEventListener
import mapsdk.OnMapReadyListener
import app.carpark.MarkerInfo
import utils.LifecycleFlows
import utils.checkLocationSettings
import app.parking.nav.FetchParkingAuthoritiesError
import app.parking.nav.FetchParkingAuthoritiesSuccess
import app.parking.nav.TravelViewModel as HomeViewModel
import app.map.Idle
import app.parking.nav.ParkingLoadEvent
import app.map.NearbyZonesLoader
import app.network3.BrireZaApi
import ui.tags.TravelServicesList
import app.parking.nav.stateFlow
import app.parking.nav.briraLio
import app.parking.nav.centerPoint
import app.parking.nav.selectedVehicleLive
import app.parking.nav.handleAction
import app.parking.nav.cameraEvents
import app.parking.nav.locationEvents
import app.map.MapPinCalloutUpdated

/**
 * The fragment is passed to getMapAsync as the ready callback and to the map as its camera-idle
 * listener.
 */
class MapFragment : BaseFragment(R.layout.fragment_map), MapEventListener, OnMapReadyListener {

    /**
     * Stays null until onMapReady. Every use goes through a safe call, so map work requested
     * earlier is skipped rather than queued.
     */
    var googleMap: GoogleMap? = null

    /** The backend, for the zones near the map's centre (lookupParkingZones); set by the injector. */
    lateinit var deviceAuthParkingApi: BrireZaApi
    var markers2: MapMarker? = null
    /**
     * Scoped to the activity, so this TravelViewModel instance is shared with the activity. Its
     * allZones, isLoading and marker data outlive this fragment's view.
     */
    val mapViewModel: HomeViewModel by activityViewModels { viewModelFactory }
    /**
     * Scoped to this fragment. It receives LoadMap, FetchMapPins, CheckOffStreetState and Idle,
     * and its state flow feeds updateState.
     */
    val stateHolder: MapLayerViewModel by viewModels { viewModelFactory }
    /**
     * Created on first use. enableMyLocation starts updates on it and onPause removes them, both
     * with the same locationCallback.
     */
    val fusedLocationClient by lazy { MapFragmentProvider(this, 2).invoke() as LocationClient }
    var defaultLocation: LatLng = MapDefaults.DEFAULT_LOCATION

    /**
     * Polygons currently on the map. While this is non-empty, drawZones returns at once, so zones
     * are drawn only once per map.
     */
    val polygons = ArrayList<Polygon>()
    /**
     * Car park markers, tagged "osp_" or "osp_qpark_" plus the car park name. An empty
     * updateMarkers call uses these tags to remove them.
     */
    val markers = ArrayList<MapMarker>()

    /**
     * Passed to checkLocationSettings. It becomes false once the user cancels the settings request
     * (code 0) and is not set back to true anywhere here.
     */
    var settingsPromptEnabled = true

    /** The marker of the pin selected on the map (TravelViewModel pinLocation, markerEvents). */
    var selectedMarker: MapMarker? = null
    val locationRequest by lazy { ServiceSupplier(17).invoke() as LocationRequest }
    /**
     * Lazy, so there is a single instance. The callback passed to requestLocationUpdates is the
     * same object that onPause later removes.
     */
    private val locationCallback by lazy { MapLocationCallback(this, 0) }

    val mapFragment by lazy {
        MapFragmentProvider(this, 3).invoke() as SupportMapFragment
    }
    /**
     * Passed into LoadMap, FetchMapPins and CheckOffStreetState so map styling and pins can follow
     * the theme.
     */
    val isDarkTheme by lazy { MapFragmentProvider(this, 4).invoke() as Boolean }

    /**
     * Turns each MarkerInfo into JSON for the marker's snippet.
     */
    val gson by lazy {
        ServiceSupplier(18).invoke() as com.google.gson.Gson
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields such as viewModelFactory are
        // set before any view model is created.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view as CoordinatorLayout
        // The map arrives later in onMapReady. Until then googleMap is null.
        mapFragment.getMapAsync(this)
        if (activity is BaseActivity) {
            (activity as BaseActivity).activeActivities.add(this)
        }
        // Both flows go to the same updateState, which picks its branch by the State subtype and
        // ignores any other type.
        LifecycleFlows.collect(this, stateHolder.state, ::updateState)
        LifecycleFlows.collect(this, mapViewModel.stateFlow, ::updateState)
        stateHolder.handleAction(LoadMap(isDarkTheme))
        // Each MapFragmentUpdater carries a number that selects its reaction. Tying the observers
        // to viewLifecycleOwner stops them when the view is destroyed.
        mapViewModel.mapEvents.observe(viewLifecycleOwner, MapFragmentUpdater(this, 7))
        mapViewModel.locationEnabled.observe(viewLifecycleOwner, MapFragmentUpdater(this, 8))
        mapViewModel.mapTargets.observe(viewLifecycleOwner, MapFragmentUpdater(this, 0))
        mapViewModel.markerEvents.observe(viewLifecycleOwner, MapFragmentUpdater(this, 1))
        mapViewModel.isLoading.observe(viewLifecycleOwner, MapFragmentUpdater(this, 2))
        mapViewModel.cameraEvents.observe(viewLifecycleOwner, MapFragmentUpdater(this, 3))
        mapViewModel.locationEvents.observe(viewLifecycleOwner, MapFragmentUpdater(this, 4))
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        // The my-location layer is turned on only when permission is already held. Otherwise
        // enableMyLocation turns it on later.
        if (requireContext().hasLocationPermission()) {
            map.setMyLocationEnabled(true)
            stateHolder.handleAction(MapPinCalloutUpdated(false))
        }

        map.setOnCameraIdleListener(this)
        // register this fragment as a listener directly on the map delegate
        val delegate: GoogleMap = map
        try {
            val listener: GoogleMap.OnCameraIdleListener = this
            delegate.setOnCameraIdleListener(listener)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // The map toolbar and the built-in my-location button are hidden.
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        // clear() removes every shape and marker. Clearing polygons next lets the drawZones guard
        // pass so the zones are drawn again.
        map.clear()

        polygons.clear()
        drawZones(mapViewModel.allZones.getValue())

        // Asks the layer view model for pins once the map can show them.
        stateHolder.handleAction(FetchMapPins(isDarkTheme))
    }

    /** Asks the user to choose a location, once the map may follow the user's location. */
    fun showToast() {
        Toast.makeText(requireContext(), R.string.message_choose_location, Toast.LENGTH_SHORT).show()
    }

    /** Shows or hides the activity's progress bar while the map loads. */
    fun setProgressVisible(visible: Boolean) {
        showProgress(visible)
    }

    /**
     * When the network comes back, parking data is reloaded with the same event that onResume
     * sends.
     */
    override fun onNetworkAvailable() {
        mapViewModel.handleAction(ParkingLoadEvent)
    }

    /**
     * Sets the info-window adapter and the info-window click handler. It runs after every
     * updateMarkers and from onResume. Without a map, it only builds the adapter.
     */
    fun setupMap() {
        val markerInfoAdapter = MarkerInfoAdapter(
            requireContext()
        )
        googleMap?.setInfoWindowAdapter(markerInfoAdapter)
        googleMap?.setOnInfoWindowClickListener(MapPinClickHandler(this))
        googleMap?.let { map ->
            val pinClickHandler = MapPinClickHandler(this)
            // register the pin click handler directly on the map delegate
            val delegate: GoogleMap = map
            try {
                val listener: GoogleMap.OnInfoWindowClickListener = pinClickHandler
                delegate.setOnInfoWindowClickListener(listener)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    /**
     * Draws each zone's shapes as polygons with holes. Each coordinate is a list read as
     * [latitude, longitude]. A shape is skipped only if it has the same outline as the shape just
     * before it. For example, shapes A, A, B draw A and B, but A, B, A draws all three.
     */
    fun drawZones(zones: ArrayList<Zone>?) {
        if (polygons.isNotEmpty())
            return

        var previousCoordinates: List<List<Double>> = ArrayList()

        zones?.forEach {
            it.polygons?.forEach { polygonArea: PolygonShape ->
                val polygonOptions = PolygonOptions()
                val coordinates = polygonArea.getPolygonArea()?.getCoordinates()
                // a shape with the same outline as the previous one is not drawn again
                if (previousCoordinates != coordinates) {
                    val exclusionPolygonAreaList = polygonArea.getExclusionPolygonAreas()

                    coordinates?.forEach { coordinate ->
                        polygonOptions.add(LatLng(coordinate[0], coordinate[1]))
                    }

                    // For every shape that gets drawn, getExclusionPolygonAreas must return a
                    // non-null list, or the !! throws.
                    if (exclusionPolygonAreaList!!.isNotEmpty()) {
                        for (exclusionPolygonArea: ExclusionPolygonArea in exclusionPolygonAreaList) {
                            val exclusionList = ArrayList<LatLng>()
                            // The coordinates of each exclusion area are gathered into their own
                            // list and passed as a separate hole.
                            exclusionPolygonArea.getCoordinates().forEach { coordinate ->
                                exclusionList.add(LatLng(coordinate[0], coordinate[1]))
                            }
                            polygonOptions.addHole(exclusionList)
                        }
                    }

                    // The first three entries are colour components in the 0–255 range, and the
                    // fourth is an alpha fraction. For example, [0, 128, 255, 0.4] gives alpha
                    // (0.4*255).toInt() = 102. A non-empty list must have at least four entries.
                    val rgb = it.colourRGBA
                    if (rgb != null && rgb.isNotEmpty()) {
                        val red = rgb[0].toInt()
                        val green = rgb[1].toInt()
                        val blue = rgb[2].toInt()
                        val rgbOpaque = Color.argb((rgb[3] * 255.0).toInt(), red, green, blue)
                        val rgbTransparent = Color.argb((255.0 * rgb[3]).toInt(), red, green, blue)

                        polygonOptions.strokeWidth(7.5F)
                        polygonOptions.strokeColor(rgbOpaque)
                        polygonOptions.fillColor(rgbTransparent)
                    }

                    // A polygon is recorded only if the map exists. With no map, polygons stays
                    // empty and a later call draws again.
                    googleMap?.let {
                        this.polygons.add(it.addPolygon(polygonOptions))
                    }

                    // A shape with null coordinates leaves the previous outline in place for the
                    // next comparison.
                    if (coordinates != null) {
                        previousCoordinates = coordinates
                    }
                }
            }
        }
    }

    /**
     * Only the first grant result is checked. On a grant, location is marked enabled and the
     * settings check runs. A denial or a cancelled request changes nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // If request is cancelled, the result arrays are empty.
        if (grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            mapViewModel.locationEnabled.postValue(true)
            activity?.checkLocationSettings(MapFragmentUpdater(this, 6), settingsPromptEnabled)
        }
    }

    override fun onResume() {
        super.onResume()

        // The layer view model is reset to Idle, then parking data is reloaded on every resume.
        stateHolder.handleAction(Idle.INSTANCE)

        mapViewModel.handleAction(ParkingLoadEvent)

        // check if we have permissions for location access
        if (requireContext().hasLocationPermission()) {
            activity?.checkLocationSettings(MapFragmentUpdater(this, 6), settingsPromptEnabled)
        } else if (requireActivity().shouldExplainLocationPermission()) {
            mapViewModel.isLoading.postValue(false)
            mapViewModel.serviceTypeLive.postValue(TravelServicesList(arrayListOf()))
        } else {
            requestLocationPermission(null, this)
        }

        // A null state also differs from DEFAULT, so this block runs then too.
        if (stateHolder.stateLiveData.value != ParkingStatus.DEFAULT) {
            val results = emptyList<BarrierCarPark>()
            // An empty list removes the existing car park markers.
            updateMarkers(results)

            // remove offer markers
            markers.forEach { marker ->
                val msg: String? = marker.getTag() as? String
                msg?.let {
                    if (it.startsWith("offer_")) {
                        marker.remove()
                    }
                }
            }

            results.forEach { }
            setupMap()

            stateHolder.handleAction(CheckOffStreetState(isDarkTheme))
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops location updates while the fragment is paused. An UpdateCarPinVisibility state
        // restarts them through enableMyLocation.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Does nothing without an attached activity or without location permission. Updates are
     * delivered on the main looper, so the callback runs on the UI thread.
     */
    fun enableMyLocation() {
        activity?.let { makeSureLocationIsEnabled ->
            if (makeSureLocationIsEnabled.hasLocationPermission()) {
                if (googleMap != null) {
                    googleMap?.setMyLocationEnabled(true)
                }
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                )
            }
        }
    }

    // handle activity settings results
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // check for settings request codes
        when (requestCode) {
            // RESULT_OK turns loading on, so the next camera stop starts a zone lookup.
            // RESULT_CANCELED turns loading off and stops further settings prompts.
            0 -> when (resultCode) {
                Activity.RESULT_OK -> mapViewModel.isLoading.postValue(true)
                Activity.RESULT_CANCELED -> {
                    settingsPromptEnabled = false
                    mapViewModel.isLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Handles states from both view models. A null state, or a type not listed here, is ignored.
     */
    fun updateState(state: State?) {
        when (state) {
            is ShowProgress -> setProgressVisible(state.show)
            is UpdateCarPinVisibility -> {
                // enable the my-location layer and request location updates
                enableMyLocation()
            }
            is FetchParkingAuthoritiesSuccess -> {
                setProgressVisible(false)
                // After the parking authorities load, off-street state is checked and zones are
                // drawn. drawZones still does nothing if polygons is already filled.
                stateHolder.handleAction(CheckOffStreetState(isDarkTheme))
                if (mapViewModel.allZones.value != null)
                    drawZones(mapViewModel.allZones.value)
            }
            is FetchParkingAuthoritiesError -> {
                // A non-empty server message is shown with its title resource. Otherwise a fixed
                // pair of string resources is shown.
                val message = state.message
                if (!message.isNullOrEmpty()) {
                    showErrorMessage(2131951704, message)
                } else {
                    showErrorPair(2131951704, 2131951703)
                }
            }
            is TicketDetailsState -> {
                when (state) {
                    is ViewEvent -> {
                        // Replaces the car park markers with the current car parks, or clears them
                        // when there are none.
                        updateMarkers(mapViewModel.briraLio.getValue() ?: emptyList())
                    }
                    is ClearCarParks -> {
                        updateMarkers(emptyList())
                    }
                    is VehicleSelected -> {
                        mapViewModel.selectedVehicleLive.setValue(state.show)
                    }
                }
            }
        }
    }

    /**
     * A non-empty list first calls itself with an empty list to remove the old car park markers,
     * then adds new ones. Each element must be a BarrierCarPark or the cast throws. Each location
     * pair gives one marker.
     */
    fun updateMarkers(dynamic: List<Any>) {
        // Car park markers from an earlier update are removed before new ones are added.
        if (dynamic.isNotEmpty()) updateMarkers(emptyList())
        when {
            // "osp_qpark_" tags also start with "osp_", so this removes every marker added by
            // addParkMarker from both the map and the list.
            dynamic.isEmpty() ->
                markers.removeAll { marker ->
                    val msg: String? = marker.getTag() as? String
                    val isCarPark = msg != null && (msg.startsWith("osp_") || msg.startsWith("osp_qpark_"))
                    if (isCarPark)
                        marker.remove()
                    isCarPark
                }
            else -> dynamic.forEach {
                val carPark = it as BarrierCarPark
                carPark.locations?.forEach { loc ->
                    val markerOptions = MarkerOptions()
                    val latLng = LatLng(loc[0], loc[1])

                    // A null name becomes an empty string. A blank address falls back to a text
                    // form of the coordinates.
                    val item = MarkerInfo(name = carPark.name ?: "")
                    if (!carPark.dccLocationAddress.isNullOrBlank()) {
                        item.address = carPark.dccLocationAddress.toString()
                    } else {
                        item.address = latLng.describe()
                    }

                    markerOptions.icon(loadMarkerIcon(
                        requireContext(),
                        R.drawable.ic_toll_pin
                    ))
                    markerOptions.position(latLng)
                    markerOptions.title(getString(R.string.map_marker_all_osp_title))
                    markerOptions.snippet(gson.toJson(item))

                    // An "osp_type" argument takes priority, then the EasyTrip preference, then
                    // the QPark preference. For example, with osp_type "QPark", an "EasyTrip" car
                    // park gets no marker. With none of these set, every car park is shown.
                    val ospType = arguments?.getString("osp_type")
                    when {
                        ospType != null -> {
                            if (ospType == carPark.type)
                                addParkMarker(carPark, markerOptions)
                        }
                        UserPrefs.isEasyTripOsp() -> {
                            if (carPark.type == "EasyTrip")
                                addParkMarker(carPark, markerOptions)
                        }
                        UserPrefs.isQParkOsp() -> {
                            if (carPark.type == "QPark")
                                addParkMarker(carPark, markerOptions)
                        }
                        else -> {
                            addParkMarker(carPark, markerOptions)
                        }
                    }
                }
            }
        }

        setupMap()
    }

    /**
     * The tag prefix records the car park type for later removal. A null name adds the text "null"
     * after the prefix.
     */
    fun addParkMarker(it: BarrierCarPark, m: MarkerOptions) {
        val tmp = googleMap?.addMarker(m)
        tmp?.let { marker ->
            marker.setTag(if (it.type == "QPark") "osp_qpark_" + it.name else "osp_" + it.name)
            markers.add(marker)
        }
    }

    /**
     * Moves the camera to the point at zoom 15 without a completion callback.
     */
    fun animateToLocation(latLng: LatLng) {
        val onFinish = ServiceSupplier(16)
        googleMap?.animateCamera(
            CameraHelper.zoomTo(latLng, 15f),
            null
        )
    }

    /**
     * A lookup starts only if loading is on, a centre point is set, the map exists, the point
     * projects to a LatLng, that LatLng differs from the last one looked up, and the fragment is
     * attached.
     */
    override fun onCameraIdle() {
        if (mapViewModel.isLoading.value == true) {
            val point = mapViewModel.centerPoint
            if (point != null) {
                googleMap?.let { map ->
                    val latLng = map.projection.fromScreenLocation(point)
                    if (latLng != null &&
                        mapViewModel.isLoading.value == true &&
                        mapViewModel.selectedLatLng != latLng &&
                        activity != null
                    ) {
                        setProgressVisible(true)
                        // Recording the point before launching means a camera stop at the same
                        // place does not start a second lookup.
                        mapViewModel.selectedLatLng = latLng
                        launch { NearbyZonesLoader(this@MapFragment, latLng)() }
                    }
                }
            }
        }
    }

    companion object {
        /** Animates [fragment]'s map to [latLng] (the location callbacks call it with a fresh fix). */
        fun animateToLocation(fragment: MapFragment, latLng: LatLng) {
            // Forwards to the instance method, so the callbacks need only a fragment reference.
            fragment.animateToLocation(latLng)
        }
    }
}
