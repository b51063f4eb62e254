/*
 * Lists nearby zones so the user can choose an authority. onViewCreated binds the header, list and
 * title and posts a runnable to the list. onStart wires the header cancel button, and onResume
 * fills the list from nearbyZones in the activity-scoped TravelViewModel. binding is nullable and
 * lives from onViewCreated to onDestroyView, so onStart and onResume rely on it having been set.
 */
package com.belrimex.brireza.ui.parking

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carpark.ClickRouter
import app.carpark.MultiTypeListAdapter
import authority.ParkingChooseAuthorityBinding
import app.network.BaseFragment
import app.unlock.scanner.DispatchRunnable
import androidx.viewbinding.ViewBindings as ViewLookup
import dagger.android.support.AndroidSupportInjection
import app.parking.nav.TravelViewModel
import com.belrimex.brireza.ui.view.ParkingHeaderView

class ParkingChooseAuthorityFragment : BaseFragment(2131493007) {
    val viewModel: TravelViewModel by activityViewModels(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    var binding: ParkingChooseAuthorityBinding? = null

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view references; any binding!! before the next
        // onViewCreated would throw.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        with(binding!!) {
            with(list) {
                setLayoutManager(LinearLayoutManager(this.context))
                // A null nearbyZones value yields an empty list, and the copy gives the adapter
                // its own ArrayList rather than the list held by the view model.
                val data = ArrayList(viewModel.nearbyZones.value.orEmpty())
                adapter = MultiTypeListAdapter(this@ParkingChooseAuthorityFragment, data)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        with(binding!!) {
            with(header.btnCancel) {
                setOnClickListener(ClickRouter(this@ParkingChooseAuthorityFragment, 24))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layout = view as ConstraintLayout
        // id tracks the view being looked up so the exception below names the first missing one.
        var id = 2131297085
        val header = ViewLookup.findChildViewById<ParkingHeaderView>(view, 2131297085)
        if (header != null) {
            id = 2131297163
            val list = ViewLookup.findChildViewById<RecyclerView>(view, 2131297163)
            if (list != null) {
                id = 2131297609
                val title = ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297609)
                if (title != null) {
                    binding = ParkingChooseAuthorityBinding(layout, header, list, title, 13)
                    // Posting defers the runnable to a later turn of the main thread, after
                    // binding has been assigned.
                    list.post(DispatchRunnable(this, 17))
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
