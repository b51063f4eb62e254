package com.belrimex.brireza.ui.home.travel

import ui.tags.ServiceTypeAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.network.BaseFragment
import com.belrimex.brireza.R
import com.belrimex.brireza.databinding.LayoutTravelBinding
import com.belrimex.brireza.ui.MainActivity
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import host.HomeScreenHost as HostInteractor
import app.parking.nav.ShowServicesEvent as ResumeEvent
import app.parking.nav.TravelViewModel
import app.extensions.observe as collectWithLifecycle
import app.holder.ParkingUiEvent
import app.ui.links.UiEventHandler
import ui.tags.TravelServicesList
import app.parking.nav.NavEvent
import main.MainViewModel

/**
 * Hosts the nested travel graph in a child NavHostFragment and sets list and host visibility for
 * each destination.
 */
class TravelFragment : BaseFragment(R.layout.fragment_travel), NavController.OnDestinationChangedListener {

    private val viewModel: TravelViewModel by activityViewModels { viewModelFactory }

    /**
     * Non-null only between onViewCreated and onDestroyView, so no views are held after the view
     * is destroyed.
     */
    var binding: LayoutTravelBinding? = null

    private val navHostFragment by lazy { childFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment }
    private val mainActivityHost by lazy { requireActivity() as HostInteractor }
    /**
     * Created once per fragment instance and attached again to each new RecyclerView.
     */
    val adapter = lazy { ServiceTypeAdapter(UiEventHandler(1, this, TravelFragment::class.java, "onServiceSelected", "onServiceSelected(Lui/tags/ServiceType;)V", 0, 23)) }

    /** The shell's view model, which carries its location and disability parking buttons. */
    private val mainViewModel: MainViewModel by activityViewModels()

    /** The activity's TravelViewModel as a Lazy, for the hub's service handler (UiEventHandler 23). */
    val travelViewModel: Lazy<TravelViewModel> = activityViewModels { viewModelFactory }

    /** The child NavHostFragment that holds the travel graph. */
    fun hostFragment(): NavHostFragment = navHostFragment

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        this.navHostFragment.navController.removeOnDestinationChangedListener(this)
        this.binding!!.rvTravel.adapter = null
        this.binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        this.viewModel.onAction(ResumeEvent)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Needs a live view, because binding!! throws otherwise. Destinations not listed keep the
        // visibility left by the previous one.
        when (destination.id) {
            R.id.nav_travel_pass_check -> {
                this.binding!!.rvTravel.visibility = View.GONE
            }

            R.id.nav_service_pass_info,
            R.id.nav_park_confirm,
            R.id.nav_service_pass_confirm -> {
                this.binding!!.rvTravel.visibility = View.VISIBLE
                (mainActivityHost as MainActivity).run {
                    setLocationButtonVisible(false)
                    setDisabilityButtonVisible(false)
                    setOverlayVisible(false)
                    setCtaButtonVisible(false)
                    setBottomNavigationVisible(true)
                }
            }
            // The parking panel (the hub's start, and the Parking tile): its "Park now" opens the start screen.
            R.id.parkingFragment -> {
                (mainActivityHost as MainActivity).setCtaButtonVisible(true)
                (mainActivityHost as MainActivity).setOverlayVisible(false)
            }
            R.id.nav_park_info -> {
                this.binding!!.rvTravel.visibility = View.VISIBLE
                (mainActivityHost as MainActivity).setOverlayVisible(true)
            }
            // Payment and phone-number steps hide both the list and the bottom navigation.
            R.id.nav_service_pass_add_payment,
            R.id.nav_service_pass_edit_phone_number -> {
                (mainActivityHost as MainActivity).setBottomNavigationVisible(false)
                this.binding!!.rvTravel.visibility = View.GONE
            }
            R.id.nav_park_add_payment,
            R.id.nav_parking_mode -> {
                this.binding!!.rvTravel.visibility = View.GONE
                (mainActivityHost as MainActivity).run {
                    setBottomNavigationVisible(false)
                }
            }
            else -> {
                // The graph's other screens (car parks, bikes and their trip) hide the grey layer that
                // MainActivity shows on entering the hub and the parking panel's "Park now", as the
                // hub's screens above do; only nav_park_info keeps the layer.
                (mainActivityHost as MainActivity).setOverlayVisible(false)
                (mainActivityHost as MainActivity).setCtaButtonVisible(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.binding = LayoutTravelBinding.bind(view)
        // The graph is set before the listener is added. NavController calls a new listener at
        // once with the current destination, so the start destination's visibility applies
        // straight away.
        this.navHostFragment.navController.setGraph(R.navigation.travel_graph)
        this.navHostFragment.navController.addOnDestinationChangedListener(this)
        this.binding!!.rvTravel.adapter = adapter.value
        // With no animator, list updates redraw without change animations.
        this.binding!!.rvTravel.itemAnimator = null
        collectWithLifecycle(this.viewModel.serviceTypeLive, this::updateState)
        collectWithLifecycle(this.viewModel.norsavexEvents, this::updateEffect)
        // The shell's location and disability parking buttons act on the travel graph.
        collectWithLifecycle(this.mainViewModel.buttonPressed, this::onLocationButton)
        collectWithLifecycle(this.mainViewModel.navEvents, this::onNavEvent)
    }

    /** The travel services of the bar (ShowServicesEvent): the list shows them (UiEventHandler 21). */
    private fun updateState(state: TravelServicesList) {
        UiEventHandler(1, this, TravelFragment::class.java, "updateState", "updateState(Lui/tags/TravelServicesList;)V", 0, 21).invoke(state)
    }

    /** The toll-tag screen is asked for (ShowNorsavex, or one of its tags): the tolls tab opens. */
    private fun updateEffect(effect: Any?) {
        if (effect == ParkingUiEvent.ShowNorsavex || effect is ParkingUiEvent.ShowNorsavexItem) {
            (mainActivityHost as MainActivity).navController().navigate(R.id.tolls_graph)
        }
    }

    /** The location button: locationEnabled is set again, so the map centres on the user. */
    private fun onLocationButton(pressed: Boolean?) {
        if (pressed == true) {
            mainViewModel.buttonPressed.value = false
            viewModel.locationEnabled.value = true
        }
    }

    /** NavEvent.DEFAULT (the disability parking button) opens accessible parking in the travel graph. */
    private fun onNavEvent(event: NavEvent?) {
        if (event == NavEvent.DEFAULT) {
            mainViewModel.navEvents.value = null
            navHostFragment.navController.navigate(R.id.accessibleParkingFragment)
        }
    }
}
