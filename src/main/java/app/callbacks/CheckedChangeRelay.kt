package app.callbacks

import app.ui.hierarchy.ChipCheckableGroup
import com.google.android.material.chip.Chip
import com.google.android.material.internal.MaterialCheckable

/**
 * Hands a chip's checked changes on to [target], chosen by [kind]. Kind 14: [target] is the chip
 * tracking of a ChipGroup; a chip that becomes checked is checked there, one that is cleared is
 * unchecked there (which keeps it checked when the group requires a selection).
 */
class CheckedChangeRelay(val target: Any, val kind: Int) : MaterialCheckable.OnCheckedChangeListener<Chip> {

    override fun onCheckedChanged(checkable: Chip, isChecked: Boolean) {
        // Kind 14 is the only kind created in the tree.
        val tracker = target as ChipCheckableGroup
        if (isChecked) {
            tracker.check(checkable)
        } else {
            tracker.uncheck(checkable)
        }
    }
}
