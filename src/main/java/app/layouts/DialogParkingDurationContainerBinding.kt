package app.layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.R

/**
 * Small bindings of one shape, a root and one view, told apart by [kind]:
 * - 20: the parking-duration dialog: its [header];
 * - 24: the duration row of the parking-stay screen: its [durationLabel];
 * - 25: the info box of the submit-photo screen: its [titleText];
 * - 26: a top-up amount or threshold row, made by [inflate]: the row is a single text view, which
 *   is both [root] and [valueText].
 */
class DialogParkingDurationContainerBinding(
    @JvmField val kind: Int,
    @JvmField val root: View,
    @JvmField val child: View
) : ViewBinding {

    override fun getRoot(): View = root

    val header: View
        get() = child

    val durationLabel: View
        get() = child

    val titleText: View
        get() = child

    val valueText: View
        get() = child

    /** The layout the binding was made from, for the loading overlay that is shown or hidden. */
    val container: View
        get() = root

    companion object {

        /** Inflates one top-up option row into [parent] without attaching it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): DialogParkingDurationContainerBinding {
            val row = inflater.inflate(R.layout.item_top_up_option, parent, false)
                ?: throw NullPointerException("rootView")
            return DialogParkingDurationContainerBinding(26, row, row)
        }
    }
}
