/*
 * Lets the user switch each of the account's vehicles in or out of Q-Park. onCreate validates and
 * binds the layout, attaches the adapter, and starts collecting two VehicleViewModel flows.
 * vehiclesState feeds updateState, which refreshes the list, and eventChannel feeds updateEffect,
 * which shows progress or messages or reverts a switch. Input goes the other way: onResume sends
 * Resume, and onVehicleChanged sends OptInVehicle or OptOutVehicle depending on the vehicle's
 * isQParkSubscribed. The view model and the adapter are both created lazily, on first access.
 */
package com.belrimex.brireza.ui.profile.offstreetparking.q_park

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import app.bridge.ToolbarBinding
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.asFlow
import app.lambdas.FunctionReferenceLambda
import app.network.BaseActivity
import app.parking.qpark.QParkVehiclesAction
import app.parking.qpark.QParkVehiclesClickListener
import app.parking.qpark.QParkVehiclesProvider
import app.parking.qpark.VehicleAdapter
import app.parking.qpark.VehicleViewModel
import app.parking.qpark.ViewModelStoreProvider
import app.zalrelor.ui2.FlowCollector
import androidx.viewbinding.ViewBindings as ViewLookup
import app.vehicle.actions.ResultCallback
import androidx.activity.enableEdgeToEdge
import app.parking.qpark.ApiError
import app.parking.qpark.Error
import app.parking.qpark.Loading
import app.parking.qpark.OptInError
import app.parking.qpark.OptInVehicle
import app.parking.qpark.OptOutError
import app.parking.qpark.OptOutVehicle
import app.parking.qpark.OptedIn
import app.parking.qpark.OptedOut
import app.parking.qpark.QParkVehiclesBinding
import app.parking.qpark.QParkVehiclesEffect
import app.parking.qpark.QParkVehiclesState
import com.belrimex.brireza.R
import com.belrimex.brireza.models.QParkVehicle
import com.google.android.material.button.MaterialButton

class QParkVehiclesActivity
    : BaseActivity() {
    // Assigned only after all lookups succeed. setProgressVisible reads it, so calling that before
    // the binding is set throws.
    lateinit var binding: QParkVehiclesBinding
    // The view model is created on the first read of viewModel.value. The three providers supply,
    // in ViewModelLazy's argument order, the store, the factory and the creation extras; their
    // second argument tells the instances apart.
    val viewModel = ViewModelLazy(
        VehicleViewModel::class,
        ViewModelStoreProvider(this, 0),
        QParkVehiclesProvider(this, 0),
        ViewModelStoreProvider(this, 1)
    )

    // Holds a copy of the most recent state's vehicle list, replaced as a whole on each update.
    var vehicles: ArrayList<Any> = ArrayList()

    // The adapter is built on the first read of adapter, which onCreate triggers when it assigns
    // it to the RecyclerView.
    val adapterLazy = lazy(QParkVehiclesProvider<VehicleAdapter>(this, 1))

    // Registered in a field initializer, so registration happens while the activity is being
    // constructed. registerForActivityResult requires this to happen before the activity is
    // started. ResultCallback receives the launched activity's result.
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 6))

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131492921, null, false)
        // Resource id of the view being looked up, reported if it is missing
        var missingId = 2131296395
        // missingId is set before each lookup, so the throw at the end names the first view that
        // was not found.
        val button = ViewLookup.findChildViewById(view, 2131296395) as MaterialButton?
        if (button != null) {
            missingId = 2131297171
            val vehiclesList = ViewLookup.findChildViewById(view, 2131297171) as RecyclerView?
            if (vehiclesList != null) {
                missingId = 2131297324
                val toolbarView = ViewLookup.findChildViewById<View>(view, 2131297324)
                if (toolbarView != null) {
                    // The toolbar binding is kept this time, because setProgressVisible enables
                    // and disables its action view.
                    val toolbar = ToolbarBinding.bind(toolbarView)
                    missingId = 2131297387
                    if ((ViewLookup.findChildViewById(view, 2131297387) as TextView?) != null) {
                        missingId = 2131297480
                        if ((ViewLookup.findChildViewById(view, 2131297480) as TextView?) != null) {
                            missingId = 2131297569
                            val actionText = ViewLookup.findChildViewById(view, 2131297569) as TextView?
                            if (actionText != null) {
                                val layout = view as ConstraintLayout
                                // The binding keeps the button, list, toolbar and action text; the
                                // other two text views are only checked for presence.
                                binding = QParkVehiclesBinding(layout, button, vehiclesList, toolbar, actionText, 22)
                                setContentView(layout)
                                setupToolbar()

                                // Enable the Up button
                                supportActionBar?.setDisplayHomeAsUpEnabled(true)

                                (binding.vehiclesList as RecyclerView).adapter = adapter

                                val actionTextView = binding.actionText as TextView
                                // OR-ing in the underline flag keeps whatever paint flags the text
                                // view already had.
                                actionTextView.paintFlags =
                                    Paint.UNDERLINE_TEXT_FLAG or actionTextView.paintFlags

                                // Listener index 0 handles the underlined action text and index 1
                                // handles the button.
                                actionTextView.setOnClickListener(QParkVehiclesClickListener(this, 0))

                                (binding.button as MaterialButton).setOnClickListener(
                                    QParkVehiclesClickListener(this, 1))

                                // Each emitted QParkVehiclesState is passed to updateState through
                                // a function reference. Collection is tied to this activity
                                // through FlowCollector.
                                FlowCollector.collect(
                                    this,
                                    (viewModel.value as VehicleViewModel).vehiclesState.asFlow(),
                                    FunctionReferenceLambda(
                                        1, this, QParkVehiclesActivity::class.java, "updateState",
                                        "updateState(Lcom/belrimex/brireza/ui/profile/offstreetparking/q_park/QParkVehiclesState;)V",
                                        0, 4
                                    )
                                )

                                // Each emitted QParkVehiclesEffect is passed to updateEffect in
                                // the same way.
                                FlowCollector.collect(
                                    this,
                                    (viewModel.value as VehicleViewModel).eventChannel.asFlow(),
                                    FunctionReferenceLambda(
                                        1, this, QParkVehiclesActivity::class.java, "updateEffect",
                                        "updateEffect(Lcom/belrimex/brireza/ui/profile/offstreetparking/q_park/QParkVehiclesEffect;)V",
                                        0, 5
                                    )
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the resource held in
        // missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        // Resume is sent on every return to this screen, including the first one after onCreate.
        super.onResume()
        (viewModel.value as VehicleViewModel).handleAction(
            QParkVehiclesAction.Resume
        )
    }

    // While progress shows, the button and the toolbar's action view are disabled, and they are
    // re-enabled when it hides. For example, Loading(true) disables both and Loading(false)
    // enables them again. The toolbar's action view must be an AppCompatTextView, or the cast
    // throws.
    override fun setProgressVisible(isVisible: Boolean) {
        super.setProgressVisible(isVisible)
        (binding.button as MaterialButton).isEnabled = !isVisible
        ((binding.toolbar as ToolbarBinding).actionView as AppCompatTextView).isEnabled = !isVisible
    }

    /** Shows the account's vehicles with their Q-Park switches. */
    fun updateState(state: QParkVehiclesState) {
        // ArrayList(collection) copies the list, so later changes to vehicles do not touch
        // state.vehicles. The adapter below receives the state's own list.
        vehicles = ArrayList<Any>(state.vehicles)
        adapter.submitList(state.vehicles)
    }

    /**
     * Loading shows the progress (and disables the buttons); a refused or failed request shows its
     * error, and the switch of a vehicle whose request failed goes back to where it was.
     */
    fun updateEffect(effect: QParkVehiclesEffect) {
        // For OptInError the switch was turned on and the request failed, so revert gets false to
        // turn it back off; OptOutError does the reverse with true.
        when (effect) {
            is Loading -> setProgressVisible(effect.isLoading)
            is Error -> showFeatureError(effect.feature)
            is ApiError -> showErrorMessage(R.string.no_connection, R.string.no_connection_message)
            is OptedIn, is OptedOut -> showInfoMessage(R.string.scv_got_it, R.string.scv_msg_successful_update)
            is OptInError -> adapter.revert(effect.vehicle, false)
            is OptOutError -> adapter.revert(effect.vehicle, true)
        }
    }

    /** A vehicle's switch was turned: opt it in or out of Q-Park as the switch now says. */
    fun onVehicleChanged(vehicle: QParkVehicle) {
        // isQParkSubscribed already holds the switch's new position: true sends OptInVehicle,
        // false sends OptOutVehicle.
        val action = if (vehicle.isQParkSubscribed) OptInVehicle(vehicle) else OptOutVehicle(vehicle)
        (viewModel.value as VehicleViewModel).handleAction(action)
    }

    // Each read goes through adapterLazy, so every caller gets the same instance.
    val adapter: VehicleAdapter
        get() = adapterLazy.value as VehicleAdapter

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
