package app.map2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * A [Coroutine] to handle loading of the given offer.
 *
 */
internal class LoadOfferCoroutine(

    private val owner: OffersViewModel,

    private val offerId: Int?) {

    suspend operator fun invoke() {

        val offerItem = owner.offerStore.database.offerDao().getOfferById(offerId)

        // An unknown offerId clears the selection before the offer is marked as seen.
        if (offerItem == null) {

            owner.offerSelection.value = OfferStateNone
            return
        }

        // This runs as its own coroutine and isn't awaited, so the selection below is set without
        // waiting for it.
        owner.viewModelScope.launch {

            owner.offerStore.database.offerDao().save(offerItem.copy(isNew = false))
        }

        val findUserLayerState = owner.offerStore.isOfferLayerEnabled(offerId)

        owner.offerSelection.value = OfferLoaded(offerItem, findUserLayerState)
    }
}
