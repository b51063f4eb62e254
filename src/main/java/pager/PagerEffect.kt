package pager

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Page transformers of the app's pagers, selected by [kind]. Kind 1 (the onboarding pager) fades a
 * page with its distance from the centre and slides its content a little slower than the page, so
 * the pages cross-fade as they are swiped. Any other kind leaves the pages as they are.
 */
class PagerEffect(private val kind: Int) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        when (kind) {
            1 -> {
                if (position <= -1f || position >= 1f) {
                    page.alpha = 0f
                } else {
                    page.alpha = 1f - abs(position)
                    page.translationX = -position * page.width / 4f
                }
            }
            else -> {
                page.alpha = 1f
                page.translationX = 0f
            }
        }
    }
}
