/*
 * A single function object, (Any?) -> Any?, serves many screens as a click, result or observer
 * callback. The integer kind picks one branch of a when, and target is cast to the receiver type
 * that branch expects. Because of that cast, the creator must pair each kind with a target of the
 * right type, and pass an arg of the expected type, or a ClassCastException is thrown.
 * CountryPickerClickListener, for example, pairs kind 3 with the picker and kind 0 with the
 * country helper. Most branches perform a side effect and return Unit, but kind 7 returns LiveData
 * and kind 13 returns a Boolean.
 */
package app.parking

import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asLiveData
import app.bridge.TaggedHolder
import app.components2.OfferQueryCallable
import app.datetime.picker.OneTimeTooltip
import app.datetime.picker.ZalreLorListFragment
import androidx.room.RoomSQLiteQuery as QueryStatement
import androidx.room.CoroutinesRoom
import app.country.Country as ResultEvent
import app.parking.CountryPhoneHelper as EmptyTagResult
import app.flow.OffersFlow
import app.flow.TransformedFlow
import app.handlers.ClickHandler
import app.history.HistoryRequest as HistoryPage
import app.logging.AppLogger
import app.map.CheckOffStreetState
import app.map2.FetchOffersAtLocation
import app.map2.OffersViewModel
import app.map2.SortedOffersFlow
import app.parking.nav.GoToParkingDurationDirections
import app.parking.nav.ParkingMenuAdapter
import app.plans.PlansCleared
import app.review.ReviewState
import app.scan.DetectionItem
import app.norsavex.viewmodel.NorsavexViewModel
import app.zalrelor.ui2.ButtonExtensions
import androidx.navigation.fragment.NavHostFragment
import app.ui.links.EndTrip as EndTripAction
import app.unlock.scanner.Detected
import app.unlock.scanner.DetectionGraphic
import app.unlock.scanner.ScanCodeViewModel
import app.unlock.scanner.ScanController
import app.unlock.scanner.ScanningStateEvent
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.belrimex.brireza.R
import com.belrimex.brireza.db.BrireZaDb_Impl
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.CountyData
import com.belrimex.brireza.models.ParkingMenuItem
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.PaymentMeansState
import com.belrimex.brireza.models.SmsReminderOption
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.state.ParkingOptionState
import com.belrimex.brireza.ui.MainActivity
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripDialog
import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoFragment
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.GraphicOverlay
import com.belrimex.brireza.ui.home.parking.ParkingFragment
import com.belrimex.brireza.ui.home.norsavex.order.NorsavexOrderFragment
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment
import com.belrimex.brireza.ui.parking.ParkedFragment
import com.belrimex.brireza.ui.parking.ParkingOptionsDialog
import com.belrimex.brireza.ui.parking.ParkingOptionsFragment
import com.belrimex.brireza.ui.profile.RemindersActivity
import com.belrimex.brireza.ui.profile.history.ParkingHistoryActivity
import com.belrimex.brireza.ui.profile.profilemenu.AccountFragment
import java.io.Serializable
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Shared callback; [kind] selects the behaviour and [target] is the captured receiver.
 */
public class UiCallback(
    val target:    Any,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * The value of the matching branch is the return value of invoke, and the suppression covers
     * the unchecked casts of arg in the branches below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {

        // Kind 0: the picked country, or null, is applied to the helper with the true flag, and
        // then the helper's focusView, if any, takes focus.
        0  -> {
            (target as EmptyTagResult).applyResult(arg as ResultEvent?, true)
            (target as EmptyTagResult).focusView?.requestFocus()
            // An explicit Unit is needed because the when is the expression returned by invoke, so
            // each branch must end in a value.
            Unit
        }

        // Kind 1 ignores arg and only runs the handler.
        1  -> {
            (target as ClickHandler).handle()
            Unit
        }

        // Kind 2 forwards a possibly null PaymentMeansState to the account screen.
        2  -> {
            (target as AccountFragment).handlePaymentMeansState(arg as PaymentMeansState?)
            Unit
        }

        // Kind 3 serves as the adapter's item-click handler. The clicked country goes to the
        // picker's tooltip first, and only then is refresh() called on the picker.
        3  -> {
            (target as ZalreLorListFragment).tooltip?.invoke(arg as ResultEvent?)
            (target as ZalreLorListFragment).refresh()
            Unit
        }

        // Kind 4: a Location ends the trip at that point, and anything else shows the location
        // error built from two string resources.
        4  -> {
            // The is Location check is false for null, so a missing location fix takes the error
            // path.
            if (arg is Location) {
                (target as EndTripDialog).viewModel.dispatch(
                    EndTripAction(
                        LatLng(
                            arg.latitude,
                            arg.longitude
                        )
                    )
                )
            } else {
                (target as EndTripDialog).showError(
                    (target as EndTripDialog).getString(com.belrimex.brireza.R.string.title_enable_location_services),
                    (target as EndTripDialog).getString(com.belrimex.brireza.R.string.message_location_not_found)
                )
            }
            Unit
        }

        // Kind 5 stores the Uri on the fragment first and then starts the camera with that same
        // Uri, so pendingPhotoUri is already set when the launch begins.
        5  -> {
            val uri = arg as Uri?
            (target as SubmitPhotoFragment).pendingPhotoUri = uri
            (target as SubmitPhotoFragment).cameraLauncher.launch(uri)
            Unit
        }

        // Kind 6 handles one batch of detections. The overlay is cleared and given one fresh
        // DetectionGraphic, and only the first detection's raw value is sent to the scan view
        // model.
        6  -> {
            val controller = target as ScanController
            val detections = arg as List<*>
            val overlay = controller.graphicOverlay as GraphicOverlay
            // The graphics list is changed only while overlay.lock is held, so these changes do
            // not interleave with other code that holds the same lock.
            synchronized(overlay.lock) {
                overlay.graphics.clear()
            }
            // postInvalidate can be called from any thread; here it requests a redraw of the now
            // empty overlay.
            overlay.postInvalidate()
            // Clearing first and then adding one graphic means each call replaces the previous
            // graphics with a single new one.
            val graphic = DetectionGraphic(overlay)
            synchronized(overlay.lock) {
                overlay.graphics.add(graphic)
            }
            // An empty list yields null here, so no event is sent; detections after the first are
            // ignored.
            val first = detections.getOrNull(0) as DetectionItem?
            if (first != null) {
                // A barcode without a raw value also sends no event.
                val rawValue = first.barcode.rawValue
                if (rawValue != null) {
                    (controller.viewModel as ScanCodeViewModel).onEvent(ScanningStateEvent(Detected(rawValue)))
                }
            }
            // This requests a redraw that includes the newly added graphic.
            overlay.invalidate()
            Unit
        }

        // Enabled offers, mapped for the given location, as LiveData.
        7  -> {
            // arg must be a LatLng, and the same point is used both to fetch offers and to sort
            // them.
            val location = arg as LatLng
            val p_ = target as OffersViewModel
            val offerDao = p_.database.offerDao()
            // This query takes no bind arguments. The inner join keeps only offers whose id also
            // appears in enabled_offer.
            val statement = QueryStatement.acquire(
                "\n            SELECT o.* FROM offer AS o\n            INNER JOIN enabled_offer AS eo\n            ON o.id = eo.id\n        ",
                0
            )
            // Room watches these tables, so the flow runs the query again whenever offer or
            // enabled_offer changes.
            val tables = arrayOf("offer", "enabled_offer")
            val callable = OfferQueryCallable(offerDao, statement, 1)
            val database = offerDao.database as BrireZaDb_Impl
            // Passing false for inTransaction means the query is not wrapped in a transaction.
            val query = CoroutinesRoom.createFlow(database, false, tables, callable)
            // The query flow is wrapped in order: OffersFlow, OffersFlow again with argument 2,
            // the location transform, and finally sorting by the view model against the same
            // point.
            val offers = OffersFlow(query)
            val enabledOffers = OffersFlow(offers, 2)
            val located = TransformedFlow(enabledOffers, FetchOffersAtLocation(location))
            // With a 5000 ms timeout, asLiveData keeps collecting for that long after the last
            // observer leaves, so a brief detach does not restart the query.
            SortedOffersFlow(located, p_, location).asLiveData(EmptyCoroutineContext, 5000L)
        }

        // Kind 8: true hides the root layout and false shows it. INVISIBLE keeps the layout's
        // space, and binding must not be null.
        8  -> {
            val root: View = ((target as ParkingFragment)
                .binding!!)
                .rootLayout as ConstraintLayout
            root.visibility = if (arg as Boolean) View.INVISIBLE else View.VISIBLE
            Unit
        }

        // Kind 9 rebuilds the address from a Places response. It resets the address, sorts each
        // component into the view model's holders by type, then stores county and country, empties
        // zones and emits PlansCleared.
        9  -> {
            // County and country stay as empty strings when no component of those types is
            // present.
            var county = ""
            var country = ""
            val arg0   = arg as FetchPlaceResponse
            (target as NorsavexViewModel).run {
                resetAddress()
                // A place with no address components skips the loop but still clears zones and
                // sends PlansCleared below.
                arg0
                    .place
                    .addressComponents
                    ?.asList()
                    ?.forEach {
                        // Only the first matching case runs for each component, so a component
                        // that lists both route and locality is treated as part of the street.
                        when {
                            it.types.contains("street_number")         -> {
                                // The street number goes in front of any street already set.
                                val suffix = if ((streetAddress.value as CharSequence).length > 0) " " + streetAddress.value else ""
                                // compareAndSet is retried until it succeeds against the value
                                // just read, so a concurrent change cannot cause this write to be
                                // lost.
                                do {
                                    val current = streetAddress.value
                                } while (!streetAddress.compareAndSet(current, it.name + suffix))
                            }
                            // Route and neighbourhood names are appended after a space. For
                            // example, "12" followed by route "Main St" gives "12 Main St".
                            it.types.contains("route") ||
                                    it.types.contains("neighborhood")        -> {
                                do {
                                    val current = streetAddress.value
                                } while (!streetAddress.compareAndSet(current, if ((current as CharSequence).length > 0) "$current ${it.name}" else it.name))
                            }
                            // If several components are of type country, the last one wins.
                            it.types.contains("country")               -> country = it.name
                            // postal_town and locality both write to locality, so a later one
                            // overwrites an earlier one.
                            it.types.contains("postal_town") ||
                                    it.types.contains("locality")            -> {
                                do {
                                    val current = locality.value
                                } while (!locality.compareAndSet(current, it.name))
                            }
                            it.types.contains("postal_code")           -> {
                                do {
                                    val current = postalCode.value
                                } while (!postalCode.compareAndSet(current, it.name))
                            }
                            // The first-level administrative area is taken as the county.
                            it.types.contains("administrative_area_level_1") -> county = it.name
                        }
                    }
                // County data is written once, after the loop, from both collected names.
                do {
                    val current = countyData.value
                } while (!countyData.compareAndSet(current, CountyData(county, country)))
                // Stored zones are emptied every time a place is handled.
                do {
                    val current = zones.value
                } while (!zones.compareAndSet(current, emptyList()))
                // trySend does not suspend, so if the channel cannot take the event right now, it
                // is not delivered.
                resultEvent.trySend(PlansCleared)
            }
            Unit
        }

        // Kind 10 shows or hides the bottom navigation. The fragment must be attached, and its
        // activity must be a MainActivity.
        10 -> {
            ((target as NorsavexOrderFragment)
                .requireActivity()
                as MainActivity)
                .setBottomNavigationVisible(arg as Boolean)
            Unit
        }

        // Kind 11 ignores arg, sends CheckOffStreetState(false) to the travel view model and then
        // redraws the markers.
        11 -> {
            // After this cast, target is smart-cast to BriraLioFragment for the rest of the
            // branch.
            target as BriraLioFragment

            target.travelViewModel.handleAction(CheckOffStreetState(false))

            target.refreshMarkers()
            Unit
        }

        // Kind 12 opens the duration screen for the currently selected zone, which may be null,
        // passing null and false as the other two arguments.
        12 -> {
            val fragment = target as ParkedFragment
            val navController = NavHostFragment.findNavController(fragment)
            val zone = fragment.viewModel
                .zoneSelectionState
                .value as ConciseZone?
            navController.navigate(GoToParkingDurationDirections(zone, null, false))
            Unit
        }

        // True only for a vehicle other than the adapter's current one.
        13 -> {
            // Items that are not a Vehicle give false. For example, with a default vehicleId of 7,
            // vehicle 8 gives true and vehicle 7 gives false.
            val item = arg as ParkingMenuItem
            item is Vehicle && item.vehicleId != (target as ParkingMenuAdapter).defaultVehicle.vehicleId
        }

        // Kind 14 drives ParkingOptionsDialog from a ParkingOptionState, and kind 15 below holds
        // the same cases for ParkingOptionsFragment.
        14 -> {
            // Display states set up the buttons, with each button's tag recording the option it
            // stands for. NavigationAction states leave the screen, and unmatched states do
            // nothing.
            when (arg as ParkingOptionState) {
                is ParkingOptionState.ZoneClosed -> {
                    (target as ParkingOptionsDialog).binding!!.run {
                        // ZoneClosed shows a single OK button tagged with the state and calls
                        // submitOptions right away.
                        secondButton.visibility = View.GONE
                        button.run {
                            visibility = View.VISIBLE
                            text       = (target as ParkingOptionsDialog)
                                .getString(R.string.ok)
                            tag        = arg as ParkingOptionState
                        }
                        (target as ParkingOptionsDialog).submitOptions()
                    }
                }

                is ParkingOptionState.PrePayAvailable -> {
                    (target as ParkingOptionsDialog).binding!!.run {
                        // PrePayAvailable shows a single buy-ticket button, sets the title and
                        // calls submitOptions right away.
                        secondButton.visibility = View.GONE
                        button.run {
                            visibility = View.VISIBLE
                            text       = (target as ParkingOptionsDialog)
                                .getString(R.string.buy_ticket)
                            tag        = arg as ParkingOptionState
                        }
                        titleText.setText(R.string.BrireZa)
                        (target as ParkingOptionsDialog).submitOptions()
                    }
                }

                is ParkingOptionState.ParkNowAvailable -> {
                    (target as ParkingOptionsDialog).binding!!.run {
                        // ParkNowAvailable shows a single park-now button, but unlike the two
                        // cases above it does not call submitOptions.
                        secondButton.visibility = View.GONE
                        button.run {
                            visibility = View.VISIBLE
                            text       = (target as ParkingOptionsDialog)
                                .getString(R.string.button_park_now)
                            tag        = arg as ParkingOptionState
                        }
                    }
                }

                // Both buttons: the second one buys a ticket, the main one parks now.
                is ParkingOptionState.PrePayParkNowAvailable -> {
                    (target as ParkingOptionsDialog).binding!!.run {
                        secondButton.run {
                            visibility = View.VISIBLE
                            text       = (target as ParkingOptionsDialog)
                                .getString(R.string.buy_ticket)
                            // The tags are the single-option states rather than arg, so each
                            // button's tag names only the option it represents.
                            tag        = ParkingOptionState.PrePayAvailable
                        }
                        button.run {
                            visibility = View.VISIBLE
                            text       = (target as ParkingOptionsDialog)
                                .getString(R.string.button_park_now)
                            tag        = ParkingOptionState.ParkNowAvailable
                        }
                        ButtonExtensions.applyText(
                                subtitleText,
                                (target as ParkingOptionsDialog)
                                    .getString(R.string.parking_tag_your_vehicle)
                            )
                        titleText.setText(2131952360)
                        OneTimeTooltip(
                            subtitleText,
                            "prepay_and_park_now",
                            Gravity.BOTTOM
                        )
                    }
                }

                is ParkingOptionState.NavigationAction.GoBack -> NavHostFragment
                    .findNavController(target as ParkingOptionsDialog)
                    .navigateUp()

                is ParkingOptionState.NavigationAction.GoToStart -> {
                    val navController = NavHostFragment
                        .findNavController(  target as ParkingOptionsDialog)
                    // Home destination arguments: no parking pass, no review prompt.
                    val bundle = Bundle()
                    bundle.putBoolean("shouldShowReview", false)
                    // ParkingPass is checked for Parcelable first and then Serializable, to choose
                    // the Bundle method for the null pass. If it is neither, no parkingPass entry
                    // is added.
                    if (Parcelable::class.java.isAssignableFrom(ParkingPass::class.java)) {
                        bundle.putParcelable("parkingPass", null)
                    } else if (Serializable::class.java.isAssignableFrom(ParkingPass::class.java)) {
                        bundle.putSerializable("parkingPass", null)
                    }
                    // Passing null NavOptions makes navigate use the destination's defaults.
                    navController.navigate(R.id.homeFragment, bundle, null)
                }

                is ParkingOptionState.NavigationAction.GoToCreatePrePayTicket -> {
                    (target as ParkingOptionsDialog)
                        .let { fragment ->
                            fragment.zoneViewModel.selectedTabName = "PrePaid"
                            // The tab name is set before navigateToDuration runs.
                            fragment.navigateToDuration()
                        }
                }

                is ParkingOptionState.NavigationAction.GoToCreateParkNowTicket -> {
                    (target as ParkingOptionsDialog)
                        .let { fragment ->
                            fragment.zoneViewModel.selectedTabName = "ParkNow"
                            fragment.navigateToDuration()
                        }
                }

                else -> {}
            }
            // The value of the inner when, such as the navigateUp result, is discarded and the
            // branch returns Unit.
            Unit
        }

        // Kind 15 handles the states exactly as kind 14 does, with ParkingOptionsFragment as the
        // target.
        15 -> {
            when (arg as ParkingOptionState) {
                is ParkingOptionState.ZoneClosed -> {
                    (target as ParkingOptionsFragment).binding!!.run {
                        secondButton.visibility = View.GONE
                        button.run {
                            visibility = View.VISIBLE
                            text       = (target as ParkingOptionsFragment)
                                .getString(R.string.ok)
                            tag        = arg as ParkingOptionState
                        }
                        (target as ParkingOptionsFragment).submitOptions()
                    }
                }

                is ParkingOptionState.PrePayAvailable -> {
                    (target as ParkingOptionsFragment).binding!!.run {
                        secondButton.visibility = View.GONE
                        button.run {
                            visibility = View.VISIBLE
                            text       = (target as ParkingOptionsFragment)
                                .getString(R.string.buy_ticket)
                            tag        = arg as ParkingOptionState
                        }
                        titleText.setText(R.string.BrireZa)
                        (target as ParkingOptionsFragment).submitOptions()
                    }
                }

                is ParkingOptionState.ParkNowAvailable -> {
                    (target as ParkingOptionsFragment).binding!!.run {
                        // As in kind 14, ParkNowAvailable is the only display state here that does
                        // not call submitOptions.
                        secondButton.visibility = View.GONE
                        button.run {
                            visibility = View.VISIBLE
                            text       = (target as ParkingOptionsFragment)
                                .getString(R.string.button_park_now)
                            tag        = arg as ParkingOptionState
                        }
                    }
                }

                // Both buttons: the second one buys a ticket, the main one parks now.
                is ParkingOptionState.PrePayParkNowAvailable -> {
                    (target as ParkingOptionsFragment).binding!!.run {
                        secondButton.run {
                            visibility = View.VISIBLE
                            text       = (target as ParkingOptionsFragment)
                                .getString(R.string.buy_ticket)
                            tag        = ParkingOptionState.PrePayAvailable
                        }
                        button.run {
                            visibility = View.VISIBLE
                            text       = (target as ParkingOptionsFragment)
                                .getString(R.string.button_park_now)
                            tag        = ParkingOptionState.ParkNowAvailable
                        }
                        ButtonExtensions.applyText(
                                subtitleText,
                                (target as ParkingOptionsFragment)
                                    .getString(R.string.parking_tag_your_vehicle)
                            )
                        titleText.setText(2131952360)
                        OneTimeTooltip(
                            subtitleText,
                            "prepay_and_park_now",
                            Gravity.BOTTOM
                        )
                    }
                }

                is ParkingOptionState.NavigationAction.GoBack -> NavHostFragment
                    .findNavController(target as ParkingOptionsFragment)
                    .navigateUp()

                is ParkingOptionState.NavigationAction.GoToStart -> {
                    val navController = NavHostFragment
                        .findNavController(  target as ParkingOptionsFragment)
                    // Home destination arguments: no parking pass, no review prompt.
                    val bundle = Bundle()
                    bundle.putBoolean("shouldShowReview", false)
                    // The same Parcelable-then-Serializable check as in kind 14 picks how the null
                    // pass is stored.
                    if (Parcelable::class.java.isAssignableFrom(ParkingPass::class.java)) {
                        bundle.putParcelable("parkingPass", null)
                    } else if (Serializable::class.java.isAssignableFrom(ParkingPass::class.java)) {
                        bundle.putSerializable("parkingPass", null)
                    }
                    navController.navigate(R.id.homeFragment, bundle, null)
                }

                is ParkingOptionState.NavigationAction.GoToCreatePrePayTicket -> {
                    (target as ParkingOptionsFragment)
                        .let { fragment ->
                            fragment.zoneViewModel.selectedTabName = "PrePaid"
                            fragment.navigateToDuration()
                        }
                }

                is ParkingOptionState.NavigationAction.GoToCreateParkNowTicket -> {
                    (target as ParkingOptionsFragment)
                        .let { fragment ->
                            fragment.zoneViewModel.selectedTabName = "ParkNow"
                            fragment.navigateToDuration()
                        }
                }

                else -> {}
            }
            Unit
        }

        // Kind 16 logs the chosen reminder's id and then stores the option on the activity.
        16 -> {
            val option = arg as SmsReminderOption
            AppLogger.Companion.log("Reminder Selected -> %s", option.smsReminderOptionId)
            (target as RemindersActivity)
                .smsReminderOption = option
            Unit
        }

        // Kind 17: arg must be an Int, which is wrapped in HistoryPage and passed to listActive.
        17 -> {
            (target as ParkingHistoryActivity)
                .viewModel
                .listActive(HistoryPage(arg as Int))
            Unit
        }

        else -> {
            (target as ReviewState).hasError = true
            Unit
        }
    }
}
