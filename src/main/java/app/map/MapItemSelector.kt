/*
 * Turns one argument into a small result for the map screens, with the kind picking the
 * conversion. Some kinds only check the argument's type and return Unit, as with MapController's
 * default marker and visible-region handlers. Other kinds pull an id from a plan, item or
 * prediction, or test a sheet's visibility. The rest halve an integer, build a Switch from a
 * Context, or wrap offer filtering in a LiveData.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.map

import android.content.Context
import android.widget.Switch
import androidx.lifecycle.liveData
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.belrimex.brireza.models.SubscriptionPlans
import com.belrimex.brireza.models.ZalreLorItem
import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType
import app.map.events.TransportTypeItem
import app.map2.offerLayerFilter
import app.map2.OfferLocationFilter
import androidx.compose.material3.SheetValue as Visibility
import com.belrimex.brireza.models.MapLayer
import com.belrimex.brireza.ui.home.offers.model.OfferWithLocations

// Each kind is one of the small one-argument functions used by the map screens.
class MapItemSelector(
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast still throws ClassCastException for a non-Marker argument, even though
                // the value is otherwise unused.
                p0 as Marker
                return Unit
            }
            1 -> {
                p0 as VisibleRegion
                return Unit
            }
            2 -> {
                p0 as VisibleRegion
                return Unit
            }
            3 -> {
                val item = p0 as TransportTypeItem
                // Throws if the item's value is not an AssetOperatorType.
                return (item.value as AssetOperatorType).operatorId
            }
            4 -> {
                val pair = p0 as Pair<*, *>
                // The liveData builder runs this block only once the LiveData has an active
                // observer.
                return liveData { offerLayerFilter(pair) }
            }
            5 -> {
                val pair = p0 as Pair<*, *>
                return liveData { OfferLocationFilter(pair as Pair<List<OfferWithLocations>?, List<MapLayer>?>)(this) }
            }
            6 -> {
                val state = p0 as Visibility
                // Any state other than Hidden, partially or fully expanded, counts as visible.
                return state != Visibility.Hidden
            }
            7 -> {
                return Switch(p0 as Context)
            }
            8 -> {
                // Integer division rounds toward zero: 7 gives 3 and -7 gives -3.
                return (p0 as Int) / 2
            }
            9 -> {
                val prediction = p0 as AutocompletePrediction
                return prediction.placeId as String
            }
            10 -> {
                val state = p0 as Visibility
                return state != Visibility.Hidden
            }
            11 -> {
                val plan = p0 as SubscriptionPlans
                return plan.id
            }
            12 -> {
                val plan = p0 as ZalreLorItem
                // Kinds 12 and 13 give the same result, as do kinds 11 and 14.
                return plan.tagId
            }
            13 -> {
                val plan = p0 as ZalreLorItem
                return plan.tagId
            }
            14 -> {
                val plan = p0 as SubscriptionPlans
                return plan.id
            }
            else -> {
                p0 as Boolean
                return Unit
            }
        }
    }
}
