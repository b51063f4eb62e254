/*
 * Lists recent tags. onViewCreated binds four required child views. onStart attaches the layout
 * manager, an adapter, a scroll listener and two click listeners. FetchTagListLambda appends later
 * batches. The view model's recentTags and the adapter's own copy of that list are kept in step by
 * appending to both. canAddTag is recomputed against a limit of 5.
 */
package app.parking.offstreet

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.ui.view.BrireZaCell
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import app.flow2.BrireZaViewModel
import app.homeactions.ActionHandler
import app.network.BaseFragment
import app.network.SelectionAdapter
import app.network3.BrireZaApi
import app.network3.BrireZaApi2
import androidx.viewbinding.ViewBindings as ChildViewFinder

class BrireZaListFragment : BaseFragment(2131492911) {
    var binding: BrireZaListBinding? = null
    lateinit var userAuthParkingApi: BrireZaApi2
    @JvmField var viewModelHolder: BrireZaApi? = null
    var adapter: SelectionAdapter? = null
    var isLoading: Boolean = false
    var canAddTag: Boolean = false
    /**
     * Starts at 1 and is incremented before each fetch, so the first fetch sends 2 as its second
     * argument.
     */
    var requestCounter: Int = 1
    val viewModelProperty by viewModels<BrireZaViewModel> { viewModelFactory }
    val layoutManager = LinearLayoutManager(context)
    /**
     * The listener is created once, which lets onStart remove this same instance before adding it
     * again. Repeated onStart calls therefore leave exactly one registration.
     */
    val scrollListener = TagListScrollListener(this, 1)

    fun getViewModel(): BrireZaViewModel {
        return viewModelProperty
    }

    /**
     * Injection runs before super.onAttach, so injected members such as userAuthParkingApi are set
     * before any base-class attach logic.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()

        showProgress(false)

        adapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()

        (binding!!.recyclerView as RecyclerView).layoutManager = layoutManager

        // Example: 4 recent tags gives true and 5 gives false.
        canAddTag = getViewModel().recentTags.size < 5

        // The adapter receives a copy of recentTags. Later additions must go into both lists,
        // which is what the fetch code does.
        adapter = SelectionAdapter(
            this, ArrayList(getViewModel().recentTags), ActionHandler(this, 4),2

        )

        (binding!!.recyclerView as RecyclerView).adapter = adapter

        (binding!!.recyclerView as RecyclerView).removeOnScrollListener(scrollListener)
        (binding!!.recyclerView as RecyclerView).addOnScrollListener(scrollListener)

        (binding!!.addButton as MaterialButton).setOnClickListener(
            BrireZaClickListener(
                this,
                0
            )
        )
        (binding!!.tagCell as BrireZaCell).setOnClickListener(
            BrireZaClickListener(
                this,
                1
            )
        )
    }

    /**
     * The IDs are checked in order, and missingId always holds the last ID tried. If any view is
     * absent, the exception therefore names the first missing one. The fourth view is checked but
     * not passed to the binding.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        var missingId = 2131296408
        val res = ChildViewFinder.findChildViewById<View>(view, 2131296408) as BrireZaCell?
        if (res != null) {
            missingId = 2131296449
            val res2 = ChildViewFinder.findChildViewById<View>(view, 2131296449) as MaterialButton?
            if (res2 != null) {
                missingId = 2131297159
                val res3 = ChildViewFinder.findChildViewById<View>(view, 2131297159) as RecyclerView?
                if (res3 != null) {
                    missingId = 2131297564
                    if (ChildViewFinder.findChildViewById<View>(view, 2131297564) as AppCompatTextView? != null) {
                        binding = BrireZaListBinding(
                            view as RelativeLayout, res, res2, res3, 10
                        )
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
