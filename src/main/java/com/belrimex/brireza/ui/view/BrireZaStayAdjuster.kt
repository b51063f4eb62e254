/*
 * Combines an hours picker and a minutes picker into one stay length in minutes, bounded by
 * minStay and maxStay. This view is the TimeChangeListener of both pickers. validateDuration snaps
 * a total that is out of range back to the nearest bound and reports it. Otherwise it schedules a
 * DurationCheckTask 500 ms later, cancelling any earlier one.
 */
package com.belrimex.brireza.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TimeAdjusterBinding
import java.util.Timer
import app.datetime.picker.DurationChangeListener
import app.datetime.picker.DurationCheckTask
import app.datetime.picker.TimeChangeListener

class BrireZaStayAdjuster @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0), TimeChangeListener {

    companion object {

        private const val ZERO = 0
    }

    private val binding by lazy { TimeAdjusterBinding.inflate(LayoutInflater.from(context), this, true) }

    var timer: Timer? = null
    var maxStay: Int = ZERO
        set(value) {
            field = value

            // For example, 150 gives an hours limit of 2 and a minutes limit of 59, while 45 gives
            // 0 and 45.
            val hours = value / 60
            val minutes = if (value >= 60) 59 else value

            with(binding) {
                adjusterHours.setMax(hours)
                adjusterMinutes.setMax(minutes)
            }
        }

    var minStay: Int = ZERO
        set(value) {
            field = value

            // For example, 90 sets the hours minimum and amount to 1 and minutes to 0, while 30
            // leaves hours at 0 and sets minutes to 30. The minutes minimum stays 0, so lower
            // totals are caught only by validateDuration.
            val hours = value / 60
            val minutes = if (hours > 0) ZERO else value

            binding.adjusterHours.setMin(hours)

            with(binding) {
                adjusterMinutes.setMin(ZERO)
                adjusterMinutes.amount = minutes
                adjusterHours.amount = hours
            }
        }

    var onDurationChangeListener: DurationChangeListener? = null

    init {
        with(binding) {
            adjusterHours.onChangeListener = this@BrireZaStayAdjuster
            adjusterMinutes.onChangeListener = this@BrireZaStayAdjuster
        }
    }

    private fun setTimeWithAnimation(seconds: Int) {
        // The argument is a total in minutes here, so 135 gives 15 minutes and 2 hours.
        val minutes = seconds % 60
        val hours = seconds / 60

        with(binding) {
            adjusterMinutes.setAmountWithAnimation(minutes)
            adjusterHours.setAmountWithAnimation(hours)
        }
    }

	fun validateDuration() {
        // Cancelling the previous Timer drops its pending check, so rapid calls leave only the
        // last one.
        timer?.cancel()

		if (getDuration() < minStay) {
            setTimeWithAnimation(minStay)

			onDurationChangeListener?.validateStayMinutes(getDuration())
		} else if (getDuration() > maxStay) {
            setTimeWithAnimation(maxStay)

			onDurationChangeListener?.validateStayMinutes(getDuration())
		} else {
			Timer().also { timer = it }.schedule(DurationCheckTask(this), 500)
		}
	}

	val adjusterHours: BrireZaTimeAdjuster
		get() = binding.adjusterHours

	val adjusterMinutes: BrireZaTimeAdjuster
		get() = binding.adjusterMinutes

	/**
	 * Sums the getMinutes of both pickers; the hours picker scales by 60 only when its type is
	 * "hours", so 2 and 15 give 135.
	 */
	fun getDuration(): Int {
		val minutes = binding.adjusterMinutes.getMinutes()
		val hours = binding.adjusterHours.getMinutes()
		return hours + minutes
    }
}
