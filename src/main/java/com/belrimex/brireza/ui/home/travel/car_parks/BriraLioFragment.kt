/*
 * Shows nearby barrier car parks as markers on a Google map, with two bottom sheets: a list sheet
 * with a pager of car park types and a pin sheet with one car park's details. onViewCreated binds
 * the view and subscribes to TravelViewModel's state, effect and ticket flows. setUpScreen then
 * wires the type pager, the sheets and the click handlers, and requests the map asynchronously.
 * Each state emission and onMapReady rebuild the markers from briraLio, filtered by the current
 * pager page. binding is non-null only between onViewCreated and onDestroyView, and map stays null
 * until onMapReady, so marker work before then adds nothing. Picking a car park goes through
 * selectMarker and showMarkerInfo, which swap the sheets; hideMapMarkerInfo swaps them back.
 */
package com.belrimex.brireza.ui.home.travel.car_parks

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.parking.UserPrefs as AppConfig
import app.parking.UiCallback
import app.network.BaseFragment
import com.belrimex.brireza.databinding.FragmentCarParksBinding as MainPagerBinding
import app.briralio.BriraLioClickListener
import app.briralio.BriraLioMapCallback
import app.briralio.BriraLioPagerAdapter
import app.briralio.BriraLioSheetCallback
import app.briralio.QParkTicketAdapter
import app.briralio.QParkTicketItem
import android.content.Intent
import android.os.Parcelable
import com.belrimex.brireza.models.QParkTicket
import com.belrimex.brireza.ui.parking.parked.QParkQrCodeActivity
import app.briralio.ScrollToTopRunnable
import app.briralio.TabPageChangeListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.belrimex.brireza.R
import com.belrimex.brireza.models.BarrierCarPark
import com.belrimex.brireza.ui.home.travel.EasyTripEffect
import com.belrimex.brireza.ui.home.travel.PayAsYouGoEffect
import landing.OffStreetParkingEffect
import app.parking.nav.AuthState as OffStreetParkingState
import app.map.MapDefaults
import app.vehicle.sync.CameraHelper
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import app.briralio.BriraLioLocationListener
import app.briralio.TabTitleStrategy
import markers.loadMarkerIcon
import app.parking.callbacks.DispatchingClickListener
import logging.AppLogger
import mapmodel.MapMarker
import app.map.MapLayerViewModel
import app.map.CheckOffStreetState as SetLoading
import com.google.android.gms.maps.OnMapReadyCallback as MapReadyCallback
import com.google.android.gms.location.LocationServices
import app.carpark.MarkerInfo
import app.addvehicle.DeferredViewAction
import com.google.android.material.tabs.TabLayoutMediator as TabMediator
import app.parking.nav.briraLio
import app.parking.nav.easyTripEffects
import app.parking.nav.effect
import app.parking.nav.mapState
import app.parking.nav.payAsYouGoEffects
import app.parking.nav.qParkTickets
import app.parking.nav.refreshEvents
import app.parking.nav.state
import app.parking.nav.FetchNearbyOffStreetParking as FetchNearbyOffStreetParkingAction
import app.parking.nav.FetchVehicles
import app.parking.nav.LoadTagsEvent
import app.parking.nav.TicketListLoader
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import travel.RegistrationStatus
import travel.accountState
import app.parking.nav.TrackFilterEvent as SelectOperator
import app.parking.nav.TravelViewModel
import util.hasLocationPermission
import util.requestLocationPermission
import app.extensions.observe as collectOnLifecycle
import utils.describe
import app.util.dpToPx
import app.briralio.BarrierCarParkAdapter
import app.briralio.markerId
import main.MainViewModel
import app.parking.events.GenericError
import app.parking.events.OrderTagConflict
import app.parking.events.SubscribeApiError
import app.parking.events.SubscribeFeatureError
import app.parking.events.SubscribeSuccess
import app.ui.tags.TagConflict
import app.ui.tags.TagError
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetBrireZaSuccessActivity
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingEasyTripActivity
import ui.tags.AddTagApiError
import ui.tags.OptInSuccess
import ui.tags.OptInSuccessWithTagNumber
import ui.tags.OrderTagApiError

/**
 * Passes its layout resource to BaseFragment and implements the map-ready callback, so setUpScreen
 * can hand itself to getMapAsync.
 */
class BriraLioFragment : BaseFragment(2131492995), MapReadyCallback {

    /**
     * Assigned in setUpScreen; like ospBottomSheetBehaviour, reading it before onViewCreated has
     * run throws because the property is lateinit.
     */
    lateinit var pinBottomSheetBehaviour: BottomSheetBehavior<*>
    lateinit var ospBottomSheetBehaviour: BottomSheetBehavior<*>

    lateinit var pagerAdapter: BriraLioPagerAdapter
    /**
     * Set in onViewCreated and cleared in onDestroyView, so every binding!! below throws if it
     * runs after the view is gone.
     */
    var binding: MainPagerBinding? = null
    var map: GoogleMap? = null
    /**
     * The one highlighted marker: showMarkerInfo and hideMapMarkerInfo give its icon back
     * ic_car_position before replacing or clearing it.
     */
    var selectedMarker: MapMarker? = null
    /**
     * showMarkerInfo and hideMapMarkerInfo always set pinSheetShown and ospSheetShown to opposite
     * values.
     */
    var pinSheetShown: Boolean = false
    var ospSheetShown: Boolean = false
    /**
     * Read here only by hideMapMarkerInfo, which shows pinContainer when it is true.
     */
    var pinSheetAllowed: Boolean = false
    var defaultLocation: LatLng = MapDefaults.DEFAULT_LOCATION

    /**
     * Lazy because requireContext only works once the fragment is attached; the client is first
     * built in onMapReady.
     */
    val locationClient by lazy { LocationServices.getFusedLocationProviderClient(requireContext()) }

    /**
     * Shared with the host activity. travelViewModel, by contrast, is scoped to this fragment and
     * built by the injected factory.
     */
    val parkingViewModel: TravelViewModel by activityViewModels()
    val travelViewModel: MapLayerViewModel by viewModels { viewModelFactory }
    /**
     * The Gson instance is built on the first refreshMarkers call that has a location to encode.
     */
    private val gson = lazy { Gson() }
    /**
     * Every marker that addMarker put on the map; refreshMarkers removes and clears them all
     * before rebuilding.
     */
    val markers = arrayListOf<MapMarker>()
    private val ticketAdapter by lazy { QParkTicketAdapter(::onExpandTicketClicked) }
    /**
     * Kept as a field so onDestroyView can unregister the same instance that onViewCreated
     * registered on ticketsPager.
     */
    private val pageChangeCallback = TabPageChangeListener(this, 0)

    /** The shell's view model: hides the bottom bar while a tag success view shows. */
    val sharedViewModel: MainViewModel by activityViewModels()

    /** The map once ready (onMapReady); null before. */
    val googleMap: GoogleMap?
        get() = map

    /** True while a car park picked from the list is shown in the pin sheet; loading clears it. */
    var isCarParkSelected: Boolean = false

    /** Whether the latest car park list had any car park. */
    var hasBriraLio: Boolean = false

    /** The car parks of the list sheet; a tap selects the car park's marker. */
    val briraLioAdapter by lazy { BarrierCarParkAdapter(::onCarParkClicked) }

    /**
     * Matches each marker's markerId() against markerIdOf(park). A QPark park named "Central"
     * looks for "osp_qpark_Central". All locations of one park share that id, so the first
     * matching marker is picked. Nothing happens when the park has no marker, for example when the
     * current page filtered it out.
     */
    private fun onCarParkClicked(park: BarrierCarPark) {
        markers.firstOrNull { it.markerId() == markerIdOf(park) }?.let { selectMarker(it) }
    }

    /** Draws the loaded car parks as markers (as each state emission does). */
    fun showCarParkMarkers() = refreshMarkers()

    /** Selects [marker]: highlights it and shows its car park in the pin sheet. */
    fun selectMarker(marker: MapMarker) {
        // Set before showMarkerInfo so the flag is already true while the pin sheet is filled in.
        isCarParkSelected = true
        showMarkerInfo(marker)
    }

    /**
     * The map was centred on a car park (app/ui/links/UiEventHandler's last kind): the car park's
     * marker at the centre, when there is one, is selected and its details shown.
     */
    fun onCarParkFocused() {
        // Returns at once if the map is not ready. A marker counts as centred when both
        // coordinates are within 1e-6 degrees (about 0.1 m of latitude) of the camera target,
        // since exact double equality would rarely hold after camera moves.
        val target = map?.cameraPosition?.target ?: return
        markers.firstOrNull {
            Math.abs(it.position.latitude - target.latitude) < 1e-6 &&
                Math.abs(it.position.longitude - target.longitude) < 1e-6
        }?.let { selectMarker(it) }
    }

    /**
     * Delegates to BaseFragment's showProgress.
     */
    fun dismissLoading() = showProgress(false)

    /** The generic error dialog, with no text of its own. */
    fun showGenericError() = showGenericError(null)

    /**
     * markerIdOf builds the same string that markerTagFor gives a marker's tag, so ids built from
     * the list match tags on the map. A park of type "EasyTrip" named "Airport" gives
     * "osp_Airport". The "QPark" comparison is case-sensitive.
     */
    companion object {
        /** The id of the marker of [park]: the tag addMarker gives it (markerTagFor). */
        fun markerIdOf(park: BarrierCarPark): String =
            (if (park.type == "QPark") "osp_qpark_" else "osp_") + park.name
    }

    /**
     * Injects before super.onAttach so the injected members, such as viewModelFactory, are set
     * before any lifecycle code reads them.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // The callback is unregistered while binding is still set, because the next line nulls it.
        binding!!.ticketsPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Tags are reloaded on every resume, not only on the first one.
        parkingViewModel.onAction(LoadTagsEvent)
        // The car parks' own sessions, whether or not on-street zones are known (LoadTicketsEvent
        // loads them only while none are).
        lifecycleScope.launch { TicketListLoader(parkingViewModel)() }
        // On every resume, the fragment's own view model is sent SetLoading(false).
        travelViewModel.handleAction(SetLoading(false))
    }

    /**
     * With no map yet, map?.addMarker yields null and nothing is recorded. Otherwise the marker is
     * tagged so that showMarkerInfo can tell QPark markers by prefix and onCarParkClicked can find
     * them.
     */
    private fun addMarker(type: BarrierCarPark, markerOptions: MarkerOptions) {
        val marker = map?.addMarker(markerOptions)
        marker?.let {
            marker.tag = markerTagFor(type)
            markers.add(marker)
        }
    }

    /**
     * A type of exactly "QPark" gets the "osp_qpark_" prefix and any other type gets "osp_",
     * followed by the park name.
     */
    private fun markerTagFor(type: BarrierCarPark): String {
        return (if (type.type == "QPark") "osp_qpark_" else "osp_") + type.name
    }

    /**
     * Every call removes all markers and rebuilds them, so repeated state emissions never stack
     * duplicates. If briraLio is null, the map is just left empty.
     */
    fun refreshMarkers() {
        // Removes each marker from the map before emptying the list, so no orphaned markers remain
        // drawn.
        markers.forEach { marker ->
            marker.remove()
        }
        markers.clear()

        // A null list or null locations leave the map empty and skip that park.
        val parks = parkingViewModel.briraLio.value
        parks?.forEach { park ->
            park.locations?.forEach { location ->
                val markerOptions = MarkerOptions()
                // Each location is read as a pair, latitude first and longitude second; a location
                // with fewer than two values throws here.
                val latLng = LatLng(location[0], location[1])
                // A missing address becomes an empty string. A blank or missing description falls
                // back to the coordinates as formatted by describe().
                val info = MarkerInfo(address = park.dccLocationAddress ?: "")
                if (park.dccLocationDescription.isNullOrBlank()) {
                    info.description = latLng.describe()
                } else {
                    info.description = park.dccLocationDescription.toString()
                }

                // The snippet carries the MarkerInfo as JSON; showMarkerInfo parses it back to
                // fill the pin sheet.
                markerOptions.icon(loadMarkerIcon(requireContext(), R.drawable.ic_car_position))
                    .position(latLng)
                    .title(park.name)
                    .snippet(gson.value.toJson(info))

                // Page 0 lists QPark car parks, page 1 EasyTrip ones, any other page all of them
                when (binding!!.vpOspTypeSelector.currentItem) {
                    // On pages 0 and 1, parks of any other type get no marker at all.
                    0 -> if (park.type == "QPark") addMarker(park, markerOptions)
                    1 -> if (park.type == "EasyTrip") addMarker(park, markerOptions)
                    else -> addMarker(park, markerOptions)
                }
            }
        }

        // The marker and map click listeners are attached again on every rebuild, each with its
        // own BriraLioMapCallback.
        map?.setOnMarkerClickListener(BriraLioMapCallback(this))
        map?.setOnMapClickListener(BriraLioMapCallback(this))
    }

    /**
     * Bottom padding of 300 dp moves the map's visual centre up, so the camera's zoom-15 target
     * lands above the half-expanded pin sheet.
     */
    fun showMarkerInfo(marker: MapMarker) {
        val selectedIcon = loadMarkerIcon(requireContext(), 2131165845)
        val latLng = LatLng(marker.position.latitude, marker.position.longitude)
        map?.setPadding(0, 0, 0, dpToPx(300.0f).toInt())
        map?.animateCamera(CameraHelper.zoomTo(latLng, 15.0f))
        // The old marker's icon is reset before the new one is highlighted. Reselecting the same
        // marker therefore still ends highlighted, and at most one marker is highlighted at a
        // time.
        selectedMarker?.setIcon(loadMarkerIcon(requireContext(), R.drawable.ic_car_position))
        marker.setIcon(selectedIcon)
        selectedMarker = marker

        // A tag that is missing or not a String counts as not QPark, which picks the non-QPark
        // icon and operator text.
        val isQPark = (marker.tag as? String)?.startsWith("osp_qpark_", false) ?: false
        val iconRes = if (isQPark) 2131165872 else 2131165903
        val operatorRes = if (isQPark) 2131952311 else 2131952299

        // A malformed snippet is logged and gives null. A null snippet makes Gson return null.
        // Either way, the address and description show as empty.
        val info: MarkerInfo? = try {
            Gson().fromJson(marker.snippet, MarkerInfo::class.java)
        } catch (e: Exception) {
            AppLogger.d("Unable to parse Marker Info")
            null
        }

        val pinBinding = binding!!
        pinBinding.pinTitle.text = marker.title
        pinBinding.pinAddress.text = info?.address ?: ""
        pinBinding.pinDescription.text = info?.description ?: ""

        // Swaps the sheets: the pin sheet goes half expanded and the list sheet is hidden.
        // hideMapMarkerInfo does the reverse.
        ospSheetShown = false
        pinBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        pinSheetShown = true
        ospBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN

        pinBinding.pinIcon.setImageResource(iconRes)
        pinBinding.pinOperator.setText(operatorRes)

        // Unregistered or unverified accounts and suspended accounts both get the actions group,
        // with different status and button texts. Any other state, including a null value, shows
        // the message group instead.
        when (travelViewModel.accountState.value) {
            RegistrationStatus.NOT_REGISTERED, RegistrationStatus.NOT_VERIFIED -> {
                with(binding!!) {
                    pinHeader.setText(2131952268)
                    pinStatus.setText(2131952596)
                    pinSecondaryButton.setText(2131952276)
                    pinMessageGroup.visibility = View.GONE
                    pinActionsGroup.visibility = View.VISIBLE
                }
            }

            RegistrationStatus.SUSPENDED -> {
                with(binding!!) {
                    pinHeader.setText(2131952268)
                    pinStatus.setText(2131952620)
                    pinSecondaryButton.setText(2131952728)
                    pinMessageGroup.visibility = View.GONE
                    pinActionsGroup.visibility = View.VISIBLE
                }
            }

            else -> {
                with(binding!!) {
                    pinHeader.text = getString(2131952588)
                    pinMessageGroup.visibility = View.VISIBLE
                    pinActionsGroup.visibility = View.GONE
                }
            }
        }

        pinBinding.pinContainer.visibility = View.GONE
        // The click listener is given this marker, so the action applies to the car park shown.
        pinBinding.pinAction.setOnClickListener(DispatchingClickListener(18, this, marker))
    }

    fun showTabsWithInfoDialog() {
        showTabbedLayout()
        showErrorDialog(2131952637, 2131952674, 2131165729, 2131952273)
    }

    /**
     * Page 0 fetches "QPark" car parks and any other page fetches "EasyTrip". The operator filter
     * is set to "EasyTrip" whichever page is current.
     */
    fun loadParkingData() {
        showTabbedLayout()
        parkingViewModel.onAction(LoadTagsEvent)
        parkingViewModel.onAction(FetchNearbyOffStreetParkingAction(if (binding!!.vpOspTypeSelector.currentItem == 0) "QPark" else "EasyTrip"))
        parkingViewModel.onAction(SelectOperator("EasyTrip"))
    }

    fun showTabbedLayout() {
        with(binding!!) {
            // INVISIBLE keeps clOptIn's space in the layout, while the state views are removed
            // with GONE.
            clOptIn.visibility = View.INVISIBLE
            optInState.root.visibility = View.GONE
            progressState.root.visibility = View.GONE
            messageState.root.visibility = View.GONE
            locationState.root.visibility = View.GONE
            registerState.root.visibility = View.GONE

            tabLayout.visibility = View.VISIBLE
            clOspContainer.visibility = View.VISIBLE
            vpOspTypeSelector.visibility = View.VISIBLE
        }
    }

    fun showMessage(message: Int, loading: Boolean) {
        with(binding!!) {
            clOspContainer.visibility = View.GONE

            clOptIn.visibility = View.VISIBLE

            optInContent.visibility = View.INVISIBLE

            tabLayout.visibility = View.INVISIBLE
            vpOspTypeSelector.visibility = View.INVISIBLE

            // The message text is always set, but its view is shown only when loading is true.
            messageState.root.visibility = if (loading) View.VISIBLE else View.GONE
            messageState.messageText.setText(message)

            // Posted, so the scroll runs after the visibility changes above have been laid out.
            clOspContainer.post(ScrollToTopRunnable(this, 0))
        }
    }

    private fun updateState(state: OffStreetParkingState) {
        // Ignores the emitted state and rebuilds from briraLio. It serves both the state flow and
        // the mapState flow.
        refreshMarkers()
    }

    private fun updateEffect(effect: OffStreetParkingEffect) {
    }

    private fun updatePayAsYouGoEffect(effect: PayAsYouGoEffect) {
        // The Q-Park page's opt-in switch turns back off whatever the answer, so the answer is told
        // here as the Account tab's Q-Park vehicles tell it (QParkVehiclesActivity).
        when (effect) {
            // Effects with no branch here do nothing, since this when is used as a statement.
            SubscribeSuccess -> showSuccessPair(R.string.scv_got_it, R.string.scv_msg_successful_update)
            SubscribeFeatureError -> showGenericError()
            is SubscribeApiError -> showErrorPair(R.string.no_connection, R.string.no_connection_message)
        }
    }

    private fun updateEasyTripEffect(effect: EasyTripEffect) {
        // Tells what the Account tab's tag form tells (OffStreetParkingConfirmFragment,
        // BaseBrireZaFragment.addTag): the tag list with the added tag, the order's success screen,
        // or the dialog of why not.
        when (effect) {
            is OptInSuccessWithTagNumber -> startActivity(Intent(requireContext(), OffStreetParkingEasyTripActivity::class.java))
            is OptInSuccess -> startActivity(Intent(requireContext(), OffStreetBrireZaSuccessActivity::class.java))
            TagConflict -> showErrorDialog(2131952264, 2131952263, 2131165729)
            TagError -> showErrorDialog(2131951704, 2131952260, 2131165729)
            // OrderTagConflict and GenericError share one dialog.
            OrderTagConflict, GenericError -> showErrorDialog(2131951704, 2131952259, 2131165729)
            is AddTagApiError, is OrderTagApiError -> showErrorPair(R.string.error_title, R.string.no_connection)
        }
    }

    private fun updateQParkTickets(tickets: List<*>) {
        // Elements that are not QParkTicketItem are dropped; an empty list empties the tickets
        // pager.
        ticketAdapter.submitList(tickets.filterIsInstance<QParkTicketItem>())
    }

    /** Shows the QR code of an active Q-Park session full screen, to be read at the barrier. */
    fun onExpandTicketClicked(item: QParkTicketItem) {
        val intent = Intent(requireContext(), QParkQrCodeActivity::class.java)
        // The session's start, QR code and location name travel as a Parcelable under the
        // "parkedArgs" extra.
        intent.putExtra("parkedArgs", QParkTicket(item.parkingStart, item.qrCode, item.locationName) as Parcelable)
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding comes first, because the collectors and setUpScreen below dereference it.
        binding = MainPagerBinding.bind(view)

        // The permission is only requested here; onMapReady checks it again when it decides
        // whether to show the location layer.
        if (!requireContext().hasLocationPermission()) requestLocationPermission(fragment = this)

        // Both state and mapState feed updateState, so either flow rebuilds the markers.
        collectOnLifecycle(parkingViewModel.state, ::updateState)
        collectOnLifecycle(parkingViewModel.mapState, ::updateState)
        collectOnLifecycle(parkingViewModel.effect, ::updateEffect)
        collectOnLifecycle(parkingViewModel.payAsYouGoEffects, ::updatePayAsYouGoEffect)
        collectOnLifecycle(parkingViewModel.easyTripEffects, ::updateEasyTripEffect)
        collectOnLifecycle(parkingViewModel.refreshEvents, UiCallback(this, 11))
        collectOnLifecycle(parkingViewModel.qParkTickets, ::updateQParkTickets)

        binding!!.ticketsPager.adapter = ticketAdapter
        binding!!.ticketsPager.registerOnPageChangeCallback(pageChangeCallback)

        // Returning true consumes every touch on clOptIn, so touches are not passed on to the map
        // beneath it.
        binding!!.clOptIn.setOnTouchListener { _, _ -> true }

        parkingViewModel.onAction(FetchVehicles(false))
        setUpScreen()
    }

    private fun setUpScreen() {
        with(binding!!) {
            // The start page is 1 when isEasyTripOsp() is true, otherwise 0. It is applied through
            // a posted DeferredViewAction, which runs only after this setup returns.
            val startPage = if (AppConfig.isEasyTripOsp()) 1 else 0
            pagerAdapter = BriraLioPagerAdapter(requireActivity())
            val typePager = vpOspTypeSelector
            typePager.adapter = pagerAdapter
            TabMediator(tabLayout, typePager, TabTitleStrategy(1, this@BriraLioFragment, this)).attach()
            typePager.registerOnPageChangeCallback(TabPageChangeListener(this@BriraLioFragment, 1))
            typePager.post(DeferredViewAction(startPage, 3, this))
        }

        pinBottomSheetBehaviour = BottomSheetBehavior.from(binding!!.pinSheet)
        // Both content sheets start hidden. Later, showMarkerInfo or hideMapMarkerInfo picks which
        // one is half expanded.
        pinBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        pinBottomSheetBehaviour.addBottomSheetCallback(BriraLioSheetCallback(this, 1))
        binding!!.pinClose.setOnClickListener(BriraLioClickListener(this, 2))
        binding!!.pinSecondaryButton.setOnClickListener(BriraLioClickListener(this, 3))

        ospBottomSheetBehaviour = BottomSheetBehavior.from(binding!!.clOspContainer)
        ospBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        ospBottomSheetBehaviour.addBottomSheetCallback(BriraLioSheetCallback(this, 0))

        binding!!.optInState.actionButton.setOnClickListener(BriraLioClickListener(this, 4))
        binding!!.locationState.actionButton.setOnClickListener(BriraLioClickListener(this, 5))
        binding!!.registerState.actionButton.setOnClickListener(BriraLioClickListener(this, 6))

        val optInBehaviour = BottomSheetBehavior.from(binding!!.clOptIn)
        // The opt-in sheet starts fully expanded.
        optInBehaviour.state = BottomSheetBehavior.STATE_EXPANDED

        binding!!.filterChip.setOnClickListener(BriraLioClickListener(this, 0))
        binding!!.locationButton.setOnClickListener(BriraLioClickListener(this, 1))

        // The cast throws if R.id.map is not a SupportMapFragment. getMapAsync calls onMapReady
        // later, once the map is ready.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    fun hideMapMarkerInfo() {
        // Undoes showMarkerInfo: the list sheet comes back half expanded, the pin sheet is hidden
        // and the highlighted icon is reset.
        ospSheetShown = true
        pinSheetShown = false
        ospBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        pinBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        selectedMarker?.setIcon(loadMarkerIcon(requireContext(), R.drawable.ic_car_position))
        selectedMarker = null
        binding!!.pinContainer.visibility = if (pinSheetAllowed) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        // The map's own location button is turned off; locationButton in the layout is shown
        // instead when permission is granted.
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        map.clear()
        val fragmentActivity = activity
        // With no activity, the location setup is skipped and only the markers are drawn.
        if (fragmentActivity != null) {
            if (requireContext().hasLocationPermission()) {
                // With permission, the my-location layer is switched on and the last known
                // location is passed to BriraLioLocationListener.
                map.setMyLocationEnabled(true)
                binding!!.locationButton.visibility = View.VISIBLE
                locationClient.lastLocation.addOnSuccessListener(
                    BriraLioLocationListener(this, true)
                )
            } else if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                // When a rationale is due, the location layer is switched off as well as the
                // button being hidden.
                map.setMyLocationEnabled(false)
                binding!!.locationButton.visibility = View.GONE
            } else {
                binding!!.locationButton.visibility = View.GONE
            }
        }
        // Markers are drawn again now that map is set, because earlier refreshMarkers calls had no
        // map to add them to.
        refreshMarkers()
    }
}
