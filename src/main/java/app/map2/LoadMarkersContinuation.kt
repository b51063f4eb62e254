/*
 * Holds the suspended state of OffersViewModel.sortOffersByDistance. On resume it stores the
 * result, flags the label and re-enters that method with itself as the continuation.
 */
package app.map2

import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.models.Offer
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * A [ContinuationImpl] holding the state of
 * [OffersViewModel.sortOffersByDistance].
 *
 */
internal class LoadMarkersContinuation(

    private val owner: OffersViewModel,

    completion: ContinuationImpl? ) : ContinuationImpl(completion) {

    internal var markers: List<Offer>? = null
    internal var latLng: LatLng? = null
    internal var result: Any? = null
    internal var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {

        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit, so label 2 becomes Int.MIN_VALUE or 2, and
        // its lower bits survive.
        this.label = label or Int.MIN_VALUE

        // Both arguments are null, so the method must read its state from this object's fields.
        return owner.sortOffersByDistance(
            latLng = null,
            offers = null,
            continuation = this)
    }
}
