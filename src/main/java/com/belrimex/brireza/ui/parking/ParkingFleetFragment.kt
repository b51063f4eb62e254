/*
 * Lists the user's vehicles with a back button. onViewCreated binds the views, onStart wires the
 * back button through ClickRouter, and each onResume rebuilds the list with a fresh layout manager
 * and adapter. UserPrefs.isPhoneOnly decides which repository list is shown. binding exists only
 * between onViewCreated and onDestroyView, and both onStart and onResume assume it is set.
 */
package com.belrimex.brireza.ui.parking

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carpark.ClickRouter
import app.carpark.MultiTypeListAdapter
import app.network.BaseFragment
import app.parking.UserPrefs
import app.di.VehicleRepository
import androidx.viewbinding.ViewBindings as ViewLookup
import dagger.android.support.AndroidSupportInjection
import app.parking3.OptionRowBinding as EnabledOfferDao
import javax.inject.Inject

class ParkingFleetFragment : BaseFragment(2131493011) {
    @Inject
    lateinit var vehiclesStore: VehicleRepository

    private var binding: EnabledOfferDao? = null

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view references once the view is destroyed.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        val isPhoneOnly = UserPrefs.isPhoneOnly()

        // Phone-only users see getOopVehicles, and all others see getMotoristVehicles.
        val vehicleList = if (isPhoneOnly) {
            vehiclesStore.getOopVehicles()
        } else {
            vehiclesStore.getMotoristVehicles()
        }

        // A new layout manager and adapter replace the previous ones on every resume.
        with(binding!!.vehicleList) {
            setLayoutManager(LinearLayoutManager(this.context))
            adapter = MultiTypeListAdapter(this@ParkingFleetFragment, vehicleList)
        }
    }

    override fun onStart() {
        super.onStart()

        binding!!.backButton.setOnClickListener(ClickRouter(this, 25))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // id tracks the current lookup so the exception below names the first missing view.
        var id = 2131296407
        val backButton = ViewLookup.findChildViewById<AppCompatImageView>(view, 2131296407)
        if (backButton != null) {
            val layout = view as ConstraintLayout
            id = 2131297171
            val vehicleList = ViewLookup.findChildViewById<RecyclerView>(view, 2131297171)
            if (vehicleList != null) {
                id = 2131297434
                // These two views are only required to exist; neither is kept in the binding.
                if (ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297434) != null) {
                    id = 2131297623
                    if (ViewLookup.findChildViewById<View>(view, 2131297623) != null) {
                        binding = EnabledOfferDao(layout, backButton, vehicleList, 15, false)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
