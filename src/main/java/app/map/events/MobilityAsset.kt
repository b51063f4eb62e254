package app.map.events

/**
 * Both lists hold string ids, and either may be empty.
 */
data class MobilityAsset(
    val assetTransportTypes: List<String>,
    val assetOperatorTypes: List<String>
)
