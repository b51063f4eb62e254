/*
 * A bottom sheet that lists the constructor's countries and offers a search box. onCreateView
 * inflates the layout, resolves its four views into binding and sets a show listener on the
 * dialog. onViewCreated sets the search card's visibility from searchCardVisible and gives the
 * recycler a divider, a linear layout and the adapter assigned beforehand. It also wires the close
 * button to ClickRouter and the search view to CountryQueryListener. The refresh method redraws
 * the list and closes the sheet.
 */
package app.datetime.picker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.carpark.ClickRouter
import com.belrimex.brireza.databinding.DialogCountryListBinding as MapLayerDao
import app.country.Country
import app.mobility.detail.DialogShowListener
import app.parking.UiCallback
import app.country.CountryListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belrimex.brireza.R
import kotlinx.coroutines.CoroutineScope

class ZalreLorListFragment(
    val items: ArrayList<Country>
) : BottomSheetDialogFragment() {

    /**
     * Work launched here runs on the IO dispatcher. The SupervisorJob keeps one failed child from
     * cancelling its siblings.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Set in onCreateView and cleared in onDestroyView. Each binding!! assumes the view currently
     * exists.
     */
    var binding: MapLayerDao? = null
    /**
     * Must be assigned before onViewCreated, because the recycler takes whatever value is here at
     * that point. Assigning it later doesn't reach the recycler, and null leaves the list empty.
     */
    var adapter: CountryListAdapter? = null
    /**
     * Read only in onViewCreated, so changing it after the view exists doesn't show or hide the
     * card.
     */
    var searchCardVisible = false
    var tooltip: UiCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which happens after onCreate.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.ValetThemeRadius
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_country_list, container, false)
        val button = ViewBindings.findChildViewById<ImageButton>(view, R.id.ib_close)
            ?: missingView(view, R.id.ib_close)
        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: missingView(view, R.id.recycler_view)
        val searchView = ViewBindings.findChildViewById<SearchView>(view, R.id.search_view)
            ?: missingView(view, R.id.search_view)
        val card = ViewBindings.findChildViewById<CardView>(view, R.id.search_view_card)
            ?: missingView(view, R.id.search_view_card)
        val binding = MapLayerDao(view as LinearLayout, button, recycler, searchView, card, 26)
        this.binding = binding
        // For a fragment shown as a dialog, the dialog already exists when onCreateView runs.
        // BottomSheetDialogFragment creates a BottomSheetDialog, so the cast holds.
        dialog?.let {
            it.setOnShowListener(
                DialogShowListener(
                    target = it as BottomSheetDialog,
                    kind = 3
                )
            )
        }

        return binding.root as LinearLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so none outlive the view.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val binding = binding!!

        (binding.card as CardView).isVisible = searchCardVisible

        (binding.recycler as RecyclerView).run {
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )

            layoutManager = LinearLayoutManager(context)
            // The label picks the fragment's adapter, not the RecyclerView's own adapter property
            // being assigned.
            adapter = this@ZalreLorListFragment.adapter
        }

        (binding.button as ImageButton).setOnClickListener(ClickRouter(this, 8))
        (binding.searchView as SearchView).setOnQueryTextListener(CountryQueryListener(this))
    }

    /** A country was picked: the list is redrawn and the sheet closes. */
    fun refresh() {
        // Allowing state loss keeps the dismiss from throwing if the host's state has already been
        // saved.
        adapter?.notifyDataSetChanged()
        dismissAllowingStateLoss()
    }

    /**
     * Throws with the resource name of the absent ID, ending onCreateView before binding is set.
     */
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
}
