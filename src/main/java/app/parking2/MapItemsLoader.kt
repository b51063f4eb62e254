/*
 * Fetches the free assets and stations near a location and turns each raw item into a model with
 * its icons loaded. loadMapItems reads the NearbySearchParams that the caller stored through
 * nearbySearchParams. It calls the API, then maps each item. Pin icons are built by placing the
 * loaded image as the background of an IconGenerator bubble. Finished pins are cached per URI in
 * drawableCache, which lives as long as this loader.
 */
package app.parking2

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.network3.BrireZaApi
import app.parking.ParkingImageLoader
import com.belrimex.brireza.models.FreeAsset
import com.belrimex.brireza.models.Station
import timber.log.Timber
import com.google.maps.android.ui.IconGenerator

class MapItemsLoader(
    private val api: BrireZaApi,
    private val urlDrawable: ParkingImageLoader
) : ApiCallBase(0, false) {

    /**
     * Keyed by pin URI and shared by free assets and stations, so two items with the same URI get
     * one bitmap; entries are never removed.
     */
    private val drawableCache = LinkedHashMap<String, Drawable?>()

    /** Where to look for free assets and stations; the caller sets it before loadMapItems. */
    var nearbySearchParams: NearbySearchParams?
        get() = params as NearbySearchParams?
        set(value) {
            // Kept in the base class's params, which the getter casts back.
            params = value
        }

    /**
     * Gives AssetsFailure only when an Exception escapes; a failed HTTP status still gives
     * AssetsSuccess.
     */
    suspend fun loadMapItems(): FailureBase {

        val freeAssets = mutableListOf<FreeAsset>()
        val stations = mutableListOf<Station>()

        try {
            // If params is null or another type this cast throws, and the result is AssetsFailure.
            val params = getParams() as NearbySearchParams

            val response = api.getNearbyFreeBikes(params.centerLocationLatitude, params.centerLocationLongitude, params.searchRadiusDistance)
            if (!response.isSuccessful) {
                Timber.e("Free Assets call failed - ${response.errorBody()}")
                // Both lists are still empty here, so an unsuccessful call looks like a success
                // with no items.
                return AssetsSuccess(freeAssets, stations)
            }

            response.body()?.let { dataResponse ->

                dataResponse.freeAssets?.forEach { item ->
                    try {
                        var pinIcon: Drawable? = null
                        item.mapPinIconUri?.let { uri ->
                            pinIcon = drawableCache[uri]
                            // Builds the bubble only on a cache miss; later items with the same
                            // URI reuse it.
                            if(pinIcon == null)
                            {
                                val pin = urlDrawable.loadImage(uri)
                                val pinIconBuilder = IconGenerator(params.context)
                                // If loadImage returns a non-Drawable, this cast throws and the
                                // catch skips the item.
                                pinIconBuilder.setBackground(pin as Drawable?)
                                pinIconBuilder.setTextAppearance(2132017162)
                                val pinIconBitmap = pinIconBuilder.makeIcon()
                                pinIcon = BitmapDrawable(params.context.resources, pinIconBitmap)

                                drawableCache[uri] = pinIcon
                            }
                        }
                        // Items without mapPinIconUri get a null pin.
                        freeAssets.add(FreeAsset.from(item, pinIcon))
                    } catch (ex: Throwable) {
                        // Catching per item means one bad item is logged and skipped while the
                        // rest still load.
                        Timber.w("Failed to map $item to instance of ${FreeAsset::class.java} - $ex")
                    }
                }

                dataResponse.stations?.forEach { item ->
                    try {
                        var pinIcon: Drawable? = null
                        item.mapPinIconUri?.let { uri ->
                            pinIcon = drawableCache[uri]
                            if(pinIcon == null)
                            {
                                val pin = urlDrawable.loadImage(uri)
                                val pinIconBuilder = IconGenerator(params.context)
                                pinIconBuilder.setBackground(pin as Drawable?)
                                pinIconBuilder.setTextAppearance(2132017162)
                                val pinIconBitmap = pinIconBuilder.makeIcon()
                                pinIcon = BitmapDrawable(params.context.resources, pinIconBitmap)

                                drawableCache[uri] = pinIcon
                            }
                        }

                        // These icons are not cached, so they are loaded again for every station
                        // on every call.
                        val electricalBikeIcon = item.electricalBikeIconUri?.let { urlDrawable.loadImage(it) } as Drawable?
                        val mechanicalBikeIcon = item.mechanicalBikeIconUri?.let { urlDrawable.loadImage(it) } as Drawable?
                        val spaceIcon = item.spaceIconUri?.let { urlDrawable.loadImage(it) } as Drawable?

                        stations.add(Station.from(item, electricalBikeIcon, mechanicalBikeIcon, spaceIcon, pinIcon))
                    } catch (ex: Throwable) {
                        Timber.w("Failed to map $item to instance of ${Station::class.java} - $ex")
                    }
                }
            }

            return AssetsSuccess(freeAssets, stations)
        } catch (ex: Exception) {
            return AssetsFailure(ex)
        }
    }
}
