package app.parking3

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Two small bindings of one shape, told apart by [kind]:
 * - 15: the vehicle choice of ParkingFleetFragment: [root] the layout, [primaryView] the back
 *   button, [secondaryView] the vehicle list;
 * - 16: the reminder include that phone-only users see on the duration screen: [root] the
 *   include, [primaryView] its toggle group (reminder to the inbox or by text message),
 *   [secondaryView] its label, coloured as an error while no choice is made.
 */
class OptionRowBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val primaryView: View,
    @JvmField val secondaryView: View,
    @JvmField val kind: Int,
    // The flag only tells this constructor apart from others of the same shape.
    flag: Boolean
) : ViewBinding {

    override fun getRoot(): View = root

    /** The back button (kind 15). */
    val backButton: View
        get() = primaryView

    /** The vehicle list (kind 15). */
    val vehicleList: RecyclerView
        get() = secondaryView as RecyclerView
}
