/*
 * Shows the user's vehicles as a table of read-only rows and switches them between a view mode and
 * an edit mode in which each row shows a delete icon. onCreate builds the binding by hand from the
 * inflated layout, then wires the toolbar, the save button and the delete-vehicle view model's
 * event stream. onResume resets the toolbar action to Edit and sends CodeVerificationState to that
 * view model. showVehicles rebuilds the table and the vehiclesById map together from one list, and
 * toggleEditMode flips every row and the toolbar label. setProgressVisible locks both buttons
 * while work is running.
 */
package com.belrimex.brireza.ui.vehicle

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.transition.TransitionManager
import androidx.activity.result.contract.ActivityResultContracts
import app.flow2.BrireZaViewModel
import app.addvehicle.CodeVerificationState
import app.addvehicle.DeleteVehicleViewModel
import app.addvehicle.VehicleClickListener
import androidx.viewbinding.ViewBindings as ViewFinder
import app.bridge.ActivityBinding
import app.bridge.ToolbarBinding
import app.network.BaseActivity
import app.network3.BrireZaApi2
import app.parking.callbacks.DispatchingClickListener
import app.parking.callbacks.UiEventHandler
import app.extensions.observe
import androidx.viewbinding.ViewBindings as ChildViewLookup
import app.vehicle.actions.ResultCallback
import androidx.activity.enableEdgeToEdge
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.view.BrireZaField

class VehiclesActivity : BaseActivity() {

    lateinit var binding: ActivityBinding

    private val viewModel: BrireZaViewModel by viewModels()

    val effectViewModel: DeleteVehicleViewModel by viewModels { viewModelFactory }

    /**
     * Maps vehicleId to the vehicle shown in its row; it is emptied and refilled on each
     * showVehicles call, so it holds only the latest list, and for a repeated id it keeps the last
     * vehicle with that id.
     */
    private val vehiclesById: MutableMap<Int, Vehicle> = mutableMapOf()

    @JvmField var store: BrireZaApi2? = null

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed, before it is started, as the activity result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    , ResultCallback(this, 1)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_vehicles, null, false)
        // Holds the id of the view being looked up, so the exception at the end names the first of
        // save_changes, toolbar and vehicles that is absent.
        var missingViewId = R.id.save_changes
        val saveButton = ChildViewLookup.findChildViewById(root, R.id.save_changes) as MaterialButton?

        if (saveButton != null) {
            missingViewId = R.id.toolbar
            val toolbarView = ChildViewLookup.findChildViewById<View>(root, R.id.toolbar)

            if (toolbarView != null) {
                val toolbar = ToolbarBinding.bind(toolbarView)
                missingViewId = R.id.vehicles
                val vehicles = ChildViewLookup.findChildViewById(root, R.id.vehicles) as TableLayout?

                if (vehicles != null) {
                    // The binding is created only once all three views are found; onResume,
                    // setProgressVisible and the other methods assume it is set.
                    binding = ActivityBinding(root as LinearLayout, saveButton, toolbar, vehicles, 11)

                    setContentView(root)
                    setupToolbar()

                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    observe(
                        effectViewModel.events,
                        UiEventHandler(
                            1, this, VehiclesActivity::class.java, "updateEffect",
                            "updateEffect(Lcom/belrimex/brireza/ui/vehicle/VehiclesEffect;)V", 0, 22
                        )
                    )

                    (binding.button as MaterialButton).setOnClickListener(VehicleClickListener(this, 1))
                    return
                }
            }
        }

        // Reached only when a lookup returns null; for example, a layout lacking the toolbar
        // leaves missingViewId at R.id.toolbar, and that name goes into the message.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingViewId)}")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the action always starts as a visible Edit label with a fresh
        // listener, whatever toggleEditMode left it showing.
        val action = (binding.toolbar as ToolbarBinding).actionView as AppCompatTextView
        action.setText(R.string.edit)
        action.visibility = View.VISIBLE
        action.setOnClickListener(VehicleClickListener(this, 0))

        // Sent on each resume, not just on creation.
        effectViewModel.onAction(CodeVerificationState)
    }

    /**
     * Disables the save button and the toolbar action while progress is visible, and re-enables
     * them when it is hidden.
     */
    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        (binding.button as MaterialButton).isEnabled = !visible

        ((binding.toolbar as ToolbarBinding).actionView as AppCompatTextView).isEnabled = !visible
    }

    fun showVehicles(vehicles: List<Vehicle>?) {

        vehiclesById.clear()

        val rootView = (binding.content as TableLayout).parent as ViewGroup
        // Started before the rows are removed and added, so the table's parent animates from the
        // old rows to the new ones.
        TransitionManager.beginDelayedTransition(rootView, null)

        (binding.content as TableLayout).removeAllViews()

        // A null list leaves the table and the map empty; a list of two vehicles with distinct ids
        // yields two rows and two map entries, in list order.
        vehicles?.forEach { vehicle ->
            vehiclesById[vehicle.vehicleId] = vehicle

            val field = BrireZaField(this)
            // Each row is tagged with its vehicleId, which ties it back to vehiclesById.
            field.tag = vehicle.vehicleId
            // Rows start disabled, non-editable and non-clickable, which is view mode;
            // toggleEditMode is what enables them.
            field.isEnabled = false
            field.disableInput()
            field.setEditable(false)
            field.isClickable = false
            field.setLabel(vehicle.vehicleLabel)
            field.setText(vehicle.vehiclePlate)
            field.setOnClickListener(DispatchingClickListener(9, this, vehicle))

            val content = binding.content as TableLayout
            content.addView(field, content.childCount)
        }

        // Hides progress once the table is rebuilt, which also re-enables both buttons.
        setProgressVisible(false)
    }

    /**
     * Opens the add-vehicle screen for a result; ResultCallback 1 confirms a vehicle added there.
     */
    fun openAddVehicle() {
        resultLauncher.launch(Intent(this, AddVehicleActivity::class.java).putExtra(ArgKey.ADD_VEHICLE_ARG_KEY, AddVehicleArgs()))
    }

    /**
     * Only BrireZaField children change. Input stays disabled and non-editable in both modes, so
     * the enabled flag only marks edit mode, which the delete icon shows.
     */
    fun toggleEditMode() {

        val content = binding.content as TableLayout
        val childCount = content.childCount

        for (index in 0 until childCount) {
            val child = content.getChildAt(index)

            if (child is BrireZaField) {
                val vehicle = child as BrireZaField

                vehicle.setEnabled(!vehicle.isEnabled)
                vehicle.disableInput()

                vehicle.setEditable(false)
                vehicle.moveCursorToEnd()

                if (vehicle.isEnabled) {
                    vehicle.setDrawable(R.drawable.ic_delete)
                } else {
                    vehicle.setDrawable(null)
                }
            }
        }

        val button = (binding.toolbar as ToolbarBinding).actionView as AppCompatTextView

        // The label flips by comparing it with the Edit string: Edit becomes Cancel, and Cancel or
        // any other text becomes Edit.
        if (button.text.toString() == getString(R.string.edit)) {
            button.text = getString(R.string.cancel)
        } else {
            button.text = getString(R.string.edit)
        }
    }
}
