package app.parking.offstreet

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.ui.view.BrireZaCell
import com.belrimex.brireza.ui.view.OffStreetParkingCardView

/**
 * Views of OffStreetParkingSelectFragment's layout: the car park locations [tagCell], the two
 * choice cards ([existingTagCard], [newTagCard]), the [subtitleText], [titleText] and the warning
 * [footerText].
 */
class OffStreetParkingSelectBinding(
    val rootView: ScrollView,
    val tagCell: BrireZaCell,
    val existingTagCard: OffStreetParkingCardView,
    val newTagCard: OffStreetParkingCardView,
    val subtitleText: AppCompatTextView,
    val titleText: AppCompatTextView,
    val footerText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
