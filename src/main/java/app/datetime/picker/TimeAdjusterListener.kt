package app.datetime.picker

import app.parking3.ParkingDurationFragment
import app.ui.binding.NumberPickerBinding
import app.widget.PickerCallback
import app.widget.ScrollStateCallback
import com.belrimex.brireza.ui.view.BrireZaStayAdjuster
import com.belrimex.brireza.ui.view.BrireZaTimeAdjuster

/**
 * Listens to scroll state changes on the picker in the given binding.
 */
class TimeAdjusterListener(
    val adjuster: BrireZaTimeAdjuster,
    val binding: NumberPickerBinding
) : ScrollStateCallback, PickerCallback {

    /**
     * Any state change cancels both pending timers and flags the duration fragment as adjusting.
     * The value is applied only at state 0.
     */
    override fun onScrollStateChange(scrollState: Int) {
        (adjuster.adjusterListener as BrireZaStayAdjuster?)?.let { stayAdjuster ->
            (stayAdjuster.stayListener as ParkingDurationFragment?)?.setAdjusting(true)
            stayAdjuster.timer?.cancel()
        }
        adjuster.timer?.cancel()
        if (scrollState == 0) adjuster.applyValue(binding.picker.value)
    }
}
