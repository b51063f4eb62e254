/*
 * Runnable that calls fullScroll on the car-parks scroll view with one fixed direction argument,
 * the same for every targetId.
 */
package app.briralio

import com.belrimex.brireza.databinding.FragmentCarParksBinding as MainPagerBinding

class ScrollToTopRunnable(
    binding: MainPagerBinding,
    targetId: Int
) : Runnable {

    private val binding = binding
    private val targetId = targetId

    override fun run() {
        when (targetId) {
            0 -> binding.scrollView.fullScroll(33)
            else -> binding.scrollView.fullScroll(33)
        }
    }
}
