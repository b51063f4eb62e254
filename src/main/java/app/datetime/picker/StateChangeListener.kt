/*
 * Whenever a NumberPicker in DateTimePickerFragment reports scroll state 0, this calls clampToNow.
 * Every action value behaves the same way.
 */
package app.datetime.picker

import com.shawnlin.numberpicker.NumberPicker

class StateChangeListener(
    val owner: DateTimePickerFragment,
    val action: Int
) : NumberPicker.OnScrollListener {

    override fun onScrollStateChange(view: NumberPicker, state: Int) {
        when (action) {
            0 -> if (state == 0) owner.clampToNow()
            1 -> if (state == 0) owner.clampToNow()
            else -> if (state == 0) owner.clampToNow()
        }
    }
}
