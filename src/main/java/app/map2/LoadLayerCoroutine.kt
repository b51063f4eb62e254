package app.map2

import com.belrimex.brireza.models.Location

/**
 * A [Coroutine] to handle loading of the [Location] for the
 * given ID.
 *
 */
internal class LoadLayerCoroutine(

    private val owner: OffersViewModel,

    private val layerId : Int ) {

    /**
     * Returns null when the DAO finds no location for layerId.
     */
    suspend operator fun invoke() : Location? {

        return owner.database.locationDao().getLocationById(layerId)
    }
}
