/*
 * Shows the EasyTrip off-street parking page: it builds the view binding by hand, then feeds the
 * page from two view models. Every resume asks the activity-scoped parkingViewModel to load
 * vehicles, tags and nearby car parks. Its selected vehicle, filter state and car park list then
 * flow back into updateDefaultVehicle, updateState and the list adapter. Tag effects from
 * addTagViewModel are passed back to parkingViewModel as add or order actions. The nullable
 * binding is shared by all methods and lives only between onViewCreated and onDestroyView.
 */
package app.parking.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.network.BaseFragment
import app.bridge.IncludeCardBinding
import app.bridge.TaggedHolder
import app.briralio.BarrierCarParkAdapter
import app.briralio.BoundFunctionReference
import app.flow2.BrireZaViewModel
import app.flow2.UpdateCarParkFlow
import app.parking.nav.FetchNearbyOffStreetParking as FetchNearbyOffStreetParkingAction
import app.parking.nav.LoadTagsEvent
import app.parking.nav.LoadVehiclesEvent
import app.parking.nav.TravelViewModel
import app.parking.offstreet.PendingTag
import app.zalrelor.ui2.FlowCollector
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import app.parking.nav.AuthState
import app.parking.nav.AnonymousOsp
import app.parking.nav.EasyTripOsp
import app.parking.nav.LoginRequired
import app.parking.offstreet.CarParkDetailFragment
import com.belrimex.brireza.models.BarrierCarPark
import com.google.android.gms.maps.model.LatLng
import ui.tags.AddTag
import ui.tags.OrderTagEffect
import ui.tags.OrderTagEvent
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingAddTagActivity
import com.belrimex.brireza.ui.view.EasyTripCardView
import databinding.OffStreetParkingBinding

/**
 * [EasyTripFragment] displays the UI for the parking area.
 */
class EasyTripFragment :
    BaseFragment(R.layout.off_street_parking) {

    /**
     * Scoped to the activity, so it outlives this view; onResume sends it load actions and its
     * selectedVehicle, filterState and nearbyCarParks drive the page.
     */
    val parkingViewModel: TravelViewModel by activityViewModels()

    /**
     * Activity-scoped and built by the injected viewModelFactory; openAddTag writes into it and
     * its events reach updateOrderTagEffect.
     */
    val addTagViewModel: BrireZaViewModel by viewModels(ownerProducer = { requireActivity() }) { viewModelFactory }
    /**
     * Set in onViewCreated and cleared in onDestroyView; the methods that use !! assume a live
     * view.
     */
    private var binding: OffStreetParkingBinding? = null
    /**
     * Lazy, so one adapter serves every view this fragment creates; each row tap calls
     * onNearbyParkingSelected.
     */
    private val adapter by lazy {
        BarrierCarParkAdapter(::onNearbyParkingSelected)
    }



    override fun onAttach(context: Context) {
        // Injection fills viewModelFactory, which addTagViewModel reads on first access.
        FragmentInjector.inject(this)

        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before onResume, so binding is set here.
        val binding = binding!!
        binding.topLayoutRoot.requestLayout()
        // The loads repeat on every resume, so coming back from the add-tag activity reloads
        // vehicles, tags and car parks.
        parkingViewModel.onAction( LoadVehiclesEvent)
        parkingViewModel.onAction( LoadTagsEvent)
        parkingViewModel.onAction( FetchNearbyOffStreetParkingAction("EasyTrip"))
    }

    override fun onDestroyView() {
        // Drops the destroyed view's references; updateDefaultVehicle then returns early, while
        // the !! methods would throw.
        binding = null
        super.onDestroyView()
    }
    fun openAddTag(pendingTag: PendingTag?) {
        // The flag action is handed over before the fields below are written.
        addTagViewModel.handleAction(UpdateCarParkFlow(true))
        // The cast keeps null when no vehicle is selected; the list is copied into a new
        // ArrayList, and it becomes empty when the LiveData holds null.
        addTagViewModel.selectedVehicle =
            parkingViewModel.selectedVehicle.value as Vehicle?
        addTagViewModel.vehicles =
            ArrayList(parkingViewModel.vehicleList.value?.toList() ?: emptyList())
        addTagViewModel.pendingTagOrder = pendingTag

        // No extras are passed; the activity is started after the values above are stored in
        // addTagViewModel.
        startActivity(Intent(requireContext(), OffStreetParkingAddTagActivity::class.java))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Every view of the layout is looked up in order; the first missing one fails with its resource name
        fun requireChild(id: Int): View =
            ViewBindingUtils.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views whose result is discarded are only checked for presence and are not kept in the
        // binding.
        requireChild(2131296371)
        requireChild(2131296372)
        requireChild(2131296400)
        requireChild(2131296401)
        requireChild(2131296402)
        val button = requireChild(2131296440) as MaterialButton
        requireChild(2131296444)
        requireChild(2131296488)
        // The card's titleText and infoText show the vehicle in updateDefaultVehicle.
        val includeCard = IncludeCardBinding.bind(requireChild(2131296528))
        val layout = requireChild(2131296540) as ConstraintLayout
        requireChild(2131296545)
        requireChild(2131296546)
        val layout1 = requireChild(2131296547) as ConstraintLayout
        val layout2 = requireChild(2131296557) as ConstraintLayout
        requireChild(2131296634)
        val firstCard = requireChild(2131296671) as EasyTripCardView
        val secondCard = requireChild(2131296674) as EasyTripCardView
        val group = requireChild(2131296778) as Group
        val group1 = requireChild(2131296779) as Group
        val group2 = requireChild(2131296782) as Group
        val group3 = requireChild(2131296785) as Group
        requireChild(2131296859)
        // taggedHolder.first is hidden by both showEmptyState and updateVisibility.
        val taggedHolder = TaggedHolder.bind(requireChild(2131297069))
        val recycler = requireChild(2131297158) as RecyclerView
        // The fragment's own root view is the scroll view; a layout with another root type fails
        // with ClassCastException.
        val root = view as NestedScrollView
        requireChild(2131297355)
        val labelText = requireChild(2131297421) as TextView
        requireChild(2131297422)
        requireChild(2131297440)
        requireChild(2131297441)
        requireChild(2131297442)
        requireChild(2131297458)
        requireChild(2131297470)
        val cancelText = requireChild(2131297471) as TextView
        requireChild(2131297472)
        requireChild(2131297474)
        val hintText = requireChild(2131297506) as TextView
        val primaryAction = requireChild(2131297538) as TextView
        val helpText = requireChild(2131297556) as TextView
        requireChild(2131297593)
        requireChild(2131297623)

        // Arguments must follow the constructor's order. Binding is assigned before the collectors
        // below are registered, so the values they deliver find it set.
        binding = OffStreetParkingBinding(
            root, button, includeCard, layout,
            layout1, layout2, firstCard, secondCard, group,
            group1, group2, group3, taggedHolder, recycler,
            labelText, cancelText, hintText, primaryAction, helpText, 1
        )

        // Each selected vehicle goes to updateDefaultVehicle while the fragment collects.
        FlowCollector.collect(
            this, parkingViewModel.selectedVehicle.asFlow(),
            BoundFunctionReference(
                1, this, EasyTripFragment::class.java,
                "updateDefaultVehicle",
                "updateDefaultVehicle(Lcom/belrimex/brireza/models/Vehicle;)V",
                0, 6
            )
        )
        // Each filter state goes to updateState.
        FlowCollector.collect(
            this, parkingViewModel.filterState.asFlow(),
            BoundFunctionReference(
                1, this, EasyTripFragment::class.java,
                "updateState",
                "updateState(Lcom/belrimex/brireza/ui/parking/OffStreetParkingState;)V",
                0, 7
            )
        )
        // Each tag effect goes to updateOrderTagEffect.
        FlowCollector.collect(
            this, addTagViewModel.events.asFlow(),
            BoundFunctionReference(
                1, this, EasyTripFragment::class.java,
                "updateOrderTagEffect",
                "updateOrderTagEffect(Lcom/belrimex/brireza/ui/home/travel/OrderTagEffect;)V",
                0, 8
            )
        )

        val binding = binding!!
        binding.recycler.adapter = adapter
        // The nearest EasyTrip car parks (CarParkFilterLambda) fill the list.
        parkingViewModel.nearbyCarParks.observe(viewLifecycleOwner) { parks ->
            adapter.submitList(parks.filter { it.type?.contains("EasyTrip") == true })
        }

        // The nine views share one listener class and differ only in the second argument, 0 to 8.
        binding.layout.setOnClickListener(ParkingClickListener(this,0))
        binding.primaryAction.setOnClickListener(ParkingClickListener(this,1))
        binding.cancelText.setOnClickListener(ParkingClickListener(this,2))
        binding.layout1.setOnClickListener(ParkingClickListener(this,3))
        binding.helpText.setOnClickListener(ParkingClickListener(this,4))
        binding.includeCard.root.setOnClickListener(ParkingClickListener(this,5))
        binding.secondCard.setOnClickListener(ParkingClickListener(this,6))
        binding.firstCard.setOnClickListener(ParkingClickListener(this,7))
        binding.button.setOnClickListener(ParkingClickListener(this,8))

    }

    /** Shows the vehicle that the off-street tags are for (the default vehicle) on its card. */
    fun updateDefaultVehicle(vehicle: Vehicle?) {
        // Returns quietly with no view, so a late vehicle update is dropped; a null vehicle clears
        // both texts.
        val binding = binding ?: return
        (binding.includeCard.titleText as TextView).text = vehicle?.vehicleLabel
        (binding.includeCard.infoText as TextView).text = vehicle?.vehiclePlate
    }

    /**
     * Draws the page for the user's off-street state: an anonymous user is asked to sign up and a
     * logged-out one to log in (the button leads there); otherwise the tag and car park views show,
     * with the EasyTrip car parks once EasyTrip is the user's provider.
     */
    fun updateState(state: AuthState) {
        // Example: LoginRequired gives showEmptyState(log_in), with only group and layout visible.
        // EasyTripOsp gives updateVisibility(true), and any other state gives
        // updateVisibility(false).
        when (state) {
            is AnonymousOsp -> showEmptyState(R.string.sign_up)
            is LoginRequired -> showEmptyState(R.string.log_in)
            is EasyTripOsp -> updateVisibility(true)
            else -> updateVisibility(false)
        }
    }

    /**
     * The tag form (OffStreetParkingAddTagActivity) ended with a tag to add or to order: the
     * request goes to the parking view model, which calls the backend for the selected vehicle.
     */
    fun updateOrderTagEffect(effect: OrderTagEffect) {
        // The view-model actions have the same simple names as the imported effects and are fully
        // qualified. Effects of any other type pass through without action.
        when (effect) {
            is AddTag -> parkingViewModel.onAction(app.parking.nav.AddTag(effect.tagNumber, effect.tag))
            is OrderTagEvent -> parkingViewModel.onAction(app.parking.nav.OrderTag(effect.tag))
        }
    }

    /** Opens the details of a nearby car park from the list. */
    fun onNearbyParkingSelected(carPark: BarrierCarPark) {
        // Only the first location is used, and only when it holds at least two values, read as
        // latitude then longitude. Example: [[51.5, -0.1]] gives LatLng(51.5, -0.1); a one-value
        // entry adds no position.
        val location = carPark.locations?.firstOrNull()?.takeIf { it.size >= 2 }
        val details = CarParkDetailFragment()
        details.arguments = Bundle().apply {
            putSerializable("arg.car_park", carPark)
            location?.let { putParcelable("arg.lat_lng", LatLng(it[0], it[1])) }
        }
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        details.show(childFragmentManager, "car_park_detail")
    }

    fun showEmptyState(messageResId: Int) {
        // Throws if called with no view; state updates must arrive while the view exists.
        val binding = binding!!
        // Reset visibility for primary UI elements
        with(binding.taggedHolder.first as View) {
            visibility = View.GONE
        }
        binding.layout1.visibility = View.GONE

        // Configure UI for empty state
        binding.button.setText(messageResId)

        // Afterwards only group and layout are visible, with the button showing the given message.
        binding.group.visibility = View.VISIBLE
        binding.group2.visibility = View.GONE
        binding.group3.visibility = View.GONE
        binding.includeCard.root.visibility = View.GONE
        binding.group1.visibility = View.GONE
        binding.hintText.visibility = View.GONE
        binding.layout.visibility = View.VISIBLE
    }

    fun updateVisibility(isLoggedIn: Boolean) {
        // isLoggedIn is true only for EasyTripOsp, through updateState.
        val binding = binding!!
        with(binding.taggedHolder.first as View) {
            visibility = View.GONE
        }
        binding.layout1.visibility = View.GONE
        // group2 and group3 swap: true shows group3, false shows group2.
        binding.group2.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
        binding.group3.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        binding.group1.visibility =
            if (isLoggedIn && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) View.VISIBLE else View.GONE
        binding.group.visibility = View.GONE
        binding.layout.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
        // Unlike the empty state, the card and hint show in both cases.
        binding.includeCard.root.visibility = View.VISIBLE
        binding.hintText.visibility = View.VISIBLE

    }
}
