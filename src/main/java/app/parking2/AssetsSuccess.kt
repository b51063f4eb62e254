/*
 * Success state that holds the free assets and stations lists together; it prints as Success with
 * both lists.
 */
package app.parking2

import com.belrimex.brireza.models.FreeAsset
import com.belrimex.brireza.models.Station

data class AssetsSuccess(
    val freeAssets: List<FreeAsset>,
    val stations: List<Station>,
) : FailureBase() {
    override fun toString(): String = "Success(freeAssets=$freeAssets, stations=$stations)"
}
