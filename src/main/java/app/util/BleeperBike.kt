package app.util

import app.map.events.TransportTypeItem
import com.belrimex.brireza.store.AssetsAndStationMapPin.AssetMapPin
import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType

/**
 * Whether the Bleeper bike info is shown for [asset]: the Bleeper filter is selected, the asset's
 * operator is Bleeper and that operator is among the operator filters ([operatorItems]).
 */
fun isBleeperBike(operatorItems: List<TransportTypeItem>?, asset: AssetMapPin?, bleeperSelected: Boolean): Boolean {
    if (!bleeperSelected || asset == null) return false
    val operatorId = asset.operatorType.operatorId
    if (!operatorId.equals("bleeper", ignoreCase = true)) return false
    return operatorItems?.any { (it.value as? AssetOperatorType)?.operatorId == operatorId } == true
}
