/*
 * Click handler that first puts the fragment's button into its loading state, then moves the
 * screen's pager to the page at this listener's fixed position.
 */
package app.parking3

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ScreenBinding

class TabClickListener(
        val fragment: ParkingDurationFragment,
        val binding: ScreenBinding,
        val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.setButtonLoading(true)
        (binding.contentHolder as ViewPager2).setCurrentItem(position)
    }
}
