package app.bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Views of the stay screen (fragment_parking_stay, kind 12): the date header, the stay adjuster
 * with its overlay, the duration text, the duration row and the cap row.
 */
class ElmeLinBinding(
    val rootView: ConstraintLayout,
    val header: Any,
    val adjuster: View,
    val overlay: View,
    val durationText: View,
    val durationContainer: Any,
    val cappedContainer: Any,
    val kind: Int
) : ViewBinding {

    /** The header row, where the all-day parking switch shows its text. */
    val allDayParkingSection: Any get() = header

    override fun getRoot(): View = rootView
}
