/*
 * Packs ten unrelated callbacks into one function object that switches on kind. Receiver and
 * argument are fixed when the object is built, and value comes in on each invoke. Those branches
 * cast all three to the types they expect, so a mismatch throws ClassCastException. Kinds 0 to 8
 * do UI or list work and return Unit. Kind 9 and every other kind start a suspending database call
 * on a continuation passed in as value.
 */
package app.di

import android.location.Location
import android.view.View
import android.widget.Switch
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.widget.Group
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.checkout.DEFAULT_PLAN_ID
import app.components2.EnabledOfferDao
import app.components2.VehicleDao
import app.map2.OffersViewModel
import app.offers.SelectOffer
import app.parking.callbacks.DialogClickListener
import app.parking.nav.GoToParkingChooseZone
import app.parking.nav.TravelViewModel
import app.parking.search.ZoneSearchBinding
import app.parking3.ParkingDurationFragment
import app.places.ui.SearchQueryHandler
import app.signup.handlers.CheckedChangeHandler
import app.norsavex.viewmodel.AddVehicleViewModel
import app.ui.common.Utils2
import app.ui.offers.OfferDetailFragment
import app.unlock.scanner.Detected
import app.unlock.scanner.DetectionResult
import app.unlock.scanner.ScanCodeViewModel
import app.unlock.scanner.UnlockVehicleEvent
import app.vehicle.sync.syncVehicleByPlate
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.belrimex.brireza.models.ParkingAuthority
import com.belrimex.brireza.models.PositionRequest
import com.belrimex.brireza.models.Ticket
import com.belrimex.brireza.models.TicketHistory
import com.belrimex.brireza.models.UnlockRequest
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.Zone
import com.belrimex.brireza.models.ZoneList
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.ScanCodeFragment
import com.belrimex.brireza.models.EnabledOffer
import com.belrimex.brireza.ui.home.offers.model.OfferWithLocations
import com.belrimex.brireza.ui.home.parking.ParkingFragment
import com.belrimex.brireza.ui.parking.ParkingChooseAuthorityFragment
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The value of kind decides how receiver and argument are read. For example, kind 6 wants a
 * ParkingChooseAuthorityFragment and a ParkingAuthority.
 */
class ParkingActionDispatcher(val kind: Int, val receiver: Any, val argument: Any) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // Parses one JSON line into a TicketHistory and appends it to the caller's list. The
            // !! throws if Gson returns null for the line.
            val history = (receiver as TicketStoreContext).gson.fromJson(value as String, TicketHistory::class.java)!!
            (argument as ArrayList<TicketHistory>).add(history)
            Unit
        }
        1 -> {
            val loc = value as Location?
            val f = receiver as ScanCodeFragment
            val result = argument as DetectionResult
            // With no location, no unlock request is sent, and the fragment shows its error with a
            // null argument.
            if (loc != null) {
                val viewModel = f.viewModel
                val detected = result as Detected
                val request = PositionRequest(loc.latitude, loc.longitude)
                viewModel.onEvent(UnlockVehicleEvent(UnlockRequest(detected.barcode, request)))
            } else f.showError(null)
            Unit
        }
        2 -> {
            val fragment = receiver as OfferDetailFragment
            val offer = argument as OfferWithLocations
            // The view model comes from fragment.viewModel.value and must be an OffersViewModel.
            val viewModel = fragment.viewModel.value as OffersViewModel
            viewModel.handleAction(SelectOffer(offer.offer.id))
            Unit
        }
        3 -> {
            val list = value as ArrayList<Zone>?
            val ticket = receiver as Ticket
            val fragment = argument as ParkingFragment
            if (list != null) {
                // Every zone whose name equals the ticket's zone name is posted, so several
                // matches post several times. A null list posts nothing.
                for (zone in list) {
                    if (zone.name == ticket.zoneName) {
                        fragment.viewModel.zoneSelectionState.postValue(zone.toConcise())
                    }
                }
            }
            Unit
        }
        4 -> {
            val sw = value as Switch
            val acceptedTAndC = receiver as MutableState<*>
            val vm = argument as AddVehicleViewModel
            val d = DEFAULT_PLAN_ID
            // The switch is set from the stored state before the listener is attached, so this
            // first setting does not reach the new CheckedChangeHandler.
            sw.isChecked = acceptedTAndC.value as Boolean
            sw.setOnCheckedChangeListener(CheckedChangeHandler(vm, 3))
            Unit
        }
        5 -> {
            val str = value as String
            val handler = receiver as SearchQueryHandler
            val searchText = argument as MutableState<String>
            // The state is updated first, and the handler then reads the text back from that
            // state.
            searchText.value = str
            handler.invoke(searchText.value)
            Unit
        }
        6 -> {
            val f = receiver as ParkingChooseAuthorityFragment
            val auth = argument as ParkingAuthority
            val vm = f.viewModel
            vm.selectedAuthority = auth
            vm.isLoading.postValue(false)
            val parkingAuthorityId = auth.parkingAuthorityId
            val name = auth.name
            val navController = f.findNavController()
            val travelViewModel = vm
            val zoneList = ZoneList()
            // If allZones is null, navigation still happens with an empty ZoneList. Otherwise only
            // zones whose authority id equals the chosen one are passed on.
            val allZones = travelViewModel.allZones.value
            if (allZones != null) {
                for (zone in allZones) {
                    if (zone.parkingAuthorityId == parkingAuthorityId) {
                        zoneList.add(zone.toConcise())
                    }
                }
            }
            navController.navigate(GoToParkingChooseZone(name, zoneList))
            Unit
        }
        7 -> {
            val f = receiver as ParkingDurationFragment
            val start = argument as String
            val pass = f.parkingPass
            // With no pass or no end time, the form is submitted with no check.
            if (pass?.parkingEnd != null) {
                val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("Europe/London") }
                val start1 = df.parse(start)
                val df1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("Europe/London") }
                val end = df1.parse(pass.parkingEnd)
                // Only a start strictly after the pass end submits at once. A start of 10:00
                // against an end of 12:00, or one equal to it, opens the confirm dialog.
                if (start1 != null && start1.after(end)) {
                    f.validateAndSubmit()
                } else {
                    val builder = MaterialAlertDialogBuilder(f.requireContext())
                    builder.setTitle(2131951897)
                    val parkingEnd = pass.parkingEnd
                    builder.setMessage(f.getString(2131951896, parkingEnd?.let { Utils2.formatDate(it) }))
                    // The positive button hands control back to the fragment through
                    // DialogClickListener with code 5. The negative button only closes the dialog.
                    builder.setPositiveButton(2131951656, DialogClickListener(f, 5))
                    builder.setNegativeButton(2131951804, null)
                    builder.show()
                }
            } else f.validateAndSubmit()
            Unit
        }
        8 -> {
            val loadState = value as CombinedLoadStates
            val binding = receiver as ZoneSearchBinding
            val fragment = argument as ZoneSearchFragment
            val source = loadState.source
            // the empty state shows only once paging finished with no results and the list is hidden
            (binding.group as Group).visibility =
                if (source.refresh is LoadState.NotLoading && source.append.endOfPaginationReached &&
                    fragment.searchAdapter.itemCount == 0 && (binding.searchRecycler as RecyclerView).visibility == View.INVISIBLE
                ) View.VISIBLE else View.GONE
            Unit
        }
        9 -> {
            // startCoroutineUninterceptedOrReturn returns either the call's result or the
            // suspension marker, and invoke passes that straight back to the caller.
            val continuation = value as Continuation<Any?>
            // runs the suspending call on the continuation handed in as the argument
            suspend {
                (receiver as EnabledOfferDao).replaceAll((argument as ArrayList<EnabledOffer>).map { it.id })
            }.startCoroutineUninterceptedOrReturn(continuation)
        }
        else -> {
            // Any kind above 9 lands here and syncs the argument vehicle through the DAO.
            val continuation = value as Continuation<Any?>
            val dao = receiver as VehicleDao
            suspend {
                dao.syncVehicleByPlate(argument as Vehicle)
            }.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
