/*
 * Page change callback with two uses chosen by kind. Kind 0 moves the page indicator selection to
 * the new page, and any other kind refreshes the map markers. Kind 0 needs the fragment's binding
 * to exist when a page is selected.
 */
package app.briralio

import androidx.viewpager2.widget.ViewPager2
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment

class TabPageChangeListener : ViewPager2.OnPageChangeCallback {

    private val kind      : Int
    private val fragment  : BriraLioFragment

    constructor(fragment: BriraLioFragment, kind: Int) : super() {
        this.fragment = fragment
        this.kind     = kind
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> fragment.binding!!.pageIndicator
                .setSelection(position)
            else -> fragment.refreshMarkers()
        }
    }
}
