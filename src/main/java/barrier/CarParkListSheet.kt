package barrier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.briralio.BarrierCarParkAdapter
import app.briralio.StateHandlerFunction
import app.parking.nav.FetchNearbyOffStreetParking
import app.parking.nav.TravelViewModel
import app.parking.nav.UpdateDefaultOspVehicle
import com.belrimex.brireza.R
import com.belrimex.brireza.databinding.SheetCarParksBinding
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.profile.passes.change_vehicle.ChangeVehicleArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import parking.carParkList
import ui.compat.ChangeVehicleLauncher

/**
 * A sheet of the car park map that lists the car parks of one [operator] near the user for the
 * selected vehicle (layout sheet_car_parks). What it does with a tapped car park, a vehicle and a
 * list state is the subclass's StateHandlerFunction branch ([carParkIndex], [vehicleIndex],
 * [stateIndex]); the travel view model is the one the map shares with its activity.
 */
abstract class CarParkListSheet(
    private val operator: String,
    private val carParkIndex: Int,
    private val vehicleIndex: Int,
    private val stateIndex: Int
) : BottomSheetDialogFragment() {

    val viewModel: TravelViewModel by activityViewModels()

    /** Non-null from onViewCreated until onDestroyView. */
    var binding: SheetCarParksBinding? = null

    /** A tap on a car park goes to the subclass's car park branch. */
    val briraLioAdapter by lazy {
        BarrierCarParkAdapter(
            StateHandlerFunction(
                1, this, javaClass, "onCarParkSelected",
                "onCarParkSelected(Lcom/belrimex/brireza/models/BarrierCarPark;)V", 0, carParkIndex
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_car_parks, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = SheetCarParksBinding.bind(view)
        binding = b
        b.carParkList.adapter = briraLioAdapter

        val updateVehicle = StateHandlerFunction(
            1, this, javaClass, "updateVehicle", "updateVehicle(Lcom/belrimex/brireza/models/Vehicle;)V", 0, vehicleIndex
        )
        // No vehicle selected yet: the card keeps its last vehicle.
        viewModel.selectedVehicle.observe(viewLifecycleOwner) { vehicle -> if (vehicle != null) updateVehicle(vehicle) }

        val updateState = StateHandlerFunction(
            1, this, javaClass, "updateState", "updateState(Lparking/CarParkListState;)V", 0, stateIndex
        )
        viewModel.carParkList(operator).observe(viewLifecycleOwner) { updateState(it) }

        b.changeVehicleText.setOnClickListener {
            ChangeVehicleLauncher.show(
                childFragmentManager,
                ChangeVehicleArgs(
                    currentVehicle = viewModel.selectedVehicle.value,
                    headerText = getString(R.string.offstreet_parking_change_vehicle_text)
                )
            ) { vehicle: Vehicle -> viewModel.onAction(UpdateDefaultOspVehicle(vehicle)) }
        }

        viewModel.onAction(FetchNearbyOffStreetParking(operator))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** While a request is under way the progress shows over the list, which keeps its place. */
    fun showLoading(show: Boolean) {
        val b = binding ?: return
        b.progressLayout.isVisible = show
        b.listLayout.isInvisible = show
    }

    /** The message panel replaces the list and the progress with [message]. */
    fun showError(@StringRes message: Int) {
        val b = binding ?: return
        b.progressLayout.isGone = true
        b.listLayout.isGone = true
        (b.messageLayout.root as LinearLayout).isVisible = true
        (b.messageLayout.messageView as TextView).setText(message)
    }
}
