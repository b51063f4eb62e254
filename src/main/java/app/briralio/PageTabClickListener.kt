/*
 * Tab click listener that moves the car-parks main pager to the page index given at construction,
 * using the pager's default smooth scroll.
 */
package app.briralio

import android.view.View
import com.belrimex.brireza.databinding.FragmentCarParksBinding as MainPagerBinding

class PageTabClickListener(
    mainPagerBinding: MainPagerBinding,
    tabIndex: Int
) : View.OnClickListener {

    private val mainPagerBinding = mainPagerBinding
    private val tabIndex = tabIndex

    override fun onClick(v: View?) {
        mainPagerBinding.mainPager.setCurrentItem(tabIndex)
    }
}
