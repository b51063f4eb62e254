package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The latest values of two live data as one pair, sent again whenever either changes (the offers
 * map joins its offers, or the selected offer, with the stored offer locations). A side that has
 * not answered yet is null in the pair.
 */
class OfferWithLocationsLambda<A, B>(first: LiveData<A>, second: LiveData<B>) :
    MediatorLiveData<Pair<A?, B?>>() {

    init {
        addSource(first) { value = Pair(it, second.value) }
        addSource(second) { value = Pair(first.value, it) }
    }
}
