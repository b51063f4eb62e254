/*
 * Routes a view click to one of several screen actions, chosen by the integer type given at
 * construction, with target cast to the class that type expects. One listener class serves many
 * screens: each caller pairs a target with its type, and a mismatched pair throws
 * ClassCastException only when the view is clicked. Types 0 to 10 have their own branches, and any
 * other value falls to the last one.
 */
package app.parking.nav

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.datetime.picker.DateTimePickerFragment
import app.navigation.ScreenLauncher
import app.parking.offstreet.BaseBrireZaFragment
import app.parking.offstreet.OffStreetParkingSelectFragment
import app.brireza.settings.ConfirmDialogFragment
import app.ui.adapters.CompositeHolder
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.MultiDayCardItem
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.parking.ParkingStartFragment
import com.belrimex.brireza.ui.parking.parked.QParkQrCodeActivity
import com.belrimex.brireza.ui.profile.EditCardActivity
import com.belrimex.brireza.ui.profile.EditMobileActivity
import com.belrimex.brireza.ui.profile.change_password.ChangePasswordActivity
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetBrireZaSuccessActivity
import com.belrimex.brireza.ui.profile.offstreetparking.landing.OffStreetParkingLandingActivity
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.OffStreetParkingQParkSuccessActivity
import com.belrimex.brireza.ui.profile.passes.change_vehicle.ChangeVehicleArgs
import ui.compat.ChangeVehicleLauncher

/**
 * target is held as Any and only cast inside onClick, so nothing checks at construction that
 * target suits type.
 */
class ClickHandler(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {

            // Type 0 forwards to the callback's own onClick; the clicked view v is not passed on.
            0 -> (target as ClickCallback).onClick()

            1 -> {
                val fragment = target as MultiDayTicketFragment
                val zone: ConciseZone? = fragment.viewModel.zoneSelectionState.value
                // With no selected zone, or a zone without tariffTimes, the click is ignored and
                // no picker opens.
                if (zone != null && zone.tariffTimes != null) {
                    val currentList = fragment.adapter.currentList
                    // The pager's current page picks the card, so its index must lie within
                    // currentList and the item must be a MultiDayCardItem, or indexing or the cast
                    // throws; binding!! throws if the view is gone.
                    val item = currentList[fragment.binding!!.pager.currentItem] as MultiDayCardItem
                    val childFragmentManager = fragment.childFragmentManager
                    val maxAdvDays = item.maxAdvDays
                    // Opens the picker only if it isn't already shown
                    if (childFragmentManager.findFragmentByTag("H9.v") == null) {
                        val picker = DateTimePickerFragment()
                        val bundle = Bundle()
                        // The current card's maxAdvDays travels to the picker under the key
                        // arg.max_advance_days.
                        bundle.putInt("arg.max_advance_days", maxAdvDays)
                        picker.arguments = bundle
                        // The picker gets the MultiDayTicketFragment itself as its viewModel.
                        picker.viewModel = fragment
                        // Showing under the same tag that was looked up above means a second click
                        // while the picker is open finds it and does nothing.
                        picker.show(childFragmentManager, "H9.v")
                    }
                }
            }

            // Type 2 wraps the fragment in a ParkingStartAction of kind 2 and runs it at once.
            2 -> ParkingStartAction(target as ParkingStartFragment, 2).invoke()

            3 -> (target as QParkQrCodeActivity).finish()

            4 -> (target as ConfirmDialogFragment).dismiss()

            5 -> (target as EditCardActivity).showConfirmDialog()

            6 -> (target as EditMobileActivity).toggleNumbersVisibility()

            7 -> (target as ChangePasswordActivity).submitPasswordChange()

            8 -> {
                val fragment = target as OffStreetParkingSelectFragment
                val context = fragment.requireContext()
                // requireContext throws if the fragment is no longer attached.
                ScreenLauncher.openCarParkLocations(context, "EasyTrip")
            }

            9 -> {
                (target as BaseBrireZaFragment).apply {
                    // The vehicle whose plate is currently displayed
                    val currentVehicle: Vehicle? = viewModel.vehicles.find {
                        // find keeps the first vehicle whose plate matches the shown registration;
                        // with no match currentVehicle is null and the run block below is skipped.
                        it.vehiclePlate == binding!!.presenter.vehicleReg.text
                    }
                    currentVehicle?.run {
                        viewModel.run {
                            val args =
                                ChangeVehicleArgs(currentVehicle, getString(R.string.tab_park))
                            // The change-vehicle screen opens in the fragment's child manager with
                            // the matched vehicle and the tab_park label; the holder wraps this
                            // fragment with kind 21.
                            ChangeVehicleLauncher.show(childFragmentManager, args, CompositeHolder(this@apply, 21))
                        }
                    }
                }
            }

            10 -> {
                (target as OffStreetBrireZaSuccessActivity).apply {
                    startActivity(
                        Intent(this, OffStreetParkingLandingActivity::class.java).apply {
                            // FLAG_ACTIVITY_CLEAR_TOP: if the landing activity is already in the
                            // task, the activities above it are finished instead of stacking a new
                            // landing screen.
                            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        })
                    // Must follow startActivity directly so the slide animation applies to this
                    // transition.
                    overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out)
                }
            }

            else -> {
                (target as OffStreetParkingQParkSuccessActivity).apply {
                    // Same landing navigation as type 10, but from the Q-Park success screen.
                    startActivity(
                        Intent(this, OffStreetParkingLandingActivity::class.java).apply {
                            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        })
                    overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out)
                }
            }
        }
    }
}
