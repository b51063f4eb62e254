package app.bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip

/**
 * An included map block with a filter chip over it: its layout and the [chip]. [kind] is the
 * layout's number among the bindings of this shape (23, the car park locations map).
 */
class ChipBarBinding(
    val kind: Int,
    val rootView: ConstraintLayout,
    val chip: Chip
) : ViewBinding {
    override fun getRoot(): View = rootView
}
