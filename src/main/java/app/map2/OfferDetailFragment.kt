/*
 * Shows one offer in a bottom-sheet dialog. The view-model factory, list adapter and offer id come
 * lazily from OffersFragmentSupplier with kinds 0, 1 and 2, each computed on first access and then
 * cached. Once the view exists, the sheet is expanded, offerSelection is collected into
 * processState, and an OfferClicked action is sent for the id. When an OfferLoaded carrying an
 * offer arrives, showOffer swaps the list for the detail view. binding is only valid between
 * onCreateView and onDestroyView, so every binding!! access must stay inside that window.
 */
package app.map2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Offer
import com.belrimex.brireza.ui.home.offers.model.OfferRedeemState
import com.belrimex.brireza.ui.view.OfferDetailView
import account.OfferAdapter as OfferItemsAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseDialogFragment
import androidx.viewbinding.ViewBindings
import utils.LifecycleFlows
import dagger.android.support.AndroidSupportInjection
import app.offers.OfferClicked
import com.belrimex.brireza.databinding.DialogOfferDetailBinding
import app.network.BaseViewModel
import app.viewmodel.ViewModelFactory
import app.map2.OffersFragmentSupplier as OfferDetailProviders

class OfferDetailFragment : BaseDialogFragment() {

    lateinit var viewModelFactory: ViewModelFactory

    var binding: DialogOfferDetailBinding? = null

    @Suppress("UNCHECKED_CAST")
    val offersViewModel: OffersViewModel by viewModels(
        factoryProducer = OfferDetailProviders(this, 0) as () -> ViewModelProvider.Factory
    )
    private val offersAdapter by lazy(OfferDetailProviders(this, 1))
    val offerId by lazy(OfferDetailProviders(this, 2))

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so injected members are set before the base class
        // does its attach work.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built in onCreateDialog for the style to take
        // effect.
        setStyle(STYLE_NO_TITLE, 2132017467)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_offer_detail, container, false)
        // Bind the layout's views; the first one that is missing is reported.
        var missingId = 2131297161
        val recyclerView = ViewBindings.findChildViewById(view, 2131297161) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131297350
            val subtitle = ViewBindings.findChildViewById(view, 2131297350) as TextView?
            if (subtitle != null) {
                missingId = 2131297436
                val title = ViewBindings.findChildViewById(view, 2131297436) as TextView?
                if (title != null) {
                    missingId = 2131297654
                    val offerDetail = ViewBindings.findChildViewById(view, 2131297654) as OfferDetailView?
                    if (offerDetail != null) {
                        val root = view as ScrollView
                        binding = DialogOfferDetailBinding(root, recyclerView, subtitle, title, offerDetail)
                        return root
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the error
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, which the fragment itself
        // may outlive.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the dialog or the sheet container is absent, the sheet state is left as it is.
        dialog?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.let { sheet ->
            BottomSheetBehavior.from(sheet).run {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        LifecycleFlows.collect(this, offersViewModel.offerSelection, ::processState)
        (offerId as Int?)?.let { offersViewModel.handleAction(OfferClicked(it)) }

        binding!!.recyclerView.run {
            adapter = offersAdapter as OfferItemsAdapter
            layoutManager = LinearLayoutManager(this@OfferDetailFragment.context)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(OfferDetailKeyListener(this@OfferDetailFragment))
        }

    private fun processState(state: OfferState) {
        (state as? OfferLoaded)?.offer?.let {
            showOffer(it)
        }
    }

    fun showOffer(offer: Offer) {
        binding!!.apply {
            title.text = offer.mapTitle
            // Hiding the list and showing the detail view switches the sheet from list mode to
            // single-offer mode.
            recyclerView.visibility = View.GONE
            offerDetail.visibility = View.VISIBLE
            offerDetail.setOffer(offer)
            // Redeem taps are routed to OfferClickHandler with kind 1.
            offerDetail.setOnRedeemOfferClickListener(OfferClickHandler(this@OfferDetailFragment, 1))
        }
    }
}
