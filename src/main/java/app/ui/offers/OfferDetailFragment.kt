/*
 * Bottom-sheet dialog that shows one offer in detail: the offer card with its redeem button, a
 * close button, and the list of the offer's locations. The offer is read from the fragment
 * arguments. onCreateView only inflates and validates the layout into binding. onViewCreated wires
 * the card, the close button and a LocationAdapter, then collects the view model's offer
 * selection. The binding exists only between onCreateView and onDestroyView, so any callback that
 * dereferences it with !! must not run outside that window.
 */
package app.ui.offers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.carpark.ClickRouter
import viewmodels.LazyViewModel
import app.ui.offers.OfferDetailBinding as OfferDao
import app.map2.OffersViewModel
import app.mobility.detail.DialogShowListener
import app.parking.callbacks.SwitchedFunction0
import app.zalrelor.ui2.FlowCollector
import androidx.viewbinding.ViewBindings as ViewFinder
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import clicks.OfferClickListener
import com.belrimex.brireza.ui.home.offers.model.OfferWithLocations
import com.belrimex.brireza.ui.view.OfferDetailView
import producers.OwnerProducer
import com.google.android.material.bottomsheet.BottomSheetDialog as BaseDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseDialogFragment
import app.viewmodel.ViewModelFactory

class OfferDetailFragment : BaseDialogFragment() {
    /**
     * Reading this lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Non-null only between a successful onCreateView and onDestroyView. Every use below asserts
     * it with !!.
     */
    var binding: OfferDao? = null
    /**
     * The view model is created on the first read of value, not at construction. The init block
     * only wires up its producers.
     */
    val viewModel: LazyViewModel<OffersViewModel>

    init {
        val factoryProducer = SwitchedFunction0(this, 22)
        val ownerProducer = OwnerProducer(this, 11)
        // The owner is computed lazily without synchronization (LazyThreadSafetyMode.NONE), so it
        // must be accessed from one thread only.
        val owner = lazy(LazyThreadSafetyMode.NONE, OwnerProducer(ownerProducer, 12))
        val reference = OffersViewModel::class
        // One lazy owner feeds both suppliers: code 0 returns its viewModelStore, and code 1
        // returns its default creation extras, or the empty extras if it has no default factory.
        val storeProducer = ViewModelStoreSupplier(owner, 0)
        val extrasProducer = ViewModelStoreSupplier(owner, 1)
        viewModel = LazyViewModel(reference, storeProducer, factoryProducer, extrasProducer)
    }

    override fun onAttach(context: Context) {
        // Dagger member injection runs here, ahead of super.onAttach, so injected fields are set
        // before any later lifecycle callback.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131493002, container, false)
        // Same pattern as the adapters: six views are checked in order, and the exception names
        // the first ID that is missing.
        var missingId = 2131296581
        val offerDetail = ViewFinder.findChildViewById(view, 2131296581) as OfferDetailView?
        if (offerDetail != null) {
            missingId = 2131296582
            if ((ViewFinder.findChildViewById(view, 2131296582) as ConstraintLayout?) != null) {
                missingId = 2131296878
                val closeButton = ViewFinder.findChildViewById(view, 2131296878) as AppCompatImageView?
                if (closeButton != null) {
                    missingId = 2131297160
                    val itemsRecycler = ViewFinder.findChildViewById(view, 2131297160) as RecyclerView?
                    if (itemsRecycler != null) {
                        missingId = 2131297485
                        if ((ViewFinder.findChildViewById(view, 2131297485) as AppCompatTextView?) != null) {
                            missingId = 2131297486
                            if ((ViewFinder.findChildViewById(view, 2131297486) as AppCompatTextView?) != null) {
                                // Only the root, the offer detail view, the close button and the
                                // recycler are kept in the binding. The other checked views must
                                // exist but are not stored.
                                binding = OfferDao(view as LinearLayoutCompat, offerDetail, closeButton, itemsRecycler, 12)

                                // dialog can be null, for example when the fragment is not shown
                                // as a dialog, and then no show listener is installed.
                                val d = dialog
                                if (d != null) {
                                    val baseDialog = d as BaseDialog
                                    baseDialog.setOnShowListener(
                                        DialogShowListener(
                                            baseDialog,
                                            3,
                                        ),
                                    )
                                }

                                return binding!!.root as LinearLayoutCompat
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the views. Later
        // !! dereferences would then throw NullPointerException.
        this.binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // requireArguments throws IllegalStateException when no bundle was set. A missing or null
        // offer also ends setup with IllegalStateException through error.
        val offerWithLocations =
            requireArguments().getParcelable<OfferWithLocations>("arg_offer_with_location")
                ?: error(OfferDetailFragment::class.java.simpleName + "  is missing arguments")

        (binding!!.offerDetail as OfferDetailView).setOffer(offerWithLocations.offer)
        (binding!!.offerDetail as OfferDetailView).setOnRedeemOfferClickListener(
            OfferClickListener(
                2,
                this,
                offerWithLocations,
            ),
        )

        (binding!!.closeButton as AppCompatImageView).setOnClickListener(ClickRouter(this, 16))

        // Type 1 sends the adapter's callback down the location confirmation path,
        // confirmOpenLocation.
        val adapter = LocationAdapter(OfferDetailCallback(this, 1))
        (binding!!.itemsRecycler as RecyclerView).adapter = adapter
        (binding!!.itemsRecycler as RecyclerView).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // submitList diffs against the previous list with ItemDiffCallback code 0, and the diff
        // runs off the main thread.
        adapter.submitList(offerWithLocations.locations)

        // Each redeem state emitted by getOfferSelection is handled by OfferDetailCallback type 0,
        // which needs binding to be non-null whenever it runs.
        FlowCollector.collect(this, (viewModel.value as OffersViewModel).getOfferSelection(), OfferDetailCallback(this, 0))
    }
}
