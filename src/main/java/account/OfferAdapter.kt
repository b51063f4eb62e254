/*
 * Shows Offer items in a RecyclerView, one BrireZaCell per row, and updates rows through
 * Offer.diffUtil. Each bound cell gets the offer's title, its new flag, and an icon URL passed
 * through Utils2.densityFileName with the cell's context.
 */
package account

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import com.belrimex.brireza.models.Offer
import com.belrimex.brireza.ui.view.BrireZaCell
import app.ui.common.Utils2
import app.parking.callbacks.DispatchingClickListener
import app.map2.OfferClickHandler

class OfferAdapter(val clickListener: OfferClickHandler): ListAdapter<Offer, OfferViewHolder>(Offer.diffUtil) {
    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val offer = getItem(position)
        val cell = holder.cell
        cell.setLabel(offer.settingsTitle)
        cell.setDrawableStartUrl(Utils2.densityFileName(cell.context, offer.settingsIconUrl))
        cell.setNew(offer.isNew)
        // A fresh listener is set on every bind, so a recycled cell dispatches only the offer it
        // now shows.
        cell.setOnClickListener(DispatchingClickListener(3, holder.adapter, offer))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val cell = BrireZaCell(parent.context, null, 6)
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
        cell.layoutParams = LinearLayout.LayoutParams(-1, -2)
        return OfferViewHolder(this, cell)
    }
}
