/*
 * Shows the user's vehicles in a dialog and hands the confirmed one to selectionListener. Once the
 * view exists, the fragment observes the view model's state, takes the starting vehicle from its
 * arguments and asks for the vehicle list. VehiclesList states fill the adapter, and
 * SelectedVehicle states replace currentVehicle. The confirm button passes currentVehicle to the
 * listener and then closes the dialog.
 */
package app.vehicle.actions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.observe
import dagger.android.support.AndroidSupportInjection
import app.viewmodel.ViewModelFactory
import ui.compat.ChangeVehicleLauncher
import com.belrimex.brireza.R
import com.belrimex.brireza.databinding.VehiclesBottomsheetListDialogBinding
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.profile.passes.change_vehicle.ChangeVehicleArgs
import javax.inject.Inject

/**
 * Dialog listing the user's vehicles so that another one can be chosen.
 */
class ChangeVehicleFragment : DialogFragment(
    R.layout.vehicles_bottomsheet_list_dialog
) {
    @Inject lateinit var viewModelFactory: ViewModelFactory

    var binding: VehiclesBottomsheetListDialogBinding? = null
    val viewModel: ChangeVehicleViewModel by viewModels { viewModelFactory }
    val args: ChangeVehicleArgs by lazy {
        // Throws on first access if the arguments have no ChangeVehicleArgs under
        // ChangeVehicleLauncher.ARGS.
        requireArguments().getParcelable<ChangeVehicleArgs>(ChangeVehicleLauncher.ARGS)!!
    }
    val adapter: VehicleAdapter by lazy {
        VehicleAdapter(this)
    }
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 0))
    /**
     * Starts from args in onViewCreated and is replaced by each non-null SelectedVehicle; while it
     * is null, confirming only dismisses.
     */
    var currentVehicle: Vehicle? = null

    /**
     * Gets the vehicle the user confirms; set by ChangeVehicleLauncher for each opening.
     */
    var selectionListener: ((Vehicle) -> Any?)? = null

    override fun onAttach(context: Context) {
        // Injection runs before anything reads viewModel, because the viewModels delegate needs
        // the lateinit viewModelFactory.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared because the fragment can outlive its view; onStart and
        // onViewCreated dereference it with !!.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The window is null until a dialog exists, and then the styling is skipped.
        dialog?.window?.let { w ->
            w.setGravity(Gravity.BOTTOM)
            setStyle(DialogFragment.STYLE_NO_TITLE, 2132017464)
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onStart() {
        super.onStart()
        with(binding!!) {
            backButton.setOnClickListener { dismiss() }
            confirmButton.setOnClickListener {
                currentVehicle?.let { selectionListener?.invoke(it) }
                dismiss()
            }
            cancelButton.setOnClickListener { dismiss() }
            // Adds a vehicle (or asks a logged-out user to log in first); VehicleClickListener 1.
            addButton.setOnClickListener(VehicleClickListener(this@ChangeVehicleFragment, 1))
            if (args.headerText != null) headerTextView.text = args.headerText
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = VehiclesBottomsheetListDialogBinding.bind(view)
        // Reading state.value creates the LiveData, and every state it emits goes to updateState.
        observe(viewModel.state.value, ::updateState)

        currentVehicle = args.currentVehicle

        binding!!.vehiclesRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChangeVehicleFragment.adapter
        }

        viewModel.handleAction(
            FetchVehicles(
                previousFlow = args.previousFlow,
                vehiclesToExclude = args.vehiclesToExclude
            )
        )
    }

    /** Shows the fetched vehicles in the list. */
    private fun updateState(state: ChangeVehicleState) {
        // Each new emission from the fetch replaces the whole list.
        if (state is VehiclesList) adapter.submitList(state.vehiclesList)
        // A vehicle added from the picker (ResultCallback 0) becomes the picked one.
        if (state is SelectedVehicle && state.vehicle != null) {
            currentVehicle = state.vehicle
            // The list itself is unchanged, so every row is rebound to reflect the new
            // currentVehicle.
            adapter.notifyDataSetChanged()
        }
    }
}
