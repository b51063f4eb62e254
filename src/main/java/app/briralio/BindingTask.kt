package app.briralio

import com.belrimex.brireza.databinding.FragmentCarParksBinding
import mapmodel.MapMarker

/**
 * Work on the car park map's views, posted so it runs after the pending layout pass
 * (StateHandlerFunction 1). Kind 1: once loading changed, the car park list starts again at its
 * first car park and its page indicator with it.
 */
class BindingTask(private val binding: FragmentCarParksBinding, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                binding.briraLioList.scrollToPosition(0)
                binding.pageIndicator.selection = 0
            }

            else -> throw IllegalArgumentException("Unknown binding task $kind")
        }
    }
}

/** The id of a car park marker: the tag BriraLioFragment gives it (BriraLioFragment.markerIdOf). */
fun MapMarker.markerId(): String? = tag as? String
