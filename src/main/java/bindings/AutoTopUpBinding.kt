package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of a screen with six views under a ConstraintLayout root, shared by two layouts:
 * - 13, the parking start screen (initial_story): start button ([firstView]), "or" card
 *   ([secondView]), status text ([thirdView]), loading text ([fourthView]), page indicator
 *   ([fifthView]) and vehicle pager ([sixthView]), also read as emptyVehicleCard, pageIndicator
 *   and vehiclePager;
 * - 0, the scan code screen: back button, flash button, graphic overlay, camera preview,
 *   instruction and toolbar, read through the names below.
 */
class AutoTopUpBinding(
    val rootView: ConstraintLayout,
    val firstView: View,
    val secondView: View,
    val thirdView: View,
    val fourthView: View,
    val fifthView: View,
    val sixthView: Any,
    val kind: Int = 0
) : ViewBinding {

    val emptyVehicleCard: View get() = secondView
    val pageIndicator: View get() = fifthView
    val vehiclePager: Any get() = sixthView
    val viewPager: Any get() = sixthView

    val backButton: View get() = firstView
    val flashButton: View get() = secondView
    val overlay: View get() = thirdView
    val previewView: View get() = fourthView
    val instruction: View get() = fifthView
    val toolbar: Any get() = sixthView

    override fun getRoot(): View = rootView
}
