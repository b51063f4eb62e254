package app.datetime.picker

import app.parking3.ParkingDurationFragment
import app.ui.binding.NumberPickerBinding
import android.widget.NumberPicker.OnValueChangeListener as PickerCallback
import android.widget.NumberPicker.OnScrollListener as ScrollStateCallback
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
    override fun onScrollStateChange(view: android.widget.NumberPicker, scrollState: Int) {
        (adjuster.onChangeListener as BrireZaStayAdjuster?)?.let { stayAdjuster ->
            (stayAdjuster.onDurationChangeListener as ParkingDurationFragment?)?.setAdjusting(true)
            stayAdjuster.timer?.cancel()
        }
        adjuster.timer?.cancel()
        if (scrollState == 0) adjuster.scheduleChange(binding.picker.value)
    }

    /**
     * A tap on the picker's arrows changes the value without a scroll; it is applied after the
     * same delay, and a later change or scroll cancels it.
     */
    override fun onValueChange(picker: android.widget.NumberPicker, oldVal: Int, newVal: Int) {
        adjuster.timer?.cancel()
        adjuster.scheduleChange(newVal)
    }
}
