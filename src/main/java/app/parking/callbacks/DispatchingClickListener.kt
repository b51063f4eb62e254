/*
 * Routes clicks from many screens through one listener: the integer fixed at construction picks a
 * branch in onClick, and that branch casts the two captured objects to the types it expects before
 * acting on them. Most branches follow a few patterns: forward an item to a callback an adapter
 * holds, mark one list item selected and refresh the adapter, show a confirmation dialog whose
 * positive button is another listener, or navigate and start activities. The casts are the only
 * link between the id and the captured values, so a mismatched pair fails with a
 * ClassCastException on the first click, not at construction. Any id above 28 lands in the final
 * branch, which expects a car park detail fragment and a map pin.
 */
package app.parking.callbacks

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.Group
import app.flow2.UpdateCarParkFlow
import account.OfferAdapter
import app.briralio.BarrierCarParkAdapter
import app.briralio.QParkTicketAdapter
import app.briralio.QParkTicketItem
import app.parking.DialogClickListener
import app.parking.UiCallback
import app.parking.UserPrefs
import history.ShowMoreAdapter as HistoryItem
import app.parking.offstreet.CountyPickerBinding as ExtraHolder
import app.map.SaveSettings
import app.map.events.AddOrRemoveSelectedOperatorType
import app.map.events.TransportTypeItem
import app.ui.offers.OfferDetailFragment
import com.belrimex.brireza.databinding.ActivityMapLayerBinding as MapLayerBinding
import app.ui.binding.ProfileBinding
import app.network.ItemViewHolder
import app.network.RowViewHolder
import app.network.SelectionAdapter
import com.google.android.gms.maps.model.Marker as ClusterRenderCallback
import app.parking.home.EasyTripFragment
import app.parking.nav.GoToParkingDurationDirections
import app.parking.offstreet.CarParkDetailFragment
import app.parking.offstreet.CountyPickerDialogFragment
import app.brireza.settings.EditMobileClickListener
import app.brireza.settings.SmsOptionViewHolder
import app.carpark.MultiTypeListAdapter
import com.belrimex.brireza.databinding.PersonalDetailsBinding
import app.zalrelor.ui2.ButtonExtensions
import androidx.navigation.fragment.NavHostFragment
import app.zalrelor.ui2.PackUtils
import util.PrefsWriter as PreferenceUtils
import app.zalrelor.ui2.TagDetailsLauncher
import app.bridge.ToolbarBinding
import app.ui.offers.LocationAdapter
import app.ui.offers.OfferAdapter as OfferListAdapter
import ui.tags.MapPinAdapter
import androidx.paging.PagingData
import app.parking.search.ZoneSearchBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.belrimex.brireza.models.BarrierCarPark
import com.belrimex.brireza.models.Location
import com.belrimex.brireza.models.LocationItem
import com.belrimex.brireza.models.MapPin
import com.belrimex.brireza.models.Motorist
import com.belrimex.brireza.models.Offer
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.SecurityQuestion
import com.belrimex.brireza.models.SmsReminderOption
import com.belrimex.brireza.models.TopUpAmount
import com.belrimex.brireza.models.TopUpThreshold
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.MainActivity
import com.belrimex.brireza.ui.debug.DebugLogsActivity
import com.belrimex.brireza.ui.home.MapLayerActivity
import com.belrimex.brireza.ui.home.mobility.GoFragment
import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType
import com.belrimex.brireza.ui.home.offers.model.OfferWithLocations
import com.belrimex.brireza.ui.home.offers.overlay.OffersCorporateFragment
import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment
import com.belrimex.brireza.ui.parking.ParkingFleetFragment
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment
import com.belrimex.brireza.ui.profile.EditMobileActivity
import com.belrimex.brireza.ui.profile.passes.ParkingPassDetailFragment
import com.belrimex.brireza.ui.profile.profilemenu.AccountFragment
import com.belrimex.brireza.ui.signup.PersonalDetailsActivity
import com.belrimex.brireza.ui.vehicle.VehiclesActivity
import com.belrimex.brireza.ui.view.ParkHeaderView
import kotlin.jvm.internal.Ref

/**
 * Shared click listener; [actionId] selects the action, [target] and [payload] are its two captured values.
 */
class DispatchingClickListener(
    val actionId: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {
    /**
     * Each branch reads target and payload again on every click, so one listener can fire many
     * times and always acts on the current state of the captured fragment, adapter or binding.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val fragment = target as ParkingPassDetailFragment
                val pass = payload as ParkingPass
                // pendingAction is null when no pass dialog is pending; then navigation and
                // dismissal are skipped, but the renewal event below is still sent.
                val passDialog = fragment.pendingAction
                if (passDialog != null) {
                    val listener = passDialog.listener
                    // The dialog's listener fragment is used to find the nav controller, and the
                    // dialog is dismissed only after navigate returns.
                    NavHostFragment.findNavController(listener).navigate(GoToParkingDurationDirections(null, pass, false))
                    passDialog.dismiss()
                }
                // Renewal opens in this pass's own page (the PassDetailsFragment holding this page's
                // nav host): the shared effect reaches only one page, the first drawn.
                val page = fragment.requireParentFragment().requireParentFragment()
                // requireParentFragment throws IllegalStateException if either level has no
                // parent; the handler is bound to that page as a PassDetailsFragment and invoked
                // with a RenewPressedAction carrying the pass.
                UiEventHandler(1, page, PassDetailsFragment::class.java, "updateEffect", "updateEffect(Lapp/parking/callbacks/PassDetailsEffect;)V", 0, 2).invoke(RenewPressedAction(pass))
            }
            1 -> {
                val activity = target as MainActivity
                val onCtaClick = payload as Function0<*>
                // The captured no-argument function is wrapped in a new lambda and handed to
                // showCtaCard with true as the second argument; its result is ignored.
                activity.showCtaCard({ onCtaClick() }, true)
            }
            2 -> {
                // The Ref keeps the count across clicks: the first two taps store 1 and then 2,
                // and the third tap sees 2, opens the activity and resets the count to 0.
                val tapCounter = target as Ref.IntRef
                val fragment = payload as AccountFragment
                val taps = tapCounter.element
                // The third tap opens the debug log export.
                if (taps == 2) {
                    tapCounter.element = 0
                    val context = fragment.requireContext()
                    val intent = Intent(context, DebugLogsActivity::class.java)
                    intent.data = Uri.parse("brireza://export-logs?n=ihjyu694djgho")
                    context.startActivity(intent)
                } else {
                    tapCounter.element = taps + 1
                }
            }
            3 -> {
                val adapter = target as OfferAdapter
                // Only the offer's id reaches the adapter's callback, not the Offer itself.
                val offerId = (payload as Offer).id
                adapter.clickListener.invoke(offerId)
            }
            4 -> {
                // Single selection: every TopUpAmount is cleared first and then the one at the
                // holder's current layout position is set, so one item stays selected even when
                // the same row is tapped twice.
                val adapter = target as SelectionAdapter
                val holder = payload as ItemViewHolder
                val items = adapter.items
                for (item in items) {
                    (item as TopUpAmount).isSelected = false
                }
                (items[holder.layoutPosition] as TopUpAmount).isSelected = true
                // A full refresh is used because the previously selected row can be anywhere in
                // the list and must redraw as unselected.
                adapter.notifyDataSetChanged()
                // The selected item is read again by position and passed to onItemClick, which is
                // cast to a one-argument function.
                val selected = items[holder.layoutPosition]
                (adapter.onItemClick as (Any?) -> Any?).invoke(selected)
            }
            // Same single-selection flow as case 4, applied to TopUpThreshold items with the row
            // taken from a RowViewHolder.
            5 -> {
                val adapter = target as SelectionAdapter
                val holder = payload as RowViewHolder
                val items = adapter.items
                for (item in items) {
                    (item as TopUpThreshold).isSelected = false
                }
                (items[holder.layoutPosition] as TopUpThreshold).isSelected = true
                adapter.notifyDataSetChanged()
                val selected = items[holder.layoutPosition]
                (adapter.onItemClick as (Any?) -> Any?).invoke(selected)
            }
            6 -> {
                val activity = target as PersonalDetailsActivity
                val binding = payload as PersonalDetailsBinding
                val supportFragmentManager = activity.supportFragmentManager
                // The dialog content is a ToolbarBinding built from 3, the personal details
                // binding, the activity and false, shown through the activity's fragment manager.
                PackUtils.showDialogIfAbsent(supportFragmentManager, ToolbarBinding(3, binding, activity, false))
            }
            7 -> {
                val adapter = target as MultiTypeListAdapter
                val securityQuestion = payload as SecurityQuestion
                // Selection here follows the captured SecurityQuestion object rather than a row
                // position, so the flag lands on that question even if rows have moved since it
                // was bound.
                for (item in adapter.items as ArrayList<*>) {
                    (item as SecurityQuestion).isSelected = false
                }
                securityQuestion.isSelected = true
                // After the redraw, the chosen question goes to the adapter's owner, cast to a
                // one-argument function.
                adapter.notifyDataSetChanged()
                (adapter.owner as (Any?) -> Any?).invoke(securityQuestion)
            }
            8 -> {
                val mapLayerActivity = target as MapLayerActivity
                val binding = payload as MapLayerBinding
                val layerViewModel = mapLayerActivity.viewModel
                // Both checkbox states are read only when saving, so they reflect whatever the
                // user toggled while the screen was open; cbTraffic feeds showParkingPass and
                // cbTaraz feeds showParkingCoupons.
                val showParkingPass = (binding.cbTraffic as AppCompatCheckBox).isChecked
                val showParkingCoupons = (binding.cbTaraz as AppCompatCheckBox).isChecked
                layerViewModel.handleAction(SaveSettings(showParkingPass, showParkingCoupons))
                // The activity finishes right after handing SaveSettings to the view model and
                // does not wait for any result.
                mapLayerActivity.finish()
            }
            9 -> {
                val vehiclesActivity = target as VehiclesActivity
                val vehicle = payload as Vehicle
                // The confirmation dialog opens only while the clicked view is enabled; otherwise
                // the click does nothing.
                if (view.isEnabled) {
                    val builder = MaterialAlertDialogBuilder(vehiclesActivity)
                    builder.setTitle(2131951754)
                    builder.setMessage(2131951750)
                    // Confirming runs DialogClickListener action 2 with the activity and vehicle;
                    // the negative button has no listener, so it only closes the dialog.
                    builder.setPositiveButton(2131951657, DialogClickListener(2, vehiclesActivity, vehicle))
                    builder.setNegativeButton(2131951694, null)
                    builder.show()
                }
            }
            10 -> {
                val profileBinding = target as ProfileBinding
                val goFragment = payload as GoFragment
                // The flag is written only when preferences are available; the two visibility
                // lines then read it back, so with null preferences they follow whatever
                // hasSeenMobilityZoneInfo already reports.
                val preferences = UserPrefs.getPreferences()
                if (preferences != null) {
                    PreferenceUtils.putBoolean(preferences, "hasSeenMobilityZoneInfo", true)
                }
                // Banner and timer are exclusive: 0 is View.VISIBLE and 8 is View.GONE, so once
                // the flag is true the banner shows and the timer is removed.
                profileBinding.useZoneBanner.visibility = if (UserPrefs.hasSeenMobilityZoneInfo()) 0 else 8
                profileBinding.useZoneTimer.visibility = if (!UserPrefs.hasSeenMobilityZoneInfo()) 0 else 8
                val googleMap = goFragment.googleMap
                // Showing zones is skipped when there is no map or no zone overlay is drawn.
                if (googleMap != null) {
                    val zones = goFragment.overlayPolygon
                    if (zones != null) {
                        zones.showZones(true)
                    }
                }
            }
            11 -> {
                val goFragment = target as GoFragment
                // The item's value must be an AssetOperatorType; only its operatorId is sent, and
                // the view model decides whether to add or remove it.
                val operatorType = (payload as TransportTypeItem).value as AssetOperatorType
                val goViewModel = goFragment.goViewModel
                val operatorId = operatorType.operatorId
                goViewModel.onAction(AddOrRemoveSelectedOperatorType(operatorId))
            }
            12 -> {
                val offerDetailFragment = target as OfferDetailFragment
                val location = payload as Location
                val requireContext = offerDetailFragment.requireContext()
                val address = location.address
                // The address fills the item's second field, and latLng is copied from the
                // Location afterwards because this constructor call does not take coordinates.
                val locationItem = LocationItem("", address, null)
                locationItem.latLng = location.latLng
                val builder = MaterialAlertDialogBuilder(requireContext)
                builder.setTitle(2131951895)
                builder.setMessage(2131951894)
                // Cases 12, 17, 18 and 28 and the default branch show the same dialog with
                // identical title, message and button resources; on confirm, DialogClickListener
                // action 0 receives the LocationItem and the context.
                builder.setPositiveButton(2131951893, DialogClickListener(0, locationItem, requireContext))
                builder.setNegativeButton(2131951803, null)
                builder.show()
            }
            13 -> {
                // Cases 13, 14 and 16 only pass the payload to a callback held by the adapter.
                val adapter = target as LocationAdapter
                val location = payload as Location
                adapter.clickListener.invoke(location)
            }
            14 -> {
                val adapter = target as OfferListAdapter
                val offerWithLocations = payload as OfferWithLocations
                adapter.listener.invoke(offerWithLocations)
            }
            15 -> {
                val offersCorporateFragment = target as OffersCorporateFragment
                val contactNumber = payload as String
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                val intent = Intent("android.intent.action.DIAL")
                intent.data = Uri.parse("tel:$contactNumber")
                offersCorporateFragment.startActivity(intent)
            }
            16 -> {
                val adapter = target as MapPinAdapter
                val mapPin = payload as MapPin
                adapter.listener.invoke(mapPin)
            }
            17 -> {
                val accessibleParkingFragment = target as AccessibleParkingFragment
                val mapPin = payload as MapPin
                val requireContext = accessibleParkingFragment.requireContext()
                // filterNotNull drops a missing latitude or longitude, so the list holds two, one
                // or no values; for example, latitude 53.3 with a null longitude gives [53.3].
                val latLng = arrayOf(mapPin.latitude, mapPin.longitude).filterNotNull()
                // The single coordinate list is wrapped in an outer list to form the item's
                // coordinates.
                val locationItem = LocationItem(coordinates = listOf(latLng))
                val builder = MaterialAlertDialogBuilder(requireContext)
                builder.setTitle(2131951895)
                builder.setMessage(2131951894)
                builder.setPositiveButton(2131951893, DialogClickListener(0, locationItem, requireContext))
                builder.setNegativeButton(2131951803, null)
                builder.show()
            }
            18 -> {
                val briraLioFragment = target as BriraLioFragment
                val clusterItem = payload as ClusterRenderCallback
                val requireContext = briraLioFragment.requireContext()
                // A marker position is a LatLng with primitive doubles, so filterNotNull keeps
                // both values here.
                val latLng = arrayOf(clusterItem.position.latitude, clusterItem.position.longitude).filterNotNull()
                val locationItem = LocationItem(coordinates = listOf(latLng))
                val builder = MaterialAlertDialogBuilder(requireContext)
                builder.setTitle(2131951895)
                builder.setMessage(2131951894)
                builder.setPositiveButton(2131951893, DialogClickListener(0, locationItem, requireContext))
                builder.setNegativeButton(2131951803, null)
                builder.show()
            }
            19 -> {
                val adapter = target as BarrierCarParkAdapter
                // onItemClick is cast to a function taking BarrierCarPark before the car park is
                // passed in.
                val barrierCarPark = payload as BarrierCarPark
                (adapter.onItemClick as Function1<BarrierCarPark, *>).invoke(barrierCarPark)
            }
            20 -> {
                val adapter = target as QParkTicketAdapter
                val ticketItem = payload as QParkTicketItem
                // The ticket item goes to the adapter's expand callback.
                adapter.onExpandClick.invoke(ticketItem)
            }
            21 -> {
                val easyTripFragment = target as EasyTripFragment
                val vehicle = payload as Vehicle
                // UpdateCarParkFlow(true) reaches the add-tag view model before the tag details
                // screen is started.
                easyTripFragment.addTagViewModel.handleAction(UpdateCarParkFlow(true))
                val requireActivity = easyTripFragment.requireActivity()
                val vehicleTag = vehicle.vehicleTag
                // The tag number and order reference come from the vehicle's tag when it has one
                // and are null otherwise; the whole vehicle is passed as well.
                val tagNumber = vehicleTag?.tagNumber
                val vehicleTag2 = vehicle.vehicleTag
                TagDetailsLauncher.start(requireActivity, tagNumber, vehicleTag2?.orderReference, vehicle)
            }
            22 -> {
                val parkingFleetFragment = target as ParkingFleetFragment
                val vehicle = payload as Vehicle
                // navigateUp runs directly after the store call, so the screen leaves without
                // waiting for any outcome of the delete.
                parkingFleetFragment.vehiclesStore.deleteVehicle(vehicle.vehicleId)
                NavHostFragment.findNavController(parkingFleetFragment).navigateUp()
            }
            23 -> {
                val zoneSearchBinding = target as ZoneSearchBinding
                // The search view is reset to its starting layout: 8 is View.GONE and 0 is
                // View.VISIBLE, so the title and button disappear and the header shows.
                val zoneSearchFragment = payload as ZoneSearchFragment
                (zoneSearchBinding.titleText as TextView).visibility = 8
                (zoneSearchBinding.header as ParkHeaderView).visibility = 0
                (zoneSearchBinding.button as MaterialButton).visibility = 8
                val postcodeEditText = zoneSearchBinding.searchInput as TextInputEditText
                // Focus is cleared before the text and keyboard, so the field is no longer active
                // when the keyboard is hidden.
                postcodeEditText.clearFocus()
                zoneSearchFragment.conciseZone = null
                val text = postcodeEditText.text
                if (text != null) {
                    text.clear()
                }
                val fragmentView = zoneSearchFragment.view
                if (fragmentView != null) {
                    ButtonExtensions.hideKeyboard(fragmentView)
                }
                // binding!! throws NullPointerException if the fragment's binding is null;
                // visibility 4 is View.INVISIBLE, which hides the group but keeps its layout
                // space.
                val binding = zoneSearchFragment.binding!!
                (binding.group as Group).visibility = 4
                // Clear the search results by submitting an empty page.
                val searchAdapter = zoneSearchFragment.searchAdapter
                val lifecycle = zoneSearchFragment.viewLifecycleOwner.lifecycle
                // The empty page is submitted against the view lifecycle, replacing any results
                // the adapter was showing.
                searchAdapter.submitData(lifecycle, PagingData.empty())
            }
            24 -> {
                val editMobileActivity = target as EditMobileActivity
                val motorist = payload as Motorist
                // As in case 9, only an enabled view opens the dialog.
                if (view.isEnabled) {
                    val phoneNumber: String = motorist.phoneNumber
                    val builder = MaterialAlertDialogBuilder(editMobileActivity)
                    // Unlike case 9, the title and message strings are resolved from the activity
                    // here and set on the builder as strings.
                    val string = editMobileActivity.getString(2131951753)
                    builder.setTitle(string)
                    builder.setMessage(editMobileActivity.getString(2131951749))
                    // EditMobileClickListener receives the activity, the phone number read before
                    // the dialog opened, and action 0.
                    builder.setPositiveButton(2131951657, EditMobileClickListener(editMobileActivity, phoneNumber, 0))
                    builder.setNegativeButton(2131951694, null)
                    builder.show()
                }
            }
            25 -> {
                val adapter = target as MultiTypeListAdapter
                val smsOptionViewHolder = payload as SmsOptionViewHolder
                // Same single-selection flow as case 7, but the row is found by the holder's
                // position, and the item at that position is what the owner callback receives.
                val items = adapter.items as ArrayList<*>
                for (item in items) {
                    (item as SmsReminderOption).isSelected = false
                }
                (items[smsOptionViewHolder.position] as SmsReminderOption).isSelected = true
                adapter.notifyDataSetChanged()
                val selected = items[smsOptionViewHolder.position]
                (adapter.owner as (Any?) -> Any?).invoke(selected)
            }
            26 -> {
                val onShowMoreListener = target as UiCallback
                val historyItem = payload as HistoryItem
                // Only the history item's page value reaches the callback.
                onShowMoreListener.invoke(historyItem.page)
            }
            27 -> {
                val countyPickerDialogFragment = target as CountyPickerDialogFragment
                // The keyboard is hidden through the binding's edit text before dismiss, while
                // that view is still present.
                CountyPickerDialogFragment.hideKeyboard((payload as ExtraHolder).extra as AppCompatEditText)
                countyPickerDialogFragment.dismiss()
            }
            28 -> {
                val carParkDetailFragment = target as CarParkDetailFragment
                val requireContext = carParkDetailFragment.requireContext()
                // Unlike the other dialog cases, the LocationItem comes from the car park's own
                // toLocationItem conversion.
                val locationItem = (payload as BarrierCarPark).toLocationItem()
                val builder = MaterialAlertDialogBuilder(requireContext)
                builder.setTitle(2131951895)
                builder.setMessage(2131951894)
                builder.setPositiveButton(2131951893, DialogClickListener(0, locationItem, requireContext))
                builder.setNegativeButton(2131951803, null)
                builder.show()
            }
            else -> {
                // Every id not matched above ends here; the pin's snippet and title become the
                // item's first two fields, and its non-null coordinates the third.
                val carParkDetailFragment = target as CarParkDetailFragment
                val requireContext = carParkDetailFragment.requireContext()
                val mapPin = payload as MapPin
                val snippet = mapPin.snippet
                val title = mapPin.title
                val coordinates = arrayOf(mapPin.latitude, mapPin.longitude)
                val latLng = coordinates.filterNotNull()
                val locationItem = LocationItem(snippet, title, listOf(latLng))
                val builder = MaterialAlertDialogBuilder(requireContext)
                builder.setTitle(2131951895)
                builder.setMessage(2131951894)
                builder.setPositiveButton(2131951893, DialogClickListener(0, locationItem, requireContext))
                builder.setNegativeButton(2131951803, null)
                builder.show()
            }
        }
    }
}
