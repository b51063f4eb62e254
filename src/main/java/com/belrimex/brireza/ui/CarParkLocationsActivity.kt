/*
 * Shows one operator's car parks as a map fragment plus a list, both fed by a shared
 * TravelViewModel. onCreate binds the views by hand and adds MapFragment with the osp_type extra
 * only on a fresh start. It then wires the chip and back button and registers observers before
 * asking the view model to load parking data. Each ospSubscriptionState emission goes to
 * LocationListObserver and then to a list refresh; locationEnabled changes also redraw the list.
 * Each onStart clears two vehicle flags.
 */
package com.belrimex.brireza.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.recyclerview.widget.RecyclerView
import app.bridge.ActivityBinding
import app.carpark.LocationListObserver
import com.belrimex.brireza.models.LocationItem
import app.bridge.ToolbarBinding
import app.network.BaseActivity
import app.parking.nav.ParkingLoadEvent
import app.parking.nav.TravelViewModel
import app.zalrelor.ui2.bundleOf
import app.zalrelor.ui2.findChildViewById
import app.util.compat.MultiTypeHolder
import androidx.activity.enableEdgeToEdge
import app.bindings.ChipBarBinding
import com.google.android.material.chip.Chip
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.home.MapFragment
import app.layouts.IncludedLayoutBinding

class CarParkLocationsActivity : BaseActivity() {

    lateinit var binding: ActivityBinding
    /**
     * Scoped to this activity, so it outlives configuration changes; built through
     * viewModelFactory on first access, which happens in onCreate.
     */
    private val viewModel: TravelViewModel by viewModels { viewModelFactory }

    /**
     * The location rows LocationListObserver makes of what ospSubscriptionState emits, appended in
     * place; the sheet's list adapter shows this same list.
     */
    val locations = ArrayList<LocationItem>()
    /**
     * Read once on first use of value, then cached; null when the activity was started without the
     * extra, and that null is passed on to MapFragment.
     */
    val ospType = lazy {
        intent.getStringExtra("osp_type")
    }

    override fun onNetworkUnavailable() {
        // Keeps the base class handling before showing the no-internet error under the app name
        // title.
        super.onNetworkUnavailable()
        showErrorMessage(R.string.app_name, R.string.error_internet_disabled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Views are bound by hand; a missing required child aborts with its resource name
        val root = layoutInflater.inflate(2131492898, null, false)
        val sheetView = findChildViewById(root, 2131296381)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296381))
        val sheetLayout = sheetView as LinearLayoutCompat
        val recyclerView = findChildViewById(sheetView, 2131297156) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131297156))
        findChildViewById(sheetView, 2131297454) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131297454))
        findChildViewById(sheetView, 2131297623)
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131297623))
        val sheet = MultiTypeHolder(19, sheetLayout, recyclerView)
        val backButton = findChildViewById(root, 2131296438) as AppCompatImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296438))
        val mapContainerView = findChildViewById(root, 2131296913)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296913))
        val chip = findChildViewById(mapContainerView, 2131296535) as Chip?
            ?: throw NullPointerException("Missing required view with ID: " + mapContainerView.resources.getResourceName(2131296535))
        // Only checked for presence here; its id is the container MapFragment is added to below.
        findChildViewById(mapContainerView, R.id.mapFragment) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: " + mapContainerView.resources.getResourceName(R.id.mapFragment))
        val includedView = findChildViewById(mapContainerView, 2131296942)
            ?: throw NullPointerException("Missing required view with ID: " + mapContainerView.resources.getResourceName(2131296942))
        IncludedLayoutBinding.bind(includedView)
        val toolbarView = findChildViewById(mapContainerView, 2131297324)
            ?: throw NullPointerException("Missing required view with ID: " + mapContainerView.resources.getResourceName(2131297324))
        ToolbarBinding.bind(toolbarView)
        val mapContainer = ChipBarBinding(23, mapContainerView as ConstraintLayout, chip)
        // The layout root must be a CoordinatorLayout, or this cast throws.
        val coordinator = root as CoordinatorLayout
        binding = ActivityBinding(coordinator, sheet, backButton, mapContainer, 9)
        setContentView(coordinator)

        // After recreation the FragmentManager restores MapFragment on its own, so adding it again
        // would put a second map in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                // The osp_type value travels to the map as a fragment argument, under the same key
                // the start intent uses.
                add<MapFragment>(R.id.mapFragment, args = bundleOf("osp_type" to ospType.value))
            }
        }
        setupToolbar()
        // The safe calls make both lines no-ops if no action bar was set.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.label_parking_locations)
        (binding.chipContainer as ChipBarBinding).chip.setOnClickListener {
            // This activity stays underneath, so onStart runs again when the picker is closed.
            startActivity(Intent(this, ShortTermVenuePickerActivity::class.java))
        }
        (binding.backButton as AppCompatImageButton).setOnClickListener { onBackPressed() }
        val locationsObserver = LocationListObserver(this, 2)
        viewModel.ospSubscriptionState.observe(this) { locationsObserver(it) }
        viewModel.locationEnabled.observe(this) {
            recyclerView.adapter?.notifyDataSetChanged()
        }
        // Registered after the list-building observer, so with LiveData delivering in registration
        // order the adapter redraws rows already added for the same emission; with no adapter set,
        // the safe call does nothing.
        viewModel.ospSubscriptionState.observe(this) {
            recyclerView.adapter?.notifyDataSetChanged()
        }
        // Set before the load event is sent, on every onCreate including recreation.
        viewModel.locationState.value = true
        viewModel.onAction(ParkingLoadEvent)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from the venue picker, so both flags are false
        // whenever the screen becomes visible.
        viewModel.vehicleFilterState.value = false
        viewModel.showVehiclesState.value = false
    }

    companion object {
        /** Shows the car parks of one operator ("EasyTrip" or "QPark"), read back as osp_type. */
        fun start(context: android.content.Context, parking: String) {
            // The extra is stored under osp_type, the key ospType reads back; the parking value is
            // passed through unchecked.
            context.startActivity(Intent(context, CarParkLocationsActivity::class.java).putExtra("osp_type", parking))
        }
    }
}
