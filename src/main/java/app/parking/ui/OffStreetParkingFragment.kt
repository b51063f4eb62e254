/*
 * Shows the user's off-street parking settings page and keeps it in step with an activity-scoped
 * TravelViewModel. Once the view exists, the page binds its views by hand and collects the
 * selected vehicle and the auth state, sending them to updateDefaultVehicle and updateState. It
 * also filters the observed nearby car parks into the list. updateState switches groups of views
 * on and off through showStatus or updateVisibility, and click handlers open the related
 * activities and sheets. Every resume asks the view model to reload vehicles, tags and nearby car
 * parks. The results come back through the observers registered in onViewCreated.
 */
package app.parking.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.bridge.IncludeCardBinding
import app.bridge.TaggedHolder
import app.briralio.BarrierCarParkAdapter
import app.briralio.BoundMethodReference
import app.network.BaseFragment
import app.parking.UserPrefs
import app.parking.nav.FetchNearbyOffStreetParking as FetchNearbyOffStreetParkingAction
import app.parking.nav.LoadTagsEvent
import app.parking.nav.LoadVehiclesEvent
import app.parking.nav.TravelViewModel
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity
import app.sdk.SdkFactory
import app.signup.handlers.CheckedChangeHandler
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.zalrelor.ui2.FlowCollector as LifecycleCollector
import androidx.lifecycle.asFlow
import app.parking.nav.AuthState
import app.parking.nav.mapState
import app.parking.nav.QParkOsp
import app.parking.nav.AnonymousOsp
import app.parking.nav.LoginRequired
import app.parking.offstreet.CarParkDetailFragment
import com.belrimex.brireza.models.BarrierCarPark
import com.belrimex.brireza.models.Vehicle
import com.google.android.gms.maps.model.LatLng
import app.ui.binding.SettingsFormBinding
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import adapters.Wrapper
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.CarParkLocationsActivity
import com.belrimex.brireza.ui.profile.offstreetparking.landing.OffStreetParkingLandingActivity
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.QParkVehiclesActivity
import com.belrimex.brireza.ui.profile.passes.change_vehicle.ChangeVehicleArgs
import androidx.viewbinding.ViewBindings
import ui.compat.ChangeVehicleLauncher

class OffStreetParkingFragment : BaseFragment(R.layout.fragment_off_street_settings) {

    /**
     * Scoped to the host activity, so this fragment shares one TravelViewModel with the activity's
     * other fragments and keeps it across view recreation.
     */
    val viewModel by activityViewModels<TravelViewModel> { viewModelFactory }
    /**
     * Created on first use and kept for the fragment's lifetime; item clicks go to a reference
     * bound to this fragment that names onNearbyParkingSelected.
     */
    val parkingAdapter by lazy {
        BarrierCarParkAdapter(
            BoundMethodReference(
                1, this, OffStreetParkingFragment::class.java, "onNearbyParkingSelected",
                "onNearbyParkingSelected(Lcom/belrimex/brireza/models/BarrierCarPark;)V", 0, 9
            )
        )
    }

    /**
     * Holds views only between onViewCreated and onDestroyView. Methods that use binding!! throw
     * if they run outside that window.
     */
    var binding: SettingsFormBinding? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that injected fields such as the view model
        // factory are ready before anything reads the view model.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Dropping the binding keeps the fragment from holding destroyed views while it sits on
        // the back stack.
        binding = null
        super.onDestroyView()
    }

    @Suppress("NestedBlockDepth")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding has to exist before the collectors start, because their callbacks read it.
        binding = bindSettingsForm(view)

        // Each selected vehicle the LiveData emits is turned into a flow and handed to
        // updateDefaultVehicle, with this fragment as the lifecycle owner.
        LifecycleCollector.collect(
            this, viewModel.selectedVehicle.asFlow(),
            BoundMethodReference(
                1, this, OffStreetParkingFragment::class.java, "updateDefaultVehicle",
                "updateDefaultVehicle(Lcom/belrimex/brireza/models/Vehicle;)V", 0, 10
            )
        )
        // Each auth state from mapState goes to updateState, which picks which groups of views are
        // visible.
        LifecycleCollector.collect(
            this, viewModel.mapState.asFlow(),
            BoundMethodReference(
                1, this, OffStreetParkingFragment::class.java, "updateState",
                "updateState(Lcom/belrimex/brireza/ui/parking/OffStreetParkingState;)V", 0, 11
            )
        )

        // The non-null assertion holds here because binding was assigned just above.
        binding!!.apply {
            itemList.adapter = parkingAdapter
            // The nearest Q-Park car parks (CarParkFilterLambda) fill the list.
            viewModel.nearbyCarParks.observe(viewLifecycleOwner) { parks ->
                parkingAdapter.submitList(parks.filter { it.type?.contains("QPark") == true })
            }

            // The first card and the error text both open the car park locations screen filtered
            // to QPark.
            firstCard.setOnClickListener {
                CarParkLocationsActivity.start(
                    context = requireContext(),
                    parking = "QPark"
                )
            }
            errorText.setOnClickListener {
                CarParkLocationsActivity.start(
                    context = requireContext(),
                    parking = "QPark"
                )
            }
            // The title and the second card both open the off-street parking landing screen.
            titleText.setOnClickListener {
                OffStreetParkingLandingActivity.start(requireActivity())
            }
            secondCard.setOnClickListener {
                OffStreetParkingLandingActivity.start(requireActivity())
            }
            footerText.setOnClickListener {
                // The outer fragment is named explicitly because, inside apply, this refers to the
                // binding.
                val activity = this@OffStreetParkingFragment.requireActivity()
                activity.startActivity(Intent(activity, QParkVehiclesActivity::class.java))
            }
            infoBinding.root.setOnClickListener {
                viewModel.vehicleList
                // Opens the change-vehicle sheet with the current selection passed in; the choice
                // is delivered through the wrapper's onVehicleSelected.
                ChangeVehicleLauncher.show(
                    childFragmentManager,
                    ChangeVehicleArgs(
                        currentVehicle = viewModel.selectedVehicle.value,
                        headerText = getString(R.string.offstreet_parking_change_vehicle_text)
                    ),
                    Wrapper(this@OffStreetParkingFragment, 3)::onVehicleSelected
                )
            }
            continueButton.setOnClickListener {
                // A registered device goes straight to the SDK login; otherwise the user must
                // verify a phone number first.
                if (UserPrefs.isDeviceRegistered()) {
                    SdkFactory.startLoginActivity(requireActivity())
                } else {
                    requireActivity().startActivity(Intent(requireActivity(), PhoneVerificationActivity::class.java))
                }
            }
        }
    }

    // Every view of the layout must be present; the first missing one is reported by its resource name.
    private fun bindSettingsForm(view: View): SettingsFormBinding {
        // ViewBindings.findChildViewById searches the view's descendants, and a miss throws with
        // the resource name so the missing view is easy to find.
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // Ids without a val are checked only for presence and are not stored in the binding.
        findRequired<Barrier>(2131296371)
        findRequired<Barrier>(2131296372)
        findRequired<AppCompatImageButton>(2131296400)
        findRequired<AppCompatImageButton>(2131296401)
        findRequired<AppCompatImageButton>(2131296402)
        val continueButton = findRequired<MaterialButton>(2131296440)
        findRequired<AppCompatImageButton>(2131296444)
        // The included card is wrapped in its own binding, so its inner views are reached through
        // infoBinding.
        val infoBinding = IncludeCardBinding.bind(findRequired<View>(2131296528))
        val firstCard = findRequired<ConstraintLayout>(2131296540)
        findRequired<ConstraintLayout>(2131296545)
        findRequired<ConstraintLayout>(2131296546)
        val secondCard = findRequired<ConstraintLayout>(2131296547)
        findRequired<ConstraintLayout>(2131296554)
        findRequired<View>(2131296634)
        val firstGroup = findRequired<Group>(2131296778)
        val secondGroup = findRequired<Group>(2131296779)
        val thirdGroup = findRequired<Group>(2131296782)
        val fourthGroup = findRequired<Group>(2131296785)
        findRequired<AppCompatImageView>(2131296859)
        findRequired<AppCompatImageView>(2131296893)
        val optionsBinding = TaggedHolder.bind(findRequired<View>(2131297069))
        val itemList = findRequired<RecyclerView>(2131297158)
        val enableSwitch = findRequired<SwitchMaterial>(2131297219)
        findRequired<TextView>(2131297355)
        findRequired<TextView>(2131297440)
        findRequired<TextView>(2131297458)
        findRequired<TextView>(2131297470)
        val titleText = findRequired<TextView>(2131297471)
        findRequired<TextView>(2131297472)
        findRequired<TextView>(2131297474)
        val subtitleText = findRequired<TextView>(2131297506)
        val errorText = findRequired<TextView>(2131297538)
        val footerText = findRequired<TextView>(2131297556)
        findRequired<View>(2131297623)
        findRequired<View>(2131297625)

        // The root passed in must be a NestedScrollView, or this cast throws.
        return SettingsFormBinding(
            view as NestedScrollView,
            continueButton, infoBinding, firstCard, secondCard,
            firstGroup, secondGroup, thirdGroup, fourthGroup,
            optionsBinding, itemList, enableSwitch,
            titleText, subtitleText, errorText, footerText
        )
    }

    /** Shows the vehicle whose Q-Park recognition is shown on the vehicle card. */
    fun updateDefaultVehicle(vehicle: Vehicle?) {
        // Returns without effect once the view is gone, since the flow may still deliver a value.
        // A null vehicle clears both texts.
        val binding = binding ?: return
        (binding.infoBinding.titleText as TextView).text = vehicle?.vehicleLabel
        (binding.infoBinding.infoText as TextView).text = vehicle?.vehiclePlate
    }

    /**
     * Draws the page for the user's off-street state: anonymous and logged-out users get the
     * status view with the sign-up or log-in button; otherwise the Q-Park views show, as a
     * registered Q-Park user once Q-Park is the user's provider.
     */
    fun updateState(state: AuthState) {
        // Anonymous and logged-out users get the status layout, with different button text. Only
        // QParkOsp counts as registered, and every other state takes the unregistered layout.
        when (state) {
            is AnonymousOsp -> showStatus(R.string.sign_up)
            is LoginRequired -> showStatus(R.string.log_in)
            is QParkOsp -> updateVisibility(true)
            else -> updateVisibility(false)
        }
    }

    /** Opens the details of a nearby Q-Park car park from the list. */
    fun onNearbyParkingSelected(carPark: BarrierCarPark) {
        // Only the first location entry is used, and only if it has at least two values, read as
        // latitude then longitude. For example, [51.5, -0.12] gives LatLng(51.5, -0.12), while a
        // null or one-value entry leaves out the lat_lng argument.
        val location = carPark.locations?.firstOrNull()?.takeIf { it.size >= 2 }
        val details = CarParkDetailFragment()
        details.arguments = Bundle().apply {
            // The argument keys are plain string literals, so renaming one means changing it
            // wherever the detail fragment reads it.
            putSerializable("arg.car_park", carPark)
            location?.let { putParcelable("arg.lat_lng", LatLng(it[0], it[1])) }
        }
        // The sheet is added under the child fragment manager with a fixed tag.
        details.show(childFragmentManager, "car_park_detail")
    }

    override fun onResume() {
        super.onResume()

        // Forces a fresh layout pass of the scroll root when the page returns.
        binding!!.scrollRoot.requestLayout()

        // These three loads are sent on every resume, so the data refreshes each time the page
        // comes back into view.
        viewModel.onAction(LoadVehiclesEvent)
        viewModel.onAction(LoadTagsEvent)
        viewModel.onAction(FetchNearbyOffStreetParkingAction("QPark"))
    }

    fun showStatus(@StringRes textResId: Int) {
        binding!!.apply {
            // Hides every section except the first group and the first card, and puts the sign-up
            // or log-in label on the continue button.
            secondCard.visibility = View.GONE
            (optionsBinding.first as View).visibility = View.GONE
            continueButton.setText(textResId)
            firstGroup.visibility = View.VISIBLE
            thirdGroup.visibility = View.GONE
            fourthGroup.visibility = View.GONE
            secondGroup.visibility = View.GONE
            infoBinding.root.visibility = View.GONE
            subtitleText.visibility = View.GONE
            firstCard.visibility = View.VISIBLE

            // The listener is removed before isChecked is reset so that the reset does not trigger
            // the handler, then it is put back.
            enableSwitch.setOnCheckedChangeListener(null)
            enableSwitch.isChecked = false
            enableSwitch.setOnCheckedChangeListener(CheckedChangeHandler(this@OffStreetParkingFragment, 4))
        }
    }

    /**
     * Registered shows the fourth group and info card, plus the second group only when
     * location permission is granted. Unregistered shows the third group and first card.
     */
    fun updateVisibility(isDeviceRegistered: Boolean) {
        binding!!.apply {
            secondCard.visibility = View.GONE
            (optionsBinding.first as View).visibility = View.GONE
            // Registered with location granted gives third group hidden, fourth group visible,
            // second group visible and first card hidden. Unregistered gives third group visible,
            // fourth group hidden, second group hidden and first card visible.
            thirdGroup.visibility = if (!isDeviceRegistered) View.VISIBLE else View.GONE
            fourthGroup.visibility = if (isDeviceRegistered) View.VISIBLE else View.GONE
            // The permission is checked on each call, so a permission granted later shows up only
            // on the next state update.
            secondGroup.visibility = if (isDeviceRegistered && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) View.VISIBLE else View.GONE
            firstGroup.visibility = View.GONE
            firstCard.visibility = if (!isDeviceRegistered) View.VISIBLE else View.GONE
            // Unlike in showStatus, the info card and subtitle stay visible in both registered and
            // unregistered layouts.
            infoBinding.root.visibility = View.VISIBLE
            subtitleText.visibility = View.VISIBLE

            // The listener is detached so resetting the switch to unchecked does not fire the
            // handler.
            enableSwitch.setOnCheckedChangeListener(null)
            enableSwitch.isChecked = false
            enableSwitch.setOnCheckedChangeListener(CheckedChangeHandler(this@OffStreetParkingFragment, 4))
        }
    }
}
