/*
 * Abstract base for parking fragments: subclasses supply session state, refresh options and show a
 * price quote, while uiState holds an optional duration fragment.
 */
package app.parking.nav

import app.network.BaseFragment
import app.parking3.ParkingDurationFragment

abstract class BaseParkingFragment : BaseFragment {

    var uiState: ParkingDurationFragment? = null

    abstract fun getParkingOptions(): ParkingSessionState
    abstract fun refreshOptions()
    abstract fun showPriceQuote(cost: Double, code: String, duration: String)

    constructor() : super()

    constructor(layoutId: Int) : super(layoutId)
}
