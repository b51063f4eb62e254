/*
 * Shows the details of one parking pass taken from the fragment's arguments, using a view binding
 * built by hand only after every required child view is confirmed present. onAttach injects the
 * vehicle repository and API first, then onViewCreated builds the binding, reads the pass, fills
 * in the summary text and matches the pass's registration against stored vehicles. Button clicks
 * go to listener objects that receive this fragment plus an integer or the pass. The binding
 * exists only between onViewCreated and onDestroyView.
 */
package com.belrimex.brireza.ui.profile.passes

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.network3.BrireZaApi
import app.network.BaseFragment
import com.belrimex.brireza.databinding.FragmentParkingPassDetailBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.Vehicle
import app.parking.nav.ParkingPassDialogFragment
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject
import app.bridge.TaggedHolder
import app.parking.callbacks.ParkingPassDetailArgs as ArgsParser
import app.parking.callbacks.ParkingPassDetailClickListener
import app.parking.callbacks.DispatchingClickListener as PassActionClickListener
import app.parking.callbacks.PassesViewModel
import app.parking.UserPrefs
import app.ui.common.Utils2
import app.di.VehicleRepository
import androidx.viewbinding.ViewBindings as ViewFinder

class ParkingPassDetailFragment() : BaseFragment(2131493179) {
    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance; it
     * is created lazily through viewModelFactory on first access.
     */
    val viewModel by activityViewModels<PassesViewModel> { viewModelFactory }
    /**
     * Non-null only after onViewCreated finds every view, and cleared in onDestroyView so the
     * fragment keeps no views after they are destroyed.
     */
    var binding: FragmentParkingPassDetailBinding? = null
    var parkingPass: ParkingPass? = null
    var navigator: BrireZaApi? = null
    var pendingAction: ParkingPassDialogFragment? = null
    /**
     * Null when the arguments carry 0, in which case the action button keeps its layout visibility
     * and gets no text.
     */
    var buttonTextRes: Int? = null

    @JvmField
    var selectedVehicle: Vehicle? = null

    @Inject
    lateinit var vehiclesStore: VehicleRepository

    @Inject
    lateinit var deviceAuthParkingApi: BrireZaApi

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, as Dagger Android expects, so the injected fields are ready
        // before any later lifecycle callback reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looks up every required child view; the id of the first missing one is reported below
        var missingId = 2131296369
        // Each lookup leaves the run block on null, so missingId still holds the id that failed
        // and control drops to the throw. For example, if the third lookup fails, the exception
        // names the third id's resource.
        run {
            ViewFinder.findChildViewById<Barrier>(view, missingId) ?: return@run
            missingId = 2131296396
            val primaryButton = ViewFinder.findChildViewById<MaterialButton>(view, missingId) ?: return@run
            missingId = 2131296410
            val changeVehicleButton = ViewFinder.findChildViewById<AppCompatImageButton>(view, missingId) ?: return@run
            missingId = 2131296471
            val secondaryButton = ViewFinder.findChildViewById<MaterialButton>(view, missingId) ?: return@run
            missingId = 2131296512
            ViewFinder.findChildViewById<MaterialCardView>(view, missingId) ?: return@run
            missingId = 2131296845
            ViewFinder.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = 2131296939
            ViewFinder.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131296940
            val includeView = ViewFinder.findChildViewById<View>(view, missingId) ?: return@run
            val include = TaggedHolder.bind(includeView)
            missingId = 2131297419
            val headerText = ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = 2131297420
            ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = 2131297444
            ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = 2131297512
            val vehicleLabelText = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131297514
            val firstRowText = ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = 2131297515
            val secondRowText = ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = 2131297551
            val thirdRowText = ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = 2131297552
            ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = 2131297598
            val fourthRowText = ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = 2131297599
            val fifthRowText = ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = 2131297607
            val sixthRowText = ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = 2131297608
            ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = 2131297690
            ViewFinder.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run

            // Only these views stay reachable afterwards; the other lookups only make a layout
            // without them fail at once.
            binding = FragmentParkingPassDetailBinding(
                view as ConstraintLayout,
                primaryButton,
                changeVehicleButton,
                secondaryButton,
                include,
                headerText,
                vehicleLabelText,
                firstRowText,
                secondRowText,
                thirdRowText,
                fourthRowText,
                fifthRowText,
                sixthRowText
            )

            // requireArguments throws IllegalStateException when the fragment was created without
            // arguments.
            val args = ArgsParser.fromBundle(requireArguments())
            parkingPass = args.parkingPass
            if (pendingAction == null) {
                pendingAction = null
            }
            // Valid Android resource ids are never 0, so 0 serves as "no extra text".
            buttonTextRes = if (args.additionalTextRes != 0) args.additionalTextRes else null

            val actionButton = binding!!.actionButton
            buttonTextRes?.let {
                actionButton.visibility = View.VISIBLE
                actionButton.text = getString(it)
            }
            // The integer picks the action inside the shared listener class; the change-vehicle
            // button uses 1.
            actionButton.setOnClickListener(ParkingPassDetailClickListener(this, 0))

            val summary = binding!!
            // With no pass, the summary keeps its layout defaults, and the change-vehicle and
            // renew buttons get no listeners.
            parkingPass?.let { pass ->
                summary.ticketTypeText.text = pass.ticketTypeName
                summary.zoneText.text = pass.zoneName
                summary.amountText.text = getString(2131952342, pass.amount)

                // A missing start or end time sets null text, which leaves the field empty.
                summary.startText.text = pass.parkingStart?.let { Utils2.formatLondonDate(it) }
                summary.endText.text = pass.parkingEnd?.let { Utils2.formatLondonDate(it) }
                // ACTIVE selects one string and every other status selects the other.
                summary.statusText.text = getString(
                    if (pass.status == ParkingPass.PassStatus.ACTIVE) 2131951667 else 2131952381
                )

                summary.vehicleRegText.text = pass.vehicleReg
                // Phone-only users are matched against one vehicle list and never see the
                // change-vehicle button; all other users are matched against the motorist list and
                // get the button.
                if (UserPrefs.isPhoneOnly()) {
                    val vehicle = vehiclesStore.getOopVehicles()
                        .firstOrNull { it.vehiclePlate == pass.vehicleReg }
                    selectedVehicle = vehicle
                    summary.vehicleLabelText.text = vehicle?.vehicleLabel
                } else {
                    val vehicle = vehiclesStore.getMotoristVehicles()
                        .firstOrNull { it.vehiclePlate == pass.vehicleReg }
                    selectedVehicle = vehicle
                    summary.vehicleLabelText.text = vehicle?.vehicleLabel
                    val menuActionButton = summary.changeVehicleButton
                    menuActionButton.visibility = View.VISIBLE
                    menuActionButton.setOnClickListener(ParkingPassDetailClickListener(this, 1))
                }
                val extendButton = summary.renewButton
                // isRenewable is nullable, and null counts as not renewable.
                extendButton.visibility = if (pass.isRenewable == true) View.VISIBLE else View.GONE
                // The listener is attached even when the button is hidden, but a GONE view takes
                // no clicks.
                extendButton.setOnClickListener(PassActionClickListener(0, this, pass))
            }
            // Skips the exception below, which is reached only when a lookup failed.
            return
        }
        // Turns the numeric id into its full "package:type/name" form, so the message names the
        // missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
