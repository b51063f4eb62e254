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

    // The same binding class holds the pitstop screen (fragment_pitstop, kind 14): the action
    // button, the bike snapshot, the bike id, the pitstop timer, the header message and the
    // included title bar that doubles as the loading banner (app.ui.links.UiEventHandler 2, 3).
    val actionButton: Any get() = header
    val image: View get() = adjuster
    val titleText: View get() = overlay
    val timerText: View get() = durationText
    val messageText: Any get() = durationContainer
    val loadingOverlay: Any get() = cappedContainer

    override fun getRoot(): View = rootView
}
