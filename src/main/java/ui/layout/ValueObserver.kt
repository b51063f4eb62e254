/*
 * Turns a modifier-local value into a callback. Each time the modifier locals are updated, it
 * reads the current value and calls onValueChanged only when that value differs from the one seen
 * last.
 */
package ui.layout

import androidx.compose.foundation.layout.WindowInsets as IntrinsicSize
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalReadScope

/**
 * Calls [onValueChanged] whenever the [IntrinsicSize] read from
 * [ModifierLocalKeys.LayoutDirectionKey] differs from the last one seen.
 */
class ValueObserver(
    val onValueChanged: (IntrinsicSize?) -> Unit
) : ModifierLocalConsumer {
    /**
     * Starts as null, so a first reading of null fires nothing, while a first non-null value does
     * fire.
     */
    var lastValue: IntrinsicSize? = null

    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        with(scope) {
            // The cast throws ClassCastException if the key holds a non-null value of some other
            // type.
            val newValue = ModifierLocalKeys.LayoutDirectionKey.current as IntrinsicSize?
            if (newValue != lastValue) {
                lastValue = newValue
                onValueChanged(newValue)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ValueObserver) {
            return false
        }
        // Equality is identity of the callback, consistent with hashCode; two observers wrapping
        // the same lambda instance compare equal whatever their lastValue.
        return other.onValueChanged === onValueChanged
    }

    override fun hashCode(): Int = onValueChanged.hashCode()
}
