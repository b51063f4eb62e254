/*
 * Holds the offers map screen's state as LiveData chains built from the database and the offer
 * repository. The enabled offers and the stored location set go together through
 * OfferWithLocationsLambda into offersWithLocations. A selected offer id passes through
 * distinctUntilChanged and transform 7 into offerSelectionState, which then feeds detail
 * visibility. handleAction turns UI actions into direct LiveData writes or into coroutines in
 * viewModelScope for deletion, redemption, closing and loading. The remaining helpers order offers
 * by their nearest location and load pin and marker drawables through Coil.
 */
package app.map2

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.map.MapItemSelector
import com.belrimex.brireza.models.MapLayer
import com.belrimex.brireza.models.MapPin
import mapitems.MapPinItem
import androidx.lifecycle.viewModelScope
import app.images.IconSources
import app.livedata.OfferWithLocationsLambda
import app.livedata.SelectionTransform
import app.logging.AppLogger as Logger
import app.mappers.LiveDataTransform
import app.network.BaseViewModel
import app.offers.CloseOfferDetail
import app.offers.DeleteOffer
import app.offers.OfferClicked
import app.offers.RedeemOffer
import com.belrimex.brireza.ui.home.offers.model.OfferRedeemState as RedeemState
import app.offers.ScreenViewed
import app.offers.SelectOffer
import app.offers.SetDetailVisible
import com.belrimex.brireza.ui.home.offers.RegistrationChanged
import app.parking.callbacks.Action2
import app.di.OfferRepository as OfferStore
import app.parking2.RedeemPromotionUseCase as RedeemOfferUseCase
import app.util.dpToPx
import com.belrimex.brireza.models.toAndroidLocation
import coil.ImageLoader
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.BrireZaApplication
import com.belrimex.brireza.db.BrireZaDb
import com.belrimex.brireza.models.Location
import com.belrimex.brireza.models.Offer
import com.belrimex.brireza.ui.home.offers.model.OfferWithLocations
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.TreeMap

class OffersViewModel(
    val context: BrireZaApplication,
    val database: BrireZaDb,
    val imageRequestBuilder: ImageRequest.Builder,
    val offersStore: OfferStore,
    val imageLoader: ImageLoader,
    val redeemOfferUseCase: RedeemOfferUseCase,
    val offerStore: OfferStore,
    private val analytics: FirebaseAnalytics,
) : BaseViewModel() {

    /**
     * Runs its block once it gains an active observer and emits every stored location as a single
     * set.
     */
    val locationsLiveData =
        liveData {
            val locations = database.locationDao().getAllLocations()
            emit(locations.toHashSet())
        }

    /**
     * Created on first read, and it holds no value until one is set.
     */
    val defaultLocation: Lazy<MutableLiveData<LatLng>> = lazy { MutableLiveData<LatLng>() }

    /**
     * Fetches one snapshot of the repository's enabled offers when this LiveData becomes active.
     */
    private val offersLiveData = liveData { emit(offersStore.getEnabledOffers()) }

    val offersWithLocations: LiveData<List<OfferWithLocations>> =
        OfferWithLocationsLambda(offersLiveData, locationsLiveData).map(LiveDataTransform(4))

    /**
     * The offer pins (map_pin, as refreshOffers stores them) of the offer layers that are switched
     * on, drawn by the offers map (OffersFragment.renderMapMarkers); follows the layer switches.
     */
    @Suppress("UNCHECKED_CAST")
    val offerPins: LiveData<List<MapPinItem>> =
        OfferWithLocationsLambda(liveData<Any?> { collectOfferState(this@OffersViewModel, this) },
            liveData<List<MapLayer>> { MapLayerCollector(this@OffersViewModel)(this) })
            .switchMap { MapItemSelector(4)(it) as LiveData<List<MapPinItem>> }

    // Offer Selection -----------------------------------------------------------------------------

    private val selectionLazy: Lazy<MutableLiveData<RedeemState>> = lazy { MutableLiveData<RedeemState>() }

    /**
     * Java callers see this as getRedeemSelection. The LiveData is created on the first call, so
     * redeemOffer and observers share one instance.
     */
    @JvmName("getRedeemSelection")
    fun getOfferSelection(): MutableLiveData<RedeemState> {
        return selectionLazy.value
    }

    /**
     * SelectOffer writes this, including null.
     */
    val selectedOffer: MutableLiveData<Int?> = MutableLiveData()

    /** The offer or offers a tap on the map selected (LoadOfferCoroutine, FilterOffersCoroutine). */
    val offerSelection: MutableLiveData<OfferState> = MutableLiveData(OfferStateNone)

    /**
     * Writing the same id twice is dropped, so transform 7 runs only when the selected id actually
     * changes.
     */
    val offerSelectionState: LiveData<OfferWithLocations?> =
        selectedOffer.distinctUntilChanged().map(SelectionTransform(this, 7))

    /**
     * Combines the current selection with the location set through transform 5.
     */
    private val offerDetailVisible: LiveData<Boolean?> =
        OfferWithLocationsLambda(offerSelectionState, locationsLiveData).map(LiveDataTransform(5))

    // Detail visibility ---------------------------------------------------------------------------

    private val detailVisibleState: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Refers to the same object as detailVisibleState, so writes here and writes from
     * SetDetailVisible reach the same observers.
     */
    val detailVisible: MutableLiveData<Boolean> = detailVisibleState

    /** Whether the device is registered, as the offers screen last pushed it (RegistrationChanged). */
    val deviceRegistered: MutableLiveData<Boolean> = MutableLiveData(false)

    // Callbacks -----------------------------------------------------------------------------------

    fun handleAction(action: Action2) {
        Logger.debug("Action received \t->\t $action")
        // Suspend work runs in viewModelScope and is cancelled with the view model. The plain
        // setters use LiveData.setValue, so this branch must be called on the main thread.
        when (action) {
            is DeleteOffer -> viewModelScope.launch {
                deleteOffer(action.offer)
            }
            is RedeemOffer -> action.offerId?.let { offerId ->
                viewModelScope.launch {
                    // Reached only for a non-null id, so a RedeemOffer without an id launches
                    // nothing.
                    redeemOffer(offerId)
                }
            }
            is CloseOfferDetail -> viewModelScope.launch {
                handleCloseOfferDetail(action.offerId)
            }
            is OfferClicked -> viewModelScope.launch {
                // Builds the coroutine object with this view model and the clicked id, then
                // invokes it inside the launched coroutine.
                LoadOfferCoroutine(this@OffersViewModel, action.offerId)()
            }
            is SelectOffer -> selectedOffer.value = action.offerId
            is SetDetailVisible -> detailVisibleState.value = action.visible
            is RegistrationChanged -> deviceRegistered.value = action.registered
            is ScreenViewed -> {
                // Logs a screen_view analytics event with a fixed screen name and the screen class
                // the action carries.
                val bundle = Bundle()
                bundle.putString("screen_name", "offers_home")
                bundle.putString("screen_class", action.screenClass)
                analytics.logEvent("screen_view", bundle)
            }
        }
    }

    /**
     * Pairs each offer with its stored locations ordered nearest first and with the distance to
     * the nearest one, then orders the offers by that distance. For example, locations 3 km and 1
     * km away become [1 km, 3 km] with closestDistance 1 km. That offer then sorts ahead of one
     * whose nearest location is 2 km.
     */
    internal suspend fun sortOffersByDistance(
        offers: List<Offer>,
        targetLocation: LatLng
    ): List<OfferWithLocations> {
        // Collects every location id from all offers, including duplicates, so that one query can
        // fetch them all.
        val ids = offers.fold(arrayListOf<Int>()) { acc, offer ->
            acc.apply { addAll(offer.locationIds) }
        }
        // The set drops duplicate ids before the single lookup.
        val locations = ids.toSet().let { set ->
            coroutineScope { database.locationDao().getLocationsByIds(set) }
        }
        val newOffers = offers.map { offer ->
            val offerLocations = locations.filter { offer.locationIds.contains(it.id) }
            val androidLocations = offerLocations.map { it.toAndroidLocation() }
            val target = android.location.Location("target").apply {
                longitude = targetLocation.longitude
                latitude = targetLocation.latitude
            }
            // Keyed by distance to the target so the TreeMap orders the locations nearest first
            val locationsByDistance = LinkedHashMap<Float, Location>()
            androidLocations.forEachIndexed { index, androidLocation ->
                locationsByDistance[target.distanceTo(androidLocation)] = offerLocations[index]
            }
            // TreeMap orders its float keys ascending, so the values come out nearest first.
            val sortedLocations = TreeMap(locationsByDistance).values.toList()
            // Distance of the first location, recomputed from the same coordinates. An offer with
            // no found locations gets Float.MAX_VALUE and sorts last.
            val closestDistance = sortedLocations.firstOrNull()?.let { location ->
                val targetLoc = android.location.Location(targetLocation.toString()).apply {
                    latitude = targetLocation.latitude
                    longitude = targetLocation.longitude
                }
                location.toAndroidLocation().distanceTo(targetLoc)
            } ?: Float.MAX_VALUE
            OfferWithLocations(offer, sortedLocations, closestDistance)
        }

        // sortedBy is stable, so offers with equal distances keep their input order.
        val sortedOffers = newOffers.sortedBy { it.closestDistance }
        sortedOffers.forEach { newOffer ->
            Logger.info("Offer :: ${newOffer.offer.settingsTitle} has ${newOffer.locations.size} locations")
        }

        return sortedOffers
    }

    /** The stored offers of the stored location [locationId]; none for an unknown location. */
    internal suspend fun fetchOffersAtLocation(locationId: Int?): List<Offer> {
        val location = database.locationDao().getLocationById(locationId) ?: return emptyList()
        // Offer ids without a stored offer are dropped by mapNotNull, so the result can be shorter
        // than offerIds.
        return location.offerIds.mapNotNull { database.offerDao().getOfferById(it) }
    }

    /**
     * Each drawable loader delegates to its own coroutine class, built with this view model and
     * the pin, and invokes it.
     */
    internal suspend fun loadPinDrawable(pin: MapPin): Drawable = LoadPinDrawableCoroutine(this, pin)()

    internal suspend fun loadLogoDrawable(pin: MapPin): Drawable = LoadLogoDrawableCoroutine(this, pin)()

    internal suspend fun loadIconDrawable(pin: MapPin): Drawable = LoadIconDrawableCoroutine(this, pin)()

    internal suspend fun loadMarkerIcon(icon: String?): Drawable? {
        // A null icon name returns null without making a request. Otherwise the icon is requested
        // at 34 dp square, converted to pixels for this display, with hardware bitmaps disabled.
        return if (icon == null) null else {
            val request = imageRequestBuilder
                .allowHardware(false)
                .data(IconSources.uriFor(context, icon))
                .size(Size(
                    Dimension.Pixels(dpToPx(34f).toInt()),
                    Dimension.Pixels(dpToPx(34f).toInt())))
                .build()
            // execute suspends until the request finishes. The result's drawable may be null when
            // the load fails.
            imageLoader.execute(request).drawable
        }
    }
}
