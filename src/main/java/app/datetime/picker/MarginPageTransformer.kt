package app.datetime.picker

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.min

/**
 * Lays out the multi-day ticket cards so that the neighbours of the current card show beside it:
 * each card is shrunk towards pageScale as it moves away from the centre, and pulled in by the
 * start and end margins so that the next and previous cards peek in.
 */
class MarginPageTransformer : ViewPager2.PageTransformer {
    var pageScale: Float = 1f
    var marginStart: Int = 0
    var marginEnd: Int = 0

    override fun transformPage(page: View, position: Float) {
        val distance = min(abs(position), 1f)
        val scale = 1f - (1f - pageScale) * distance
        page.scaleX = scale
        page.scaleY = scale
        // Each neighbour is pulled towards the current card by the width it lost to the scale
        // and by the margins, so that its edge shows beside the current card.
        val pull = page.width * (1f - pageScale) / 2f + (marginStart + marginEnd) / 2f
        page.translationX = -position * pull
    }
}
