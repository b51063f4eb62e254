package app.map.events

import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType
import com.belrimex.brireza.ui.home.mobility.models.AssetTransportType

/**
 * The transport types and the operators of the mobility layer; either may be empty.
 */
data class MobilityAsset(
    val assetTransportTypes: List<AssetTransportType>,
    val assetOperatorTypes: List<AssetOperatorType>
)
