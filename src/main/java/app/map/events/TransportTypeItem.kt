package app.map.events

/**
 * One chip of the mobility filters: [value] is the transport type (AssetTransportType) or the
 * operator (AssetOperatorType) it stands for, [selected] whether the user picked it.
 */
data class TransportTypeItem(val value: Any, val selected: Boolean)
