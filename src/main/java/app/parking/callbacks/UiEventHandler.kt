/*
 * Dispatches one-argument UI callbacks to a handler chosen by switchIndex. The callbacks carry
 * state, effect and event values for screens such as parking passes, vehicles, sign-up, splash,
 * map layers and the mobility map. Each handler casts the inherited bound receiver to the screen
 * it serves and the argument to the type that case expects, so a mismatched index, receiver or
 * value fails with a ClassCastException. Most handlers update views, start activities or show
 * dialogs; the two focus cases return FocusRequester.Default or Cancel instead of Unit. The pin
 * handlers share the per-operator lists and cluster managers held by GoFragment's map controller:
 * updateMapPins fills the hidden lists, and refreshMapClusters later clusters only stored pins
 * that are still current.
 */
package app.parking.callbacks

import com.belrimex.brireza.R
import account.AccountEvent
import account.ProfileMenuEffect
import account.ProfileMenuState
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.addvehicle.AddVehicleEvent
import app.addvehicle.AddTagError
import app.addvehicle.AddTagResult
import app.addvehicle.AddVehicle
import app.addvehicle.AppComponent
import app.addvehicle.DuplicateVehicleError
import app.addvehicle.ScanningState
import app.addvehicle.ShowApiError
import app.addvehicle.ShowErrorFeature
import app.addvehicle.ShowRegNotFoundError
import app.addvehicle.ShowVehicleConfirmation
import app.addvehicle.TagMode
import app.addvehicle.ConsentDialogFragment
import app.addvehicle.DeleteVehicleCoroutine
import app.addvehicle.FetchVehiclesCoroutine
import app.addvehicle.ShowVehiclesAction
import app.addvehicle.VehicleDetailsDialogFragment
import app.addvehicle.VehicleViewAction
import app.network.AbstractTopUpActivity as BaseTopUpAmountActivity
import app.clustering.PinClusterManager
import coroutines.CoroutineUtils as CoroutineLauncher
import app.camera.internal.MultiTaskHandler as Interceptor
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.focus.FocusHelper
import focus.FocusMove
import androidx.compose.ui.focus.FocusRequester as FocusResult
import app.zalrelor.ui2.OptionalUtil
import app.zalrelor.ui2.FeatureFormatter
import app.helpers.FragmentStyler
import app.homeactions.GoLocationCallback
import app.homeactions.GoMapCameraListener
import app.interop.FocusGroupNode
import app.interop.InteropFocusHelper
import app.listeners.CallbackDispatcher
import com.google.android.gms.location.FusedLocationProviderClient as LocationClient
import app.logging.AppLogger
import com.belrimex.brireza.ui.MainEffect as MainActivityState
import com.belrimex.brireza.ui.MainEffect.NorsavexFeature as MainActivityStateOffers
import app.map.MapClusterRenderer
import app.map.MapPinHandler
import app.map.SetupState
import app.map.events.ActiveTrip
import app.map.events.BleeperResult
import com.belrimex.brireza.models.state.State as MapEvent
import app.map.events.OnBoardingRequested
import app.map.events.PitstopActiveMode
import app.map.events.PitstopErrorEvent
import app.map.events.PitstopEvent
import app.map.events.PitstopDetails
import app.map.events.PitstopErrorDetails
import app.map.events.PitstopLoadingEvent
import app.map.events.RegisteredTripEnd
import app.map.events.GuestTripEnd
import com.belrimex.brireza.ui.home.mobility.actionButton
import com.belrimex.brireza.ui.home.mobility.isBikeFilterSelected
import app.map.events.PitstopIdleMode
import app.map.events.PitstopInitiated
import app.map.events.StationMarkerRenderer
import app.map.events.TripState
import maplayers.AvailableMapLayers
import maplayers.MapLayersDialog
import maplayers.MapLayerToggleViewModel
import maplayers.UpdateMapLayer
import app.nodes.NodeHelper
import app.owner.OwnerView
import app.parking.nav.HideTravelHeader
import app.parking.nav.RenewPassListenerWrapper
import app.di.MapItem
import app.parking.UserPrefs as AppPreferences
import app.signup.handlers.ApiCallingError
import app.signup.handlers.BaseEffect
import app.signup.handlers.GetFeature
import app.signup.handlers.NavigateEffect
import app.signup.handlers.ShowDialogEffect
import app.splash.SplashState
import app.vehicle.sync.CameraHelper as CameraUpdateHelper
import app.vehicle.sync.OnBoardingLauncher
import androidx.navigation.fragment.NavHostFragment
import app.vehicle.actions.ChangeVehicleFragment
import app.vehicle.actions.ChangeVehicleState as VehicleSelectionState
import app.vehicle.actions.SelectedVehicle
import app.vehicle.actions.VehiclesList
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.belrimex.brireza.models.CarParkMark
import com.belrimex.brireza.models.MapLayer
import com.belrimex.brireza.models.SecurityQuestion
import com.belrimex.brireza.models.TopUpAmount
import com.belrimex.brireza.models.TopUpThreshold
import com.belrimex.brireza.models.state.State
import com.belrimex.brireza.store.AssetsAndStationMapPin
import com.belrimex.brireza.ui.MainActivity
import com.belrimex.brireza.ui.base.BaseTopUpThresholdActivity
import com.belrimex.brireza.ui.home.MapFragment
import com.belrimex.brireza.ui.home.MapLayerActivity
import com.belrimex.brireza.ui.home.mobility.GoFragment
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.UnlockVehicleActivity
import com.belrimex.brireza.ui.onboarding.OnBoardingActivity
import com.belrimex.brireza.ui.parking.ParkingRenewPassFragment
import com.belrimex.brireza.ui.profile.passes.ParkingPassActivity
import com.belrimex.brireza.ui.profile.profilemenu.AccountFragment
import com.belrimex.brireza.ui.signup.CodeVerificationActivity
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity
import com.belrimex.brireza.ui.signup.SecurityQuestionActivity
import com.belrimex.brireza.ui.signup.SignupAccountDetailsActivity
import com.belrimex.brireza.ui.signup.SplashPrivacyActivity
import com.belrimex.brireza.ui.splash.SplashActivity
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity
import com.belrimex.brireza.ui.vehicle.VehiclesActivity
import com.belrimex.brireza.ui.view.BrireZaCell
import com.belrimex.brireza.ui.view.BrireZaField
import com.rd.PageIndicatorView
import kotlin.jvm.internal.FunctionReferenceImpl
import com.google.maps.android.clustering.ClusterItem

// One function reference class serving many bound callbacks; switchIndex selects the target.
class UiEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val switchIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Passes p1 through unchanged, so each handler alone decides what type it must be. Cases 9 and
     * 10 call the receiver directly and end with Unit because the function returns Any?. Any index
     * outside 0 to 28, including a negative one, falls to updateTimeStamp and so expects a
     * GoFragment receiver and a Number.
     */
    override fun invoke(p1: Any?): Any? =
        when (switchIndex) {
            0 -> updatePassList(p1)
            1 -> updateProgress(p1)
            2 -> updatePassDetails(p1)
            3 -> updateVehicleList(p1)
            4 -> setOfferBadgeCount(p1)
            5 -> setLocationIcon(p1)
            6 -> offersDestination(p1)
            7 -> showAccountFragmentEvents(p1)
            8 -> showVehicleEvents(p1)
            9 -> {
                (receiver as BaseTopUpAmountActivity).onTopUpClick(p1 as TopUpAmount)
                Unit
            }
            10 -> {
                (receiver as BaseTopUpThresholdActivity).topUpThresholdClick(p1 as TopUpThreshold)
                Unit
            }
            11 -> handleNaviagate(p1)
            12 -> selectSequrityQuestion(p1)
            13 -> navigateFlow(p1)
            // These two cases return a FocusRequester value rather than Unit; the Any? return type
            // lets both kinds of result leave through the same invoke.
            14 -> moveFocusInAndCleanup(p1)
            15 -> moveFocusDownAndCleanup(p1)
            16 -> updateMapState(p1)
            17 -> updateState(p1)
            18 -> updateSetupState(p1)
            19 -> updateMapLayer(p1)
            20 -> availableMapLayers(p1)
            21 -> addVehicleEvent(p1)
            22 -> vehicleViewAction(p1)
            23 -> tripEvents(p1)
            24 -> renderOverlay(p1)
            25 -> renderMapPin(p1)
            26 -> updateMapPins(p1)
            27 -> refreshMapClusters(p1)
            28 -> handleMapEvent(p1)
            else -> updateTimeStamp(p1)
        }

    /**
     * Merges received pins into the controller's hidden per-operator lists without drawing them;
     * refreshMapClusters later decides which become visible. Asset pins go to hiddenPinLayers and
     * station pins to otherLayers, both keyed by operatorId. Pins are only added here, never
     * removed, and a pin whose pinId is already stored is skipped. Example: stored ids [a, b] plus
     * incoming [b, c] leaves [a, b, c], and sending the same list again adds nothing more.
     */
    private fun updateMapPins(p1: Any?): Unit {
        val mapPins = p1 as List<*>
        val goFragment = receiver as GoFragment
        // mapInitialized is set from PitstopInitiated in tripEvents; while it is true the hidden
        // lists are left as they are and refreshMapLayers is not called.
        if (!goFragment.mapInitialized) {
            // Grouping uses the whole operatorType value, but storage is keyed by its operatorId,
            // so two operatorType values with the same id share one stored list.
            mapPins.groupBy { (it as MapItem).operatorType }.forEach { a ->
                val mapController = goFragment.mapController
                if (mapController != null) {
                    val clusterId = a.key.operatorId
                    val newPins = a.value.filterIsInstance<AssetsAndStationMapPin.AssetMapPin>()
                    // getOrPut stores the new empty list on first use, so the adds below go
                    // straight into the list held by the controller's map.
                    val layerPins = mapController.hiddenPinLayers.getOrPut(clusterId) { ArrayList() }
                    // The stored ids are read once, before the loop below adds anything from this
                    // batch.
                    val existingPins = layerPins.map { pin ->
                        (pin as AssetsAndStationMapPin.AssetMapPin).pinId
                    }
                    for (mapPin in newPins) {
                        if (!existingPins.contains(mapPin.pinId)) {
                            layerPins.add(mapPin)
                        }
                    }
                }
                // The same controller is read again for the station half; station pins are kept
                // apart from asset pins, in otherLayers under the same operatorId.
                val stationController = goFragment.mapController
                if (stationController != null) {
                    val clusterId = a.key.operatorId
                    val newPins = a.value.filterIsInstance<AssetsAndStationMapPin.StationMapPin>()
                    val layerPins = stationController.otherLayers.getOrPut(clusterId) { ArrayList() }
                    val existingPins = layerPins.map { pin ->
                        (pin as AssetsAndStationMapPin.StationMapPin).pinId
                    }
                    for (mapPin in newPins) {
                        if (!existingPins.contains(mapPin.pinId)) {
                            layerPins.add(mapPin)
                        }
                    }
                }
            }
            // Runs once, after every operator group has been merged.
            goFragment.refreshMapLayers()
        }
    }

    /**
     * Rebuilds what the map shows from the latest pin list. An empty list wipes pin layers, zone
     * layers and every marker. Otherwise, unless a trip is active or mapInitialized is set, every
     * cluster manager is emptied and, per operator, only hidden pins whose pinId is also in the
     * incoming list are clustered. Example: hidden asset ids [a, b, c] and incoming [b, d] cluster
     * only b; d is not drawn until updateMapPins has stored it. Except on that early return, it
     * ends by attaching the camera listener and calling refreshMapLayers.
     */
    private fun refreshMapClusters(p1: Any?): Unit {
        val mapPins = p1 as List<*>
        val goFragment = receiver as GoFragment

        // The empty case clears everything even during an active trip, because the guard below
        // applies only to non-empty lists.
        if (mapPins.isEmpty()) {
            goFragment.mapController?.apply {
                clearPinLayers()
                clearZoneLayers()
            }
            goFragment.mapController?.removeAllMarkers()
        } else {
            // Returning here also skips the camera listener and refreshMapLayers at the end of
            // this method.
            if (goFragment.activeTrip != null || goFragment.mapInitialized) {
                return
            }

            val groupedPins = mapPins.groupBy { (it as MapItem).operatorType }
            val clearController = goFragment.mapController
            if (clearController != null) {
                // All managers in both layer maps are emptied and re-clustered before refilling,
                // so an operator missing from this list ends with no clustered items. Without a
                // controller nothing is cleared.
                val operators = groupedPins.keys.map { it.operatorId }
                for (operatorName in operators) {
                    for (key in clearController.pinLayers.keys) {
                        val clusterManager = clearController.pinLayers[key]
                        clusterManager?.clearItems()
                        clusterManager?.cluster()
                    }
                    for (key in clearController.zoneLayers.keys) {
                        val clusterManager = clearController.zoneLayers[key]
                        clusterManager?.clearItems()
                        clusterManager?.cluster()
                    }
                }
            }
            for (a in groupedPins) {
                val pins = a.value
                val mapController = goFragment.mapController
                if (mapController != null) {
                    val clusterId = a.key.operatorId
                    val currentPins = pins.filterIsInstance<AssetsAndStationMapPin.AssetMapPin>().map { it.pinId }
                    // getOrDefault does not store the empty default, unlike getOrPut in
                    // updateMapPins, so reading here never adds keys to hiddenPinLayers.
                    val layerPins = mapController.hiddenPinLayers.getOrDefault(clusterId, ArrayList())
                    // Only pins that were stored earlier and are present now are kept; stored pins
                    // absent from the incoming list stay in the hidden list but are not clustered.
                    val filteredPins = layerPins.filter { mapPin ->
                        currentPins.contains((mapPin as AssetsAndStationMapPin.AssetMapPin).pinId)
                    }
                    // An operator with nothing stored is skipped entirely; when stored pins exist
                    // but none is current, the controller's clearPinLayers runs instead.
                    if (layerPins.isNotEmpty()) {
                        if (filteredPins.isNotEmpty()) {
                            // Asset managers live in pinLayers keyed by operatorId. On the first
                            // refresh for an operator one is created, its cluster and item clicks
                            // are wired on both the manager and its renderer, and it is stored so
                            // later refreshes reuse it with the same listeners.
                            var clusterManager = mapController.pinLayers[clusterId]
                            if (clusterManager == null) {
                                val markerManager = mapController.markerManager
                                val context = mapController.context
                                val googleMap = mapController.googleMap
                                val newManager = PinClusterManager(context, googleMap, markerManager)
                                newManager.setRenderer(MapClusterRenderer(context, googleMap, newManager, 1))
                                val clusterClickListener = CallbackDispatcher(19)
                                newManager.clusterClickListener = clusterClickListener
                                newManager.renderer.setOnClusterClickListener(clusterClickListener)
                                val itemClickListener = MapPinHandler(mapController, 1)
                                newManager.itemClickListener = itemClickListener
                                newManager.renderer.setOnClusterItemClickListener(itemClickListener)
                                mapController.pinLayers[clusterId] = newManager
                                clusterManager = newManager
                            }
                            if (filteredPins.isNotEmpty()) {
                                // Items are replaced rather than merged, and only pins that
                                // implement ClusterItem are handed to the manager before cluster()
                                // redraws.
                                clusterManager.clearItems()
                                clusterManager.addItems(filteredPins.filterIsInstance<ClusterItem>())
                                clusterManager.cluster()
                            } else {
                                clusterManager.clearItems()
                                clusterManager.cluster()
                            }
                            // The info-window click listener is set again on every refresh of this
                            // operator.
                            clusterManager.markerCollection.setOnInfoWindowClickListener(MapPinHandler(mapController, 2))
                        } else {
                            mapController.clearPinLayers()
                        }
                    }
                }
                val stationController = goFragment.mapController
                if (stationController != null) {
                    val clusterId = a.key.operatorId
                    val currentPins = pins.filterIsInstance<AssetsAndStationMapPin.StationMapPin>().map { it.pinId }
                    val layerPins = stationController.otherLayers.getOrDefault(clusterId, ArrayList())
                    val filteredPins = layerPins.filter { mapPin ->
                        currentPins.contains((mapPin as AssetsAndStationMapPin.StationMapPin).pinId)
                    }
                    if (layerPins.isNotEmpty()) {
                        if (filteredPins.isNotEmpty()) {
                            // Station managers live in zoneLayers under the same operatorId key
                            // and are built like the asset ones, except for the renderer and the
                            // handler arguments.
                            var clusterManager = stationController.zoneLayers[clusterId]
                            if (clusterManager == null) {
                                val markerManager = stationController.markerManager
                                val context = stationController.context
                                val googleMap = stationController.googleMap
                                val newManager = PinClusterManager(context, googleMap, markerManager)
                                // The renderer's colour is parsed once, from the first current
                                // pin's pinStyle.colorHex, when the manager is created; later
                                // refreshes reuse that colour whatever their pins carry. A hex
                                // string that Color.parseColor does not recognise throws
                                // IllegalArgumentException.
                                newManager.setRenderer(
                                    StationMarkerRenderer(
                                        context,
                                        googleMap,
                                        newManager,
                                        Color.parseColor((filteredPins.first() as AssetsAndStationMapPin.StationMapPin).pinStyle.colorHex)
                                    )
                                )
                                val clusterClickListener = CallbackDispatcher(19)
                                newManager.clusterClickListener = clusterClickListener
                                newManager.renderer.setOnClusterClickListener(clusterClickListener)
                                val itemClickListener = MapPinHandler(stationController, 3)
                                newManager.itemClickListener = itemClickListener
                                newManager.renderer.setOnClusterItemClickListener(itemClickListener)
                                stationController.zoneLayers[clusterId] = newManager
                                clusterManager = newManager
                            }
                            if (filteredPins.isNotEmpty()) {
                                clusterManager.clearItems()
                                clusterManager.addItems(filteredPins.filterIsInstance<ClusterItem>())
                                clusterManager.cluster()
                            } else {
                                clusterManager.clearItems()
                                clusterManager.cluster()
                            }
                            clusterManager.markerCollection.setOnInfoWindowClickListener(MapPinHandler(stationController, 0))
                        } else {
                            // Counterpart of clearPinLayers above, for the station side.
                            stationController.clearZoneLayers()
                        }
                    }
                }
            }
        }

        (
            goFragment.childFragmentManager.findFragmentById(2131296741) as SupportMapFragment
            ).getMapAsync(GoMapCameraListener(goFragment))

        // Just before this, the SupportMapFragment found in the child fragment manager gets
        // GoMapCameraListener through getMapAsync; if no fragment has that id, the cast of null
        // throws.
        goFragment.refreshMapLayers()
    }

    /**
     * Applies a map-level result to GoFragment. ActiveTrip shows the trip details,
     * PitstopActiveMode starts the unlock screen, OnBoardingRequested starts onboarding, and both
     * trip-end values share one branch.
     */
    private fun handleMapEvent(p1: Any?): Unit {
        val result = p1 as MapEvent
        val goFragment = receiver as GoFragment
        when (result) {
            is ActiveTrip -> {
                goFragment.showTripDetails(result.tripDetails)
            }

            is BleeperResult -> {
                val bleeperView = goFragment.viewBinding!!.bleeperView
                // Starts as VISIBLE and is set to GONE by any failing condition.
                var visibility = View.VISIBLE
                if (result.bleeper) {
                    // The bleeper shows only when the event says so, the detail layout is not
                    // visible, and the Bleeper filter is selected.
                    if (goFragment.viewBinding!!.detailLayout.visibility == View.VISIBLE ||
                        !goFragment.requireGoViewModel().isBikeFilterSelected()
                    ) {
                        visibility = View.GONE
                    }
                } else {
                    visibility = View.GONE
                }
                bleeperView.visibility = visibility
            }

            is PitstopIdleMode -> {
                goFragment.activeTrip = null
                // showingBikeTerms is true when tagging is not allowed, when preferences are
                // unavailable, or when hasSeenMobilityTAndC is not stored as true. Example: canTag
                // true with the flag stored true gives false; canTag false gives true whatever is
                // stored.
                goFragment.showingBikeTerms = if (result.canTag) {
                    val preferences = AppPreferences.getPreferences()
                    preferences == null || !preferences.getBoolean("hasSeenMobilityTAndC", false)
                } else {
                    true
                }
            }

            is PitstopActiveMode -> {
                val intent = Intent(goFragment.requireActivity(), UnlockVehicleActivity::class.java)
                // Launching through the fragment's registered launcher sends the unlock screen's
                // result back to the callback that launcher was created with.
                goFragment.unlockVehicleLauncher.launch(intent)
            }

            is OnBoardingRequested -> OnBoardingLauncher.start(goFragment.requireContext())

            // A registered user's and a guest's trip end alike on the map.
            RegisteredTripEnd, GuestTripEnd -> goFragment.showTripEnded()

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Rebuilds the pass pager from the latest state. A list with two or more passes is sorted in
     * place with PassComparator(0), so the state's own list is reordered. Each call installs a new
     * PassPagerAdapter and sets the page indicator count to the list size. The title and action
     * texts are shown only for a null or empty list; a null list leaves the previous adapter in
     * place.
     */
    private fun updatePassList(p1: Any?): Unit {
        val state = p1 as UpdatePagerState
        val activity = receiver as ParkingPassActivity
        val passes = state.passList
        if (passes != null && passes.size > 1) {
            passes.sortWith(PassComparator(0))
        }
        if (passes != null) {
            val adapter = PassPagerAdapter(
                activity,
                passes,
                ParkingPassLambda(activity, 3),
                ParkingHeaderUpdater(activity)
            )
            activity.binding.viewPager.adapter = adapter
            activity.binding.pageIndicator.setCount(passes.size)
        }
        activity.binding.titleText.visibility =
            if (passes.isNullOrEmpty()) View.VISIBLE else View.GONE
        activity.binding.actionText.visibility =
            if (passes.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Maps one pass-screen view state onto the activity: an API exception is converted with
     * OptionalUtil.toFetchResult before handleError, a feature error goes to showFeatureError, and
     * LoadingState switches the progress indicator.
     */
    private fun updateProgress(p1: Any?): Unit {
        val viewState = p1 as CallbackResult
        val activity = receiver as ParkingPassActivity
        when (viewState) {
            is ApiErrorResult -> activity.handleError(OptionalUtil.toFetchResult(viewState.exception))
            is ErrorResult -> activity.showFeatureError(viewState.error)
            is LoadingState -> activity.setProgressVisible(viewState.loading)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * OspLoadEvent shows a dialog whose positive button runs DialogClickListener with argument 0
     * and whose negative button only dismisses. RenewPressedAction opens the renew screen, through
     * navigation when the fragment has a nav host and otherwise as an added child fragment.
     * VehicleChangeAction reports its error, or a fixed title and message pair when the error is
     * null.
     */
    private fun updatePassDetails(p1: Any?): Unit {
        val result = p1 as PassDetailsEffect
        val fragment = receiver as PassDetailsFragment
        when (result) {
            is OspLoadEvent -> {
                val builder = AlertDialogBuilder(fragment.requireContext())
                builder.setTitle(2131951752)
                builder.setMessage(2131951748)
                builder.setPositiveButton(2131952843, DialogClickListener(fragment, 0))
                builder.setNegativeButton(2131952197, null)
                builder.show()
            }

            is RenewPressedAction -> {
                val pass = result.parkingPass
                val navHostFragment = fragment.navHost
                // With a nav host whose controller is null nothing happens; the child-fragment
                // fallback runs only when navHost itself is null.
                if (navHostFragment != null) {
                    val navController = navHostFragment.navController
                    if (navController != null) {
                        val listener = RenewPassListenerWrapper(fragment)
                        navController.navigate(GotoRenewPassArgs(pass, listener))
                    }
                } else {
                    val renewFragment = ParkingRenewPassFragment()
                    val bundle = Bundle()
                    // The pass travels in the bundle under parking_pass, and parkingHost gives the
                    // child a direct reference back to this fragment.
                    bundle.putSerializable("parking_pass", pass)
                    renewFragment.arguments = bundle
                    renewFragment.parkingHost = fragment
                    val transaction = fragment.childFragmentManager.beginTransaction()
                    // Enter and exit slide; both pop animations are 0, so popping the child is not
                    // animated.
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, 0, 0)
                    transaction.add(2131296706, renewFragment)
                    // No back-stack entry is added for this transaction.
                    transaction.commit()
                }
            }

            is VehicleChangeAction -> {
                val e = result.error
                if (e != null) {
                    fragment.handleFeatureError(e)
                } else {
                    fragment.showErrorPair(2131951729, 2131951930)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * A VehiclesList state gives the list to the adapter and scrolls to the current vehicle,
     * matched by vehicleId; with no match or no current vehicle, selectedIndex stays -1. Example:
     * ids [7, 9, 12] with current vehicle 9 scroll to position 1. A SelectedVehicle state only
     * records the choice and calls notifyDataSetChanged so every row redraws against it.
     */
    private fun updateVehicleList(p1: Any?): Unit {
        val state = p1 as VehicleSelectionState
        val fragment = receiver as ChangeVehicleFragment
        if (state is VehiclesList) {
            val binding = fragment.binding!!
            val adapter = fragment.adapter
            val vehicles = state.vehiclesList
            adapter.submitList(vehicles)
            var selectedIndex = -1
            var index = 0
            for (vehicle in vehicles) {
                val selected = fragment.currentVehicle
                if (selected != null && vehicle.vehicleId == selected.vehicleId) {
                    selectedIndex = index
                    break
                }
                index++
            }
            binding.vehiclesRecyclerView.scrollToPosition(selectedIndex)
        } else if (state is SelectedVehicle) {
            fragment.currentVehicle = state.vehicle
            fragment.adapter.notifyDataSetChanged()
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Any Number is accepted; toInt truncates a fraction, so 3.9 arrives as 3.
     */
    private fun setOfferBadgeCount(p1: Any?): Unit {
        val result = (p1 as Number).toInt()
        (receiver as MainActivity).setOfferBadgeCount(result)
    }

    /**
     * Null and false both choose the second drawable; only true picks the first.
     */
    private fun setLocationIcon(p1: Any?): Unit {
        val result = p1 as Boolean?
        val binding = (receiver as MainActivity).binding
        (binding.btnLocation as android.widget.ImageButton)
            .setImageResource(if (result == true) 2131165794 else 2131165796)
    }

    /**
     * Only the offers state is expected. When it is disabled the menu item is removed from the
     * bottom navigation, and this handler never adds it back if a later state is enabled.
     */
    private fun offersDestination(p1: Any?): Unit {
        val result = p1 as MainActivityState
        val activity = receiver as MainActivity
        if (result !is MainActivityStateOffers) {
            throw NoWhenBranchMatchedException()
        }
        if (!result.enabled) activity.findViewById<BottomNavigationView>(2131296804).menu.removeItem(2131297318)
    }

    /**
     * Direct hand-off of the profile menu state to AccountFragment.updateState.
     */
    private fun showAccountFragmentEvents(p1: Any?): Unit {
        val state = p1 as ProfileMenuState
        (receiver as AccountFragment).updateState(state)
    }

    /**
     * Handles two kinds of value. AccountEvent.Navigate opens the vehicles screen. ShowPasses
     * starts ParkingPassActivity with the pass list as a parcelable array extra. ClearTooltips
     * wipes the tooltip preferences and navigates up.
     */
    private fun showVehicleEvents(p1: Any?): Unit {
        // Anything that is not an AccountEvent is cast to ProfileMenuEffect and returned through
        // updateEffect; a value of neither type fails that cast.
        val state = p1 as? AccountEvent ?: return (receiver as AccountFragment).updateEffect(p1 as ProfileMenuEffect)
        val fragment = receiver as AccountFragment
        when (state) {
            is AccountEvent.Navigate -> {
                fragment.openVehicles(state.vehicleInfo)
            }

            is AccountEvent.ShowPasses -> {
                val activity = fragment.requireActivity()
                val intent = Intent(activity, ParkingPassActivity::class.java)
                intent.putParcelableArrayListExtra("ParkingPassListArg", state.passList)
                activity.startActivity(intent)
            }

            AccountEvent.ClearTooltips -> {
                // Every key in this private preferences file is removed, not only selected ones;
                // apply changes the in-memory values at once and writes to disk in the background,
                // so navigateUp does not wait for the write.
                val preferences = fragment.requireContext().getSharedPreferences(
                    "com.belrimex.brireza.tooltip",
                    Context.MODE_PRIVATE
                )
                val editor = preferences.edit()
                editor.clear()
                editor.apply()
                NavHostFragment.findNavController(fragment).navigateUp()
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Reacts to the phone lookup on PhoneVerificationActivity, hiding progress first whatever the
     * effect. Done leads to CodeVerificationActivity. A GetFeature with status 404 leads to
     * account sign-up and closes this screen; any other feature is logged and shown as an error,
     * and ApiCallingError goes to handleError. An effect that is neither NavigateEffect nor
     * ShowDialogEffect does nothing beyond hiding progress.
     */
    private fun handleNaviagate(p1: Any?): Unit {
        val effect = p1 as BaseEffect
        val activity = receiver as PhoneVerificationActivity
        activity.setProgressVisible(false)
        if (effect is NavigateEffect) {
            if (effect != NavigateEffect.Done) {
                throw NoWhenBranchMatchedException()
            }
            // getParcelable yields null when the intent has no extras or no such key, and that
            // null is forwarded as the extra.
            val markerId = activity.intent.extras?.getParcelable<CarParkMark>("OSP_MARK_SELECTED_ARG")
            AppLogger.logger.debug("Successfully fetched motorist")
            // The number belongs to a known motorist, so code verification goes on to the login of
            // the account: the value is handed on where PhoneVerificationLambda 3 reads it.
            activity.intent.putExtra("shouldShowLogin", true)
            val shouldShowLogin: Boolean = activity.shouldShowLogin
            val intent = Intent(activity, CodeVerificationActivity::class.java)
            intent.putExtra("shouldShowLogin", shouldShowLogin)
            intent.putExtra("OSP_MARK_SELECTED_ARG", markerId)
            activity.startActivity(intent)
        } else if (effect is ShowDialogEffect) {
            if (effect is ApiCallingError) {
                activity.handleError(effect.apiError)
            } else {
                if (effect !is GetFeature) {
                    throw NoWhenBranchMatchedException()
                }
                val markerId = activity.intent.extras?.getParcelable<CarParkMark>("OSP_MARK_SELECTED_ARG")
                val feature = effect.feature
                // Only an exact 404 starts sign-up; a null feature falls to the warning branch,
                // where the string concatenation logs it as the text null.
                if (feature?.statusCode == 404) {
                    AppLogger.logger.debug("Motorist does not exist")
                    val intent = Intent(activity, SignupAccountDetailsActivity::class.java)
                    intent.putExtra("OSP_MARK_SELECTED_ARG", markerId)
                    activity.startActivity(intent)
                    // finish removes the phone screen from the stack, so it is not behind sign-up.
                    activity.finish()
                } else {
                    AppLogger.logger.warn(
                        "Failed to fetch motorist: " +
                            if (feature != null) FeatureFormatter.describe(feature) else null

                    )
                    activity.showFeatureError(feature)
                }
            }
        }
    }

    /**
     * Applies a question picked from the list: logs its id, collapses the list through toggleList,
     * shows the description in the question cell, stores the question on the view model, then
     * enables and focuses the answer field. Without a description the cell keeps its previous
     * label while the new question is still stored.
     */
    private fun selectSequrityQuestion(p1: Any?): Unit {
        val result = p1 as SecurityQuestion
        val activity = receiver as SecurityQuestionActivity
        val message: String = "Security question with ID [" + result.securityQuestionId + "] selected"
        AppLogger.logger.info(message)
        activity.toggleList()
        val description = result.description
        if (description != null) {
            (activity.binding.questionCell as BrireZaCell).setLabel(description)
        }
        activity.viewModel.securityQuestion = result
        (activity.binding.answerInput as AppCompatEditText).isEnabled = true
        (activity.binding.answerInput as AppCompatEditText).requestFocus()
    }

    /**
     * Leaves the splash screen once it reports Ready: MainActivity starts without animation,
     * finishAffinity closes this task's activities, and first-run screens are started on top. When
     * isEasyTripOsp or isPhoneOnly holds and onboarding counts as seen, only the privacy screen
     * may follow; in every other case onboarding starts with the delete alert off. Missing
     * preferences count as onboarding seen and privacy not seen. Example: phone-only with no
     * preferences opens the privacy screen over MainActivity.
     */
    private fun navigateFlow(p1: Any?): Unit {
        val state = p1 as SplashState
        val activity = receiver as SplashActivity
        if (state != SplashState.Ready) {
            throw NoWhenBranchMatchedException()
        }
        val mainIntent = Intent(activity, MainActivity::class.java)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        activity.startActivity(mainIntent)
        activity.finishAffinity()
        if (AppPreferences.isEasyTripOsp() || AppPreferences.isPhoneOnly()) {
            val hasSeenOnBoarding = AppPreferences.getPreferences()?.getBoolean("hasSeenOnBoarding", true) ?: true
            if (hasSeenOnBoarding) {
                val hasSeenPrivacyPolicy = AppPreferences.getPreferences()?.getBoolean("hasSeenPrivacyScreen", false) ?: false
                if (!hasSeenPrivacyPolicy) {
                    val privacyIntent = Intent(activity, SplashPrivacyActivity::class.java)
                    privacyIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    activity.startActivity(privacyIntent)
                }
                return
            }
        }
        val onBoardingIntent = Intent(activity, OnBoardingActivity::class.java)
        onBoardingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        onBoardingIntent.putExtra("showDeleteAlertArg", false)
        activity.startActivity(onBoardingIntent)
    }

    /**
     * Handles focus entering the embedded Android view of an interop node; hasFocus is true when
     * the view or a descendant holds focus. If it already does, Default is returned and focus
     * stays put. Otherwise focus is requested inside the embedded view in the mapped direction,
     * starting from the currently focused rectangle; success returns Default and failure returns
     * Cancel, which stops the focus move.
     */
    private fun moveFocusInAndCleanup(p1: Any?): FocusResult {
        val direction = (p1 as FocusMove).value
        val focusRequester = receiver as FocusGroupNode
        val embeddedView = InteropFocusHelper.getEmbeddedView(focusRequester)
        return if (!embeddedView.isFocused && !embeddedView.hasFocus()) {
            val coordinator = (NodeHelper.requireOwner(focusRequester) as OwnerView).focusOwner
            val hostView = NodeHelper.requireOwner(focusRequester) as View
            val movedFocus = FocusHelper.requestInteropFocus(
                embeddedView,
                FocusHelper.toViewDirection(direction),
                InteropFocusHelper.getCurrentlyFocusedRect(coordinator, hostView, embeddedView)
            )
            if (movedFocus) FocusResult.Default else FocusResult.Cancel
        } else {
            FocusResult.Default
        }
    }

    /**
     * Handles focus leaving the embedded view and does nothing unless that view holds focus. A
     * non-group embedded view simply gives focus back to the host view. For a group, the next
     * target is searched across the whole host, from the last focused child when known and
     * otherwise from the focused rectangle. If the target lies inside the embedded view, focus
     * moves there and Cancel stops the outer move; otherwise the host takes focus and Default lets
     * the outer move go on.
     */
    private fun moveFocusDownAndCleanup(p1: Any?): FocusResult {
        val direction = (p1 as FocusMove).value
        val focusRequester = receiver as FocusGroupNode
        val embeddedView = InteropFocusHelper.getEmbeddedView(focusRequester)
        if (!embeddedView.hasFocus()) {
            return FocusResult.Default
        }
        val coordinator = (NodeHelper.requireOwner(focusRequester) as OwnerView).focusOwner
        val hostView = NodeHelper.requireOwner(focusRequester) as View
        if (embeddedView !is ViewGroup) {
            if (!hostView.requestFocus()) {
                // A host that refuses focus throws instead of leaving focus inside the embedded
                // view.
                throw IllegalStateException("host view did not take focus")
            }
            return FocusResult.Default
        }
        val focusedRect = InteropFocusHelper.getCurrentlyFocusedRect(coordinator, hostView, embeddedView)
        // 130 is the downward focus direction.
        val focusDirection: Int = FocusHelper.toViewDirection(direction) ?: 130
        val focusFinder = FocusFinder.getInstance()
        val lastFocusedView = focusRequester.lastFocusedView
        val nextDestination = if (lastFocusedView != null) {
            // Both searches run over the host view cast to ViewGroup; a host of any other type
            // throws ClassCastException.
            focusFinder.findNextFocus(hostView as ViewGroup, lastFocusedView, focusDirection)
        } else {
            focusFinder.findNextFocusFromRect(hostView as ViewGroup, focusedRect, focusDirection)
        }
        if (nextDestination != null && InteropFocusHelper.containsDescendant(embeddedView, nextDestination)) {
            // Focus is requested with the same direction and the current rectangle as its source.
            nextDestination.requestFocus(focusDirection, focusedRect)
            return FocusResult.Cancel
        }
        if (!hostView.requestFocus()) {
            throw IllegalStateException("host view did not take focus")
        }
        return FocusResult.Default
    }

    /**
     * Passes a map State straight to MapFragment.updateState.
     */
    private fun updateMapState(p1: Any?): Unit {
        val state = p1 as State
        (receiver as MapFragment).updateState(state)
    }

    /**
     * Same hand-off as updateMapState, reached through index 17 instead of 16.
     */
    private fun updateState(p1: Any?): Unit {
        val state = p1 as State
        (receiver as MapFragment).updateState(state)
    }

    /**
     * Copies two SetupState flags into the map-layer checkboxes: enableOsp into the traffic box
     * and enableDisabilityParking into the other. Setting isChecked from code also fires any
     * attached checked-change listener.
     */
    private fun updateSetupState(p1: Any?): Unit {
        val state = p1 as SetupState
        val activity = receiver as MapLayerActivity
        if (state is SetupState) {
            (activity.binding.cbTraffic as AppCompatCheckBox).isChecked = state.enableOsp
            (activity.binding.cbTaraz as AppCompatCheckBox).isChecked = state.enableDisabilityParking
        }
    }

    /**
     * layersChanged is set on every toggle and is not reset here; viewModel.value resolves the
     * lazily held view model, which receives the UpdateMapLayer action.
     */
    private fun updateMapLayer(p1: Any?): Unit {
        val layer = p1 as MapLayer
        val dialog = receiver as MapLayersDialog
        dialog.layersChanged = true
        (dialog.viewModel.value as MapLayerToggleViewModel).dispatchAction(UpdateMapLayer(layer))
    }

    /**
     * Filters the offered layers by the dialog's optional string-array arguments before listing
     * them. With no show list every layer passes; otherwise a layer stays only if its id equals an
     * entry exactly, case included, because ignoreCase is false. An exclude list then drops
     * matching ids. An empty but present show array removes every layer. Example: show [traffic,
     * osp] and exclude [osp] on ids [traffic, osp, bikes] leaves traffic.
     */
    private fun availableMapLayers(p1: Any?): Unit {
        val result = p1 as AvailableMapLayers
        val dialog = receiver as MapLayersDialog
        val layersToShow = dialog.arguments?.getStringArray("map_layers_to_show")?.toList()
        val layersToExclude = dialog.arguments?.getStringArray("map_layers_to_exclude")?.toList()
        val logger = AppLogger.logger
        logger.debug("Map Layers to show \t->\t $layersToShow")
        logger.debug("Map Layers to exclude \t->\t $layersToExclude")
        dialog.adapter.submitList(
            result.mapLayer.filter { layer ->
                layersToShow == null || layersToShow.any { arg ->
                    layer.id.equals(arg, false)
                }
            }
                .filter { layer ->
                    layersToExclude == null || layersToExclude.none { arg ->
                        layer.id.equals(arg, false)
                    }
                }
        )
    }

    /**
     * Handles add-vehicle outcomes on AddVehicleActivity: progress, the confirmation and consent
     * dialogs, the login and registration alerts, errors, appending a vehicle, and the two exits
     * after success.
     */
    private fun addVehicleEvent(p1: Any?): Unit {
        val state = p1 as AddVehicleEvent
        val activity = receiver as AddVehicleActivity
        when (state) {
            is AddTagResult -> {
                activity.setProgressVisible(state.show)
            }

            is ShowVehicleConfirmation -> {
                val fragmentManager = activity.supportFragmentManager
                val vehicleDetails = state.vehicleDetails
                // Checking the tag first keeps a repeated event from stacking a second copy of a
                // dialog that is already attached.
                if (fragmentManager.findFragmentByTag("G9.D") == null) {
                    val dialog = VehicleDetailsDialogFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("arg.vehicle_details", vehicleDetails)
                    dialog.arguments = bundle
                    dialog.show(fragmentManager, "G9.D")
                }
            }

            is ShowRegNotFoundError -> {
                val fragmentManager = activity.supportFragmentManager
                val registration = state.registration
                // Same tag check as the confirmation dialog, here for the consent dialog with the
                // registration as its argument.
                if (fragmentManager.findFragmentByTag("G9.y") == null) {
                    val dialog = ConsentDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("arg.vehicle_reg", registration)
                    dialog.arguments = bundle
                    dialog.show(fragmentManager, "G9.y")
                }
            }

            TagMode -> {
                val builder = AlertDialogBuilder(activity)
                builder.setTitle("Login Required")
                builder.setMessage("You are no longer logged in")

                // Only a negative button is set, so the dialog can just be dismissed.
                builder.setNegativeButton(2131951728, null)
                builder.show()
            }

            AddTagError -> {
                val builder = AlertDialogBuilder(activity)
                builder.setTitle(2131952804)
                // The message embeds the trimmed text currently in the input field; the positive
                // button runs DialogClickListener with argument 1 on the activity.
                val message = activity.getString(
                    2131952116,
                    activity.binding.field.text.trim().toString()
                )
                builder.setMessage(message)
                builder.setPositiveButton(2131952404, DialogClickListener(activity, 1))
                builder.setNegativeButton(2131952825, null)
                builder.show()
            }

            is ShowApiError -> {
                activity.handleError(OptionalUtil.toFetchResult(state.exception))
            }

            // Sets the vehicle-added banner flag and restarts MainActivity, with finishAffinity
            // closing this task's activities.
            AppComponent -> {
                AppPreferences.setShowVehicleAddedBanner(true)
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finishAffinity()
            }

            // When the args request shouldNavigateToVehicles, the registration is returned as
            // RESULT_OK (-1) under SELECTED_VEHICLE_RESULT, with a null cardNumber sent as an
            // empty string; otherwise this exits like AppComponent.
            ScanningState -> {
                val args = activity.args
                if (args != null && args.shouldNavigateToVehicles) {
                    val intent = Intent()
                    val vehicleReg = activity.formViewModel.cardNumber
                    intent.putExtra("SELECTED_VEHICLE_RESULT", vehicleReg ?: "")
                    activity.setResult(-1, intent)
                    activity.finish()
                } else {
                    AppPreferences.setShowVehicleAddedBanner(true)
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finishAffinity()
                }
            }

            is AddVehicle -> {
                // The vehicle is appended to the shared view model's list as it arrives.
                activity.sharedViewModel.vehicles.add(state.vehicle)
            }

            is ShowErrorFeature -> {
                activity.showFeatureError(state.feature)
            }

            is DuplicateVehicleError -> {
                // The licence plate is formatted into the message resource; the title is a fixed
                // resource.
                val message = activity.getString(2131952579, state.licensePlate)
                activity.showCustomErrorMessage(2131951704, message)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * ShowVehiclesAction renders the list. Loading and Delete turn progress on and launch
     * FetchVehiclesCoroutine or DeleteVehicleCoroutine through CoroutineLauncher, with the
     * activity's networkListener as the error handler. ToggleEdit switches edit mode. Progress is
     * only ever turned on in this method.
     */
    private fun vehicleViewAction(p1: Any?): Unit {
        val state = p1 as VehicleViewAction
        val activity = receiver as VehiclesActivity
        if (state is ShowVehiclesAction) {
            activity.showVehicles(state.vehicles)
        } else {
            val isLoading = state == VehicleViewAction.Loading
            val errorHandler = activity.networkListener
            if (isLoading) {
                activity.setProgressVisible(true)
                CoroutineLauncher.launch(activity, errorHandler, null, FetchVehiclesCoroutine(activity), 2)
            } else if (state is VehicleViewAction.Delete) {
                activity.setProgressVisible(true)
                CoroutineLauncher.launch(activity, errorHandler, null, DeleteVehicleCoroutine(activity, state.vehicle), 2)
            } else {
                if (state != VehicleViewAction.ToggleEdit) {
                    throw NoWhenBranchMatchedException()
                }
                activity.toggleEditMode()
            }
        }
    }

    /**
     * PitstopInitiated stores its active flag as mapInitialized, which blocks updateMapPins and
     * the refill in refreshMapClusters. It then wipes every layer and marker and continues in
     * GoLocationCallback once a last location arrives. Both error events fall back to a string
     * resource when no message is given. TripState shows the trip banner and hides the bottom
     * navigation while a trip is in progress.
     */
    private fun tripEvents(p1: Any?): Unit {
        val state = p1 as PitstopEvent
        val goFragment = receiver as GoFragment
        when (state) {
            is PitstopInitiated -> {
                val pitstopActive = state.pitstopActive
                goFragment.mapInitialized = pitstopActive
                goFragment.mapController?.let {
                    it.clearPinLayers()
                    it.clearZoneLayers()
                }
                goFragment.mapController?.removeAllMarkers()
                // Only a success listener is attached, wrapped in Interceptor, so
                // GoLocationCallback runs when the location task succeeds.
                val task = (goFragment.locationProvider as LocationClient).getLastLocation()
                val callback = GoLocationCallback(goFragment, state.assetId, pitstopActive)
                task.addOnSuccessListener(Interceptor(callback, 12))
            }

            is PitstopErrorEvent -> {
                // A null error is replaced by a string resource before display;
                // PitstopErrorDetails below does the same with an elvis.
                var message = state.error
                if (message == null) {
                    message = goFragment.getString(2131951703)
                }
                goFragment.displayErrorMessage(2131951704, message)
            }

            // The pitstop screen shows the details; the map's trip timer takes their duration.
            is PitstopDetails -> updateTimeStamp(state.duration)

            // While the trip is being resumed the main button, the bottom navigation and the
            // travel header wait, as on the pitstop screen.
            is PitstopLoadingEvent -> {
                val loading = state.isLoading
                goFragment.viewBinding!!.actionButton.isEnabled = !loading
                (goFragment.mainActivity as MainActivity).setBottomNavigationItemsEnabled(!loading)
                goFragment.mapViewModel.submitAction(HideTravelHeader(loading))
            }

            is PitstopErrorDetails -> {
                val message = state.error ?: goFragment.getString(2131951703)
                goFragment.displayErrorMessage(2131951704, message)
            }

            is TripState -> {
                // The banner title is set on every TripState, even when the banner ends up hidden.
                val binding = goFragment.viewBinding!!
                (binding.tripBanner.titleText as TextView).setText(2131952653)
                val tripLayout: View = goFragment.viewBinding!!.tripBanner.root as ConstraintLayout
                val inProgress = state.inProgress
                tripLayout.visibility = if (inProgress) View.VISIBLE else View.GONE
                (goFragment.mainActivity as MainActivity).setBottomNavigationVisible(!inProgress)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Draws the zone mask for the Bike filter. The previous polygon is hidden and dropped first,
     * so an empty list or any other filter leaves no overlay. Otherwise one translucent polygon
     * covering the map is drawn with every zone cut out as a hole, so the shading falls outside
     * the zones.
     */
    private fun renderOverlay(p1: Any?): Unit {
        val result = p1 as List<*>
        val goFragment = receiver as GoFragment
        goFragment.overlayPolygon?.setVisible(false)
        goFragment.overlayPolygon = null

        if (result.isNotEmpty()) {
            // A missing preference reads as no filter and skips drawing.
            val currentFilterType = AppPreferences.getPreferences()?.getString("goLastFilterTypeSelection", "") ?: ""
            if (currentFilterType == "Bike") {
                val polygonOptions = PolygonOptions()
                // Outer ring spanning the whole map; each zone is cut out of it as a hole.
                polygonOptions.addAll(
                    listOf(
                        LatLng(85.0, 180.0),
                        LatLng(85.0, 90.0),
                        LatLng(85.0, 0.0),
                        LatLng(85.0, -90.0),
                        LatLng(85.0, -180.0),
                        LatLng(0.0, -180.0),
                        LatLng(-85.0, -180.0),
                        LatLng(-85.0, -90.0),
                        LatLng(-85.0, 0.0),
                        LatLng(-85.0, 90.0),
                        LatLng(-85.0, 180.0),
                        LatLng(0.0, 180.0),
                        LatLng(85.0, 180.0)
                    )
                )

                // Stroke alpha 150 and fill alpha 80 out of 255 keep both colours partly
                // transparent over the map.
                polygonOptions.strokeColor(Color.argb(150, 255, 107, 1))
                polygonOptions.fillColor(Color.argb(80, 0, 0, 0))
                polygonOptions.strokeWidth(5f)

                // Each zone is a list of points stored longitude first, latitude second. Repeated
                // points are dropped, which also removes a closing point equal to the first.
                // Example: [[4.0,51.0],[4.1,51.0],[4.1,51.1],[4.0,51.0]] gives a three-point hole.
                for (polygon in result) {
                    val holePoints = ArrayList<LatLng>()
                    for (point in polygon as List<*>) {
                        val coordinates = point as List<*>
                        val latitude = (coordinates[1] as Number).toDouble()
                        val longitude = (coordinates[0] as Number).toDouble()
                        val latLng = LatLng(latitude, longitude)
                        if (!holePoints.contains(latLng)) {
                            holePoints.add(latLng)
                        }
                    }
                    polygonOptions.addHole(holePoints)
                }
                // With no map, overlayPolygon stays null and nothing is drawn.
                goFragment.overlayPolygon = goFragment.googleMap?.addPolygon(polygonOptions)
            }
        }
    }

    /**
     * A StationMapPin goes to showStationPin. A selected asset pin fills the detail panel with its
     * operator, pricing, vehicle type, id and image. It also hides the bleeper and bottom
     * navigation, disables map taps and moves the camera to the pin at zoom 15. A null value
     * returns the screen to idle through showIdleState, and any other type fails the cast.
     */
    private fun renderMapPin(p1: Any?): Unit {
        if (p1 is AssetsAndStationMapPin.StationMapPin) return (receiver as GoFragment).showStationPin(p1)
        val selectedMapPin = p1 as AssetsAndStationMapPin.AssetMapPin?
        val goFragment = receiver as GoFragment
        if (selectedMapPin != null) {
            val binding = goFragment.viewBinding!!
            goFragment.mapViewModel.submitAction(HideTravelHeader(true))
            binding.detailLayout.visibility = View.VISIBLE
            binding.infoLayout.visibility = View.VISIBLE
            binding.bleeperView.visibility = View.GONE
            binding.nameText.text = selectedMapPin.operatorType.operatorId
            binding.addressText.text = selectedMapPin.pricingPlan.description
            binding.phoneText.text = selectedMapPin.vehicleType
            binding.emailText.text = selectedMapPin.pinId
            binding.photoImage.setImageBitmap(selectedMapPin.pinBitmap)
            (goFragment.mainActivity as MainActivity).setBottomNavigationVisible(false)
            binding.footerLayout.visibility = View.VISIBLE
            FragmentStyler.applyColor(2131035334, 2, goFragment)
            goFragment.setMapTapEnabled(false)
            goFragment.googleMap?.moveCamera(
                CameraUpdateHelper.zoomTo(
                    LatLng(selectedMapPin.latitude, selectedMapPin.longitude),
                    15f
                )
            )
        } else {
            goFragment.showIdleState()
        }
    }

    /**
     * Formats a duration in milliseconds as two-digit hours, minutes and seconds, each wrapping
     * within its unit and hours wrapping at 24, so whole days are dropped. Example: 3,723,000 ms
     * gives 01:02:03, and 90,000,000 ms (25 hours) shows 01:00:00.
     */
    private fun updateTimeStamp(p1: Any?): Unit {
        val millis = (p1 as Number).toLong()
        val goFragment = receiver as GoFragment
        val seconds = millis / 1000 % 60
        val minutes = millis / 60000 % 60
        val hours = millis / 3600000 % 24
        goFragment.viewBinding!!.hoursText.text = String.format("%02d", hours)
        goFragment.viewBinding!!.minutesText.text = String.format("%02d", minutes)
        goFragment.viewBinding!!.secondsText.text = String.format("%02d", seconds)
    }
}
