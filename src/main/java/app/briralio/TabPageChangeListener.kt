package app.briralio

import app.ui.adapters.PageChangeBase
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment

class TabPageChangeListener : PageChangeBase {

    private val kind      : Int
    private val fragment  : BriraLioFragment

    constructor(fragment: BriraLioFragment, kind: Int) : super() {
        this.fragment = fragment
        this.kind     = kind
    }

    /**
     * Kind 0 moves the page indicator to the new tab; any other kind redraws the map markers.
     */
    override fun onTabChanged(position: Int) {
        when (kind) {
            // Throws if the fragment's binding is null when the tab changes.
            0 -> fragment.binding!!.pageIndicator
                .setSelected(position)
            else -> fragment.refreshMarkers()
        }
    }
}
