package app.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Lets the neighbouring pages peek in at the sides: each page is shifted towards the current one by
 * its distance times twice peekOffset plus pageMargin, and in a left-to-right horizontal pager it
 * shrinks with that distance, down to minScale.
 */
class ScalingPageTransformer(val peekOffset: Int, val pageMargin: Int, val minScale: Float) : ViewPager2.PageTransformer {

	override fun transformPage(page: View, position: Float) {
		val pager = page.parent.parent as ViewPager2
		val translation = -(peekOffset * 2 + pageMargin) * position
		if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
			if (pager.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
				page.translationX = -translation
			} else {
				page.translationX = translation
				val scale = Math.max(minScale, 1 - abs(position))
				page.scaleY = scale
				page.scaleX = scale
			}
		} else {
			page.translationY = translation
		}
	}
}
