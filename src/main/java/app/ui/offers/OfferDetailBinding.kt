package app.ui.offers

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Views of the offer detail sheet (layout 2131493002, [OfferDetailFragment]): [offerDetail] the
 * offer card (an OfferDetailView), [closeButton] and [itemsRecycler], the list of the offer's
 * locations. [kind] is the merged binding's kind (12 for this sheet).
 */
class OfferDetailBinding(
    private val rootView: View,
    @JvmField val offerDetail: Any?,
    @JvmField val closeButton: Any?,
    @JvmField val itemsRecycler: Any?,
    @JvmField val kind: Int,
) : ViewBinding {

    override fun getRoot(): View = rootView
}
