package app.map2

import com.belrimex.brireza.models.Offer

/**
 * A [Coroutine] to handle fetching of the offers for the given
 * layer.
 *
 */
internal class LoadLayerOffersCoroutine(

    private val owner: OffersViewModel,

    private val layerId: Int? ) {

    suspend operator fun invoke() : List<Offer> {

        // A null DAO result becomes an empty list, so callers never see null.
        return owner.database.offerDao().getOffersByLayer(layerId) ?: emptyList()
    }
}
