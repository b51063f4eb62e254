/*
 * Acts as a page-change callback that applies a ScalingPageTransformer's offsets by hand to every
 * laid-out page on each scroll event. Pages move by their distance from the scroll position, and
 * in left-to-right horizontal layouts they also shrink toward minScale.
 */
package app.ui.adapters

import android.view.View
import android.view.ViewParent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import app.pager.ScalingPageTransformer

class PagerTransformer(val layoutManager: LinearLayoutManager) : ViewPager2.OnPageChangeCallback() {
	
	var pageTransformer: ViewPager2.PageTransformer? = null
	override fun onPageScrollStateChanged(newState: Int) {}
	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
		val transform: ViewPager2.PageTransformer = pageTransformer ?: return
		val scrollEventAdapter = -positionOffset
		var i = 0
		while (true) {
			if (i >= layoutManager.childCount) return
			val view: View = layoutManager.getChildAt(i) ?: break
			// At position 3 with offset 0.25, the page at adapter position 4 gets d = 0.75.
			val d: Float = layoutManager.getPosition(view) - position + scrollEventAdapter
			val transformer = transform as ScalingPageTransformer
			// Assumes each page's grandparent is the ViewPager2.
			val parent: ViewParent = view.parent.parent
			val pager = parent as ViewPager2
			// With peekOffset 20 and pageMargin 10, d = 0.75 gives -37.5 px; the scale 1 - 0.75 =
			// 0.25 is then raised to minScale if smaller.
			val translation = -(transformer.peekOffset * 2 + transformer.pageMargin) * d
			if (pager.orientation == 0) {
				if (pager.layoutDirection == 1) {
					view.translationX = -translation
				} else {
					view.translationX = translation
					val scale = 1 - Math.abs(d)
					val clamped = Math.max(transformer.minScale, scale)
					view.scaleY = clamped
					view.scaleX = clamped
				}
			} else {
				view.translationY = translation
			}
			++i
		}
		// Reached only when a child index below childCount returns null.
		throw java.lang.IllegalStateException("LayoutManager returned a null child at pos $i/${layoutManager.childCount} while transforming pages".toString())
	}
	
	override fun onPageSelected(position: Int) {}
}
