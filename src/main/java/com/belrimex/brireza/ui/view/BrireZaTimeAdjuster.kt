/*
 * Wraps one picker with a unit label and a type read from XML, and reports value changes to
 * onChangeListener through a ValueChangeTask. scheduleChange debounces these reports: each change
 * cancels the previous Timer and schedules a new task 250 ms later, so only the last value in a
 * burst is delivered. getMinutes turns the picker value into minutes according to type.
 */
package com.belrimex.brireza.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.NumberPickerBinding
import java.util.Timer
import app.datetime.picker.TimeAdjusterListener
import app.datetime.picker.TimeChangeListener
import app.datetime.picker.ValueChangeTask
import app.ui.styles.StyleableAttrs

class BrireZaTimeAdjuster @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {

    companion object {

        private const val ZERO = 0
    }

    private val binding by lazy { NumberPickerBinding.inflate(LayoutInflater.from(context), this, true) }

    var timer: Timer? = null
    var onChangeListener: TimeChangeListener? = null
    var type: CharSequence? = ""

    init {
        context.obtainStyledAttributes(attrs, StyleableAttrs.BrireZaTimeAdjuster, ZERO, ZERO).apply {
            val suffixText = getText(0)

            type = getText(1)

            recycle()

            with(binding) {
                unitText.text = suffixText
                picker.apply {
                    wrapSelectorWheel = false
                    // Separate TimeAdjusterListener instances handle scrolling and value changes,
                    // and each one receives this view and its binding.
                    setOnScrollListener(TimeAdjusterListener(this@BrireZaTimeAdjuster, binding))
                    setOnValueChangedListener(TimeAdjusterListener(this@BrireZaTimeAdjuster, binding))
                }
            }
        }
    }

	fun scheduleChange(newValue: Int) {
		timer?.cancel()
		// For example, if the values 3, 4 and 5 are set within 250 ms, only 5 is delivered.
		Timer().also { timer = it }.schedule(ValueChangeTask(this, newValue), 250)
	}

    var amount: Int
        get() = binding.picker.value
        set(value) {
            binding.picker.value = value
            // Schedules the value the picker holds after the assignment.
            scheduleChange(binding.picker.value)
        }

    fun getMinutes(): Int {
        val value = amount

        return if (type == "hours") value * 60
        else value
    }

    fun setAmountWithAnimation(amount: Int) {
        binding.picker.smoothScrollToPosition(amount)
        scheduleChange(amount)
    }

    fun setMax(max: Int) {
        val current = binding.picker.maxValue

        if (current != max) {
            val value = binding.picker.value

            binding.picker.apply {
                maxValue = max
                // Clamps the current value to the new maximum, so 45 with a maximum of 30 becomes
                // 30.
                this.value = if (value <= max) value else max
            }
        }
        // Applied again after each range change so that wrapping stays off.
        binding.picker.wrapSelectorWheel = false
    }

    fun setMin(min: Int) {
        val value = binding.picker.value

        binding.picker.apply {
            minValue = min
            this.value = value
        }
        binding.picker.wrapSelectorWheel = false
    }
}
