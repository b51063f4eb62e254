package bindings

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.R

/**
 * Binding of a card with two lines of text, as the car park sheets show the selected vehicle:
 * [primaryView] its label, [secondaryView] its plate.
 */
class CardBinding(
    private val rootView: View,
    val primaryView: View,
    val secondaryView: View
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): CardBinding =
            CardBinding(view, view.findViewById(R.id.card_primary_text), view.findViewById(R.id.card_secondary_text))
    }
}
