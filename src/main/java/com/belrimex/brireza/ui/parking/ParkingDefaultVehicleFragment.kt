/*
 * Shows the user's vehicles so one can be confirmed before choosing a zone. onStart reads the
 * preselected vehicle id from the arguments and wires the back and continue buttons, choosing the
 * continue action from the view model's zone selection state. onResume, which follows onStart,
 * loads the vehicle list and scrolls to that vehicle. Zone events from the shared TravelViewModel
 * go to updateState, which opens the zone search when a ParkingZones event arrives.
 */
package com.belrimex.brireza.ui.parking

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carpark.MultiTypeListAdapter
import app.network.BaseFragment
import app.bridge.ActivityBinding
import app.parking.UserPrefs
import app.di.VehicleRepository
import app.extensions.observe
import androidx.viewbinding.ViewBindings as ViewLookup
import dagger.android.support.AndroidSupportInjection
import app.parking.nav.ParkingDefaultVehicleClickListener
import app.parking.nav.TravelViewModel
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.models.state.ZoneSelectionState
import javax.inject.Inject
import androidx.navigation.fragment.findNavController
import app.logging.AppLogger
import app.parking.nav.GoToZoneSearch
import app.parking.nav.ParkingZones
import com.belrimex.brireza.R

class ParkingDefaultVehicleFragment : BaseFragment(2131492996) {
    val viewModel: TravelViewModel by activityViewModels(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Stays -1 until onStart reads the argument, and onStart always runs before onResume uses it.
     */
    var selectedVehicleId = -1

    @Inject
    lateinit var vehiclesStore: VehicleRepository

    private var binding: ActivityBinding? = null

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // The result picks which repository list is shown: getOopVehicles when true,
        // getMotoristVehicles otherwise.
        val isPhoneOnly = UserPrefs.isPhoneOnly()

        val vehicles = if (isPhoneOnly) {
            vehiclesStore.getOopVehicles()
        } else {
            vehiclesStore.getMotoristVehicles()
        }

        // indexOfFirst gives -1 when no vehicle in the list has that id.
        val selectedVehicleIndex = vehicles.indexOfFirst { it.vehicleId == selectedVehicleId }

        with(binding!!) {
            with(vehicleList as RecyclerView) {
                setLayoutManager(LinearLayoutManager(this.context))
                adapter = MultiTypeListAdapter(this@ParkingDefaultVehicleFragment, vehicles)
            }

            (vehicleList as RecyclerView).scrollToPosition(selectedVehicleIndex)
        }
    }

    override fun onStart() {
        super.onStart()

        // Bundle.getInt returns 0 for a missing key, so -1 remains only when there are no
        // arguments at all.
        selectedVehicleId = arguments?.getInt("selected_vehicle_id") ?: -1

        binding!!.backButton.setOnClickListener(ParkingDefaultVehicleClickListener(this, 0))

        // Only the two states below are handled; any other state makes onStart throw
        // NoWhenBranchMatchedException.
        when (viewModel.resolveZoneSelectionState()) {
            is ZoneSelectionState.AuthoritySelectionRequired -> binding!!.continueButton.setOnClickListener(
                ParkingDefaultVehicleClickListener(this, 1)
            )
            is ZoneSelectionState.ZoneSearchRequired -> binding!!.continueButton.setOnClickListener(
                ParkingDefaultVehicleClickListener(this, 2)
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // id tracks the current lookup so the exception below names the first missing view.
        var id = 2131296407
        val backButton = ViewLookup.findChildViewById<AppCompatImageView>(view, 2131296407)
        if (backButton != null) {
            id = 2131296413
            val continueButton = ViewLookup.findChildViewById<MaterialButton>(view, 2131296413)
            if (continueButton != null) {
                val layout = view as ConstraintLayout
                id = 2131297171
                val vehicleList = ViewLookup.findChildViewById<RecyclerView>(view, 2131297171)
                if (vehicleList != null) {
                    id = 2131297404
                    // Required to exist but not kept in the binding.
                    if (ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297404) != null) {
                        binding = ActivityBinding(layout, backButton, continueButton, vehicleList, 12)
                        // Connects viewModel.zoneEvents to updateState through the observe helper,
                        // once for each view creation.
                        observe(viewModel.zoneEvents, ::updateState)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Once the vehicle is confirmed with no nearby zone to offer, the known zones are published
     * (RefreshZoneAction) and the zone search opens with them.
     */
    fun updateState(state: Any?) {
        // Other event types are ignored.
        if (state is ParkingZones) {
            try {
                findNavController().navigate(
                    GoToZoneSearch(getString(R.string.parking_choose_zone), state.zones, false)
                )
            } catch (e: Exception) {
                // Navigation errors are logged rather than rethrown, so the screen stays open when
                // the navigation cannot happen.
                AppLogger.error(e, "Failed to navigate to zone search fragment")
            }
        }
    }
}
