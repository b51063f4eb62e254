/*
 * Carries a MobilityAsset as a successful TimerBase case.
 */
package app.parking2

import app.map.events.MobilityAsset

data class MobilityAssetSuccess(val mobilityAsset: MobilityAsset) : TimerBase() {
    override fun toString(): String = "Success(mobilityAsset=$mobilityAsset)"
}
