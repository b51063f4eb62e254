package account

import androidx.recyclerview.widget.RecyclerView
import com.belrimex.brireza.ui.view.BrireZaCell

/**
 * One offer in the account tab's offers list: a cell with the offer's title, icon and "new"
 * badge; adapter is the list it belongs to.
 */
class OfferViewHolder(val adapter: OfferAdapter, val cell: BrireZaCell) : RecyclerView.ViewHolder(cell)
