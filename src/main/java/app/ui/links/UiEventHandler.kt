/*
 * Routes one argument to one of many screen handlers, picked by caseIndex, and runs it against the
 * bound receiver. Each case casts the receiver to one fragment, dialog or view and the argument to
 * the event or value it expects, then updates bindings, shows errors or dialogs, navigates, or
 * redraws map markers. Cases 26 to 28 hand off to private helpers, and every index not matched
 * earlier, including negative ones, falls to the car-park branch. caseIndex and receiver must be
 * created as a matching pair, because a mismatch fails at the first cast with ClassCastException.
 * invoke returns Unit in every case except focus movement, which returns a Boolean.
 */
package app.ui.links

import com.belrimex.brireza.R
import actions.FragmentAction
import actions.OfferCodeAction
import adapters.ListenerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.FocusFinder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.BaseActivity
import base.showErrorMessage
import base.showInfoDialog
import app.di.ParkingActionDispatcher as FragmentCallback
import app.briralio.QParkTicketItem
import com.belrimex.brireza.databinding.LayoutTitleBarBinding as F1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.models.MapPin
import com.belrimex.brireza.models.ParkingAuthority
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.QParkTicket
import com.belrimex.brireza.models.Ticket
import com.belrimex.brireza.models.SubscriptionPlans
import com.belrimex.brireza.models.ZalreLorItem
import com.belrimex.brireza.models.state.State
import com.belrimex.brireza.ui.MainActivity
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripDialog
import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopFragment
import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopLockBikeDialog
import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoFragment
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.ScanCodeFragment
import com.belrimex.brireza.ui.home.offers.OffersFragment
import com.belrimex.brireza.ui.home.offers.model.OfferWithLocations
import com.belrimex.brireza.ui.home.parking.ParkingFragment
import com.belrimex.brireza.ui.home.norsavex.order.NorsavexOrderFragment
import com.belrimex.brireza.ui.home.norsavex.search_address.SearchAddressFragment
import com.belrimex.brireza.ui.home.norsavex.toll_tag_details.ZalreLorDetailsFragment
import com.belrimex.brireza.ui.home.norsavex.norsavex_info.NorsavexInfoFragment
import com.belrimex.brireza.ui.home.norsavex.norsavex_tags.NorsavexTagsFragment
import com.belrimex.brireza.ui.home.travel.TravelFragment
import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment
import com.belrimex.brireza.ui.parking.parked.QParkQrCodeActivity
import com.belrimex.brireza.ui.view.OfferDetailView
import compat.Colors
import compat.Permissions
import app.layouts.DialogParkingDurationContainerBinding
import errors.GenericUiError
import errors.ResourceUiError
import focus.FocusMove
import focus.FocusUtils
import androidx.compose.ui.graphics.toAndroidRect
import java.io.Serializable
import java.util.TreeMap
import kotlin.jvm.internal.FunctionReferenceImpl
import app.ui.links.OfferAddressClickListener as ClickAction
import app.ui.links.PhotoCancelled as OpenCamera
import app.pitstop.PitstopInitiated as BikeLocked
import app.pitstop.PitstopEvent as LockBikeEvent
import app.pitstop.PitstopError as LockFailed
import app.pitstop.PitstopLoading as LockingStateChanged
import app.logging.AppLogger as Logger
import app.ui.MapCamera
import app.map2.OfferDetailFragment as OfferDetailsSheet
import app.map2.OfferStateNone as DismissOffer
import mapitems.MapPinItem as MapMarker
import app.map2.OfferState
import account.OfferAdapter
import app.map2.OffersLoaded as OffersAtLocation
import com.belrimex.brireza.ui.home.offers.model.OfferRedeemState.Code as ShowOfferCode
import com.belrimex.brireza.ui.home.offers.model.OfferRedeemState.Dismissed as ShowRedeemSheet
import app.map2.OfferLoaded as SingleOffer
import app.map.events.PitstopDetails
import app.map.events.PitstopErrorDetails
import app.map.events.PitstopEvent
import app.map.events.PitstopLoadingEvent
import app.map.events.PitstopNavigateBackEvent
import app.vehicle.sync.ResourceDrawables
import scancode.CodeScanned
import scancode.ScanCompleted
import scancode.ScanEvent
import scancode.ScanFailed
import scancode.ScanLoading
import scancode.StatusBarColorChanged
import ui.tags.ServiceType
import ui.tags.TravelServicesList
import app.parking.ObserverAdapter
import app.parking.UserPrefs as SessionStore
import submitphoto.SubmitPhotoLoading as LoadingChanged
import submitphoto.GoToTripSummary as OpenTripSummary
import submitphoto.SubmitPhotoApiError
import submitphoto.SubmitPhotoSuccess as PhotoSubmitted
import submitphoto.SubmitPhotoError as SubmitFailed
import submitphoto.SubmitPhotoResult as SubmitPhotoEvent
import tasks.MainThreadExecutor
import location.FusedLocationFactory
import app.plans.PlansCleared as AddressSelected
import norsavex.ContinueToOrder
import app.plans.GoToNorsavexOrder
import norsavex.OpenNorsavexInfo
import app.plans.TagOrderSuccess as OrderCompleted
import app.plans.OrderTagError as OrderFailed
import app.plans.PlansCleared as SearchAddressEvent
import norsavex.SessionExpired
import norsavex.TagActionConfirmed
import norsavex.TagActionEvent
import norsavex.TagActionFailed
import norsavex.TagDialogRequested
import norsavex.TagRequestFailed
import norsavex.TagRequestInProgress
import norsavex.ZalreLorEvent
import norsavex.NorsavexInfoEvent
import app.plans.ZalreLorResult as NorsavexOrderEvent
import tollingactions.TagAction
import app.places.ui.GoToDeliveryDetails as GoToOrder
import app.zalrelor.ui.GoToZalreLorDetailsArgs as OpenTagDetails
import travel.CarParksEvent
import travel.ClearPins
import travel.FocusCarPark
import app.parking.nav.HideTravelHeader
import travel.NearbySearch
import app.parking.nav.TrackFilterEvent
import travel.ShowAllPins
import travel.ShowNearestPins
import app.parking.nav.TravelViewModel
import app.parking.nav.disabilityParking
import com.google.android.gms.maps.CameraUpdateFactory
import app.parking.nav.UpdateVehicleNumber
import travelstate.ListVisibilityChanged
import travelstate.OpenBooking
import travelstate.TravelUiEvent
import extensions.ErrorMapper
import util.NavLookup
import util.PrefsWriter
import app.zalrelor.ui2.DialogShower as SheetPresenter
import util.StatusBar
import util.dpToPx
import app.ui.listeners.DragHandler

/**
 * Bound function reference whose [invoke] runs the handler selected by [caseIndex]
 * against the bound receiver.
 */
class UiEventHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    functionName: String,
    functionSignature: String,
    flags: Int,
    @JvmField val caseIndex: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, functionName, functionSignature, flags),
    Function1<Any?, Any?> {

    /**
     * Casts the argument to a no-argument function and adds it to the DragHandler's
     * pendingCallbacks only when no equal entry is already there, so registering the same callback
     * twice leaves one entry. Equality is whatever the function object's equals gives, so two
     * separate lambdas with the same body are both kept.
     */
    private fun addUniqueCallback(p1: Any?): Any {
        val callback = p1 as Function0<*>
        val callbacks = (receiver as DragHandler).pendingCallbacks
        // The contains check is what keeps the list free of duplicates; without it, each
        // registration would add another entry.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
        return Unit
    }

    /**
     * Turns a FocusMove into an Android focus direction and asks FocusFinder for the next
     * focusable view inside the DragHandler host. It returns whether focus actually moved. The
     * values 7 and 8 skip the search entirely and return false.
     */
    private fun moveFocusInChildren(p1: Any?): Any {
        val direction = (p1 as FocusMove).value
        val host = receiver as DragHandler
        val isSeven = FocusMove.isSame(direction, 7)
        var moved = false
        if (!isSeven && !FocusMove.isSame(direction, 8)) {
            // Any other direction must map to an Android direction; a null mapping throws
            // IllegalStateException instead of silently doing nothing.
            val number = FocusUtils.toAndroidDirection(direction)
                ?: throw IllegalStateException("Invalid focus direction")
            val androidDirection = number.toInt()
            // When the host reports the bounds of its focused content, the search starts from that
            // rectangle, converted to an Android Rect. Otherwise it starts from the view that
            // currently holds focus.
            val bounds = host.focusedBounds()
            val rect: Rect? = if (bounds != null) {
                bounds.toAndroidRect()
            } else {
                null
            }
            val finder = FocusFinder.getInstance()
            val view: View? = if (rect == null) {
                finder.findNextFocus(host, host.findFocus(), androidDirection)
            } else {
                finder.findNextFocusFromRect(host, rect, androidDirection)
            }
            // moved stays false when no candidate view is found. Otherwise it takes the result of
            // requestFocus, which gets the same direction and rectangle that were used for the
            // search.
            if (view != null) {
                moved = FocusUtils.requestFocus(view, androidDirection, rect)
            }
        }
        // The Boolean is returned boxed as Any, unlike the Unit returned by the other cases, so
        // callers of this index can read the result.
        return moved
    }

    /**
     * Opens QParkQrCodeActivity for a ticket row. It builds an explicit intent carrying a
     * QParkTicket made from the item's parkingStart, qrCode and locationName. The constructor
     * takes them in the order id, code, label, so swapping the fields would store them under the
     * wrong properties.
     */
    private fun openQrCodeActivity(p1: Any?): Any {
        val item = p1 as QParkTicketItem
        val fragment = receiver as BriraLioFragment
        val context = fragment.requireContext()
        val intent = Intent(context, QParkQrCodeActivity::class.java)
        val code = item.qrCode
        val label = item.locationName
        val id = item.parkingStart
        // Casting to Parcelable selects the Parcelable overload of putExtra. The receiving
        // activity has to read the same "parkedArgs" key.
        intent.putExtra("parkedArgs", QParkTicket(id, code, label) as Parcelable)
        fragment.startActivity(intent)
        return Unit
    }

    /**
     * Selects the handler by caseIndex. The receiver is read once into boundTarget, and each
     * branch casts it to the type that index was created for.
     */
    override fun invoke(p1: Any?): Any? {
        val boundTarget = receiver
        when (caseIndex) {
            0 -> {
                // The URI is saved on the dialog before the take-photo launcher starts with that
                // same URI, so the dialog still holds the photo's destination when the launch
                // returns.
                val uri = p1 as Uri
                val fragment = boundTarget as EndTripDialog
                fragment.photoUri = uri
                fragment.takePhotoLauncher.launch(uri)
                return Unit
            }
            1 -> {
                // End-trip dialog events. There are two error paths, a loading toggle, a photo
                // request and navigation after the trip ends; any other subtype throws.
                val event = p1 as EndTripEvent
                val fragment = boundTarget as EndTripDialog
                if (event is EndTripFailed) {
                    val title = fragment.getString(2131951704)
                    val feature = event.feature
                    // Uses the feature's screen message when there is one. If the feature is null
                    // or has no message, a fixed string resource is shown instead, under the same
                    // title as the upload error.
                    val screenMessage = feature?.screenMessage ?: fragment.getString(2131951703)
                    fragment.showError(title, screenMessage)
                } else if (event is PhotoUploadFailed) {
                    // ErrorMapper turns the raw upload error into a UI error. GenericUiError shows
                    // the fixed fallback text, and any other result is treated as ResourceUiError
                    // and shows its messageRes. A third UI error type would throw
                    // ClassCastException here.
                    val error = ErrorMapper.toUiError(event.error)
                    val title = fragment.getString(2131951704)
                    val message = if (error is GenericUiError) {
                        fragment.getString(2131951703)
                    } else {
                        fragment.getString((error as ResourceUiError).messageRes)
                    }
                    fragment.showError(title, message)
                } else if (event is LoadingStateChanged) {
                    val binding = fragment.binding!!
                    val loading = event.isLoading
                    // While loading, the progress bar shows, the submit and cancel buttons and the
                    // three photo labels are disabled, the close icon is hidden, and the progress
                    // text uses the first string resource. When loading ends, each of these is
                    // reversed and the second string is shown.
                    val msg = if (loading) 2131952572 else 2131952575
                    (binding.progressBar as ProgressBar).visibility = if (loading) View.VISIBLE else View.GONE
                    val enabled = !loading
                    (binding.submitButton as MaterialButton).isEnabled = enabled
                    (binding.cancelButton as MaterialButton).isEnabled = enabled
                    (binding.closeIcon as AppCompatImageView).visibility = if (loading) View.GONE else View.VISIBLE
                    (binding.firstPhotoLabel as TextView).isEnabled = enabled
                    (binding.secondPhotoLabel as TextView).isEnabled = enabled
                    (binding.thirdPhotoLabel as TextView).isEnabled = enabled
                    (binding.progressMessage as TextView).setText(msg)
                } else if (event is TakePhotoRequested) {
                    // The photo slot and the paused timer are set before the permission check, so
                    // both are in place whether the camera opens now or the permission request
                    // runs first.
                    fragment.photoTarget = event.target
                    fragment.setPauseTimerResult(true)
                    // A result of 0 matches Android's PERMISSION_GRANTED. When granted, the view
                    // model receives OpenCamera; otherwise the permission launcher asks for the
                    // camera permission.
                    if (Permissions.check(fragment.requireContext(), "android.permission.CAMERA") == 0) {
                        fragment.getViewModel().onEvent(OpenCamera)
                    } else {
                        fragment.permissionLauncher.launch("android.permission.CAMERA")
                    }
                } else if (event is TripEnded) {
                    val navController = NavLookup.find(fragment)
                    val bundle = Bundle()
                    // After the trip ends, navigates to a fixed destination with an empty bundle.
                    // The arguments of this screen are not passed along.
                    navController.navigate(2131296768, bundle, null)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            2 -> {
                // Pitstop screen events: details, a back request, loading and errors. Any other
                // subtype throws.
                val event = p1 as PitstopEvent
                val fragment = boundTarget as PitstopFragment
                if (event is PitstopDetails) {
                    val binding = fragment.binding!!
                    (binding.image as AppCompatImageView).setImageBitmap(event.snapshot)
                    (fragment.binding!!.titleText as TextView).text = event.bikeId
                    val timerBinding = fragment.binding!!
                    val duration = event.duration
                    // Splits the duration in milliseconds into hours, minutes and seconds, with
                    // hours taken modulo 24. For example, 3,725,000 ms gives 01:02:05, while
                    // 90,000,000 ms (25 hours) gives 01:00:00.
                    val seconds = duration / 1000 % 60
                    val minutes = duration / 60000 % 60
                    val hours = duration / 3600000 % 24
                    val s = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                    (timerBinding.timerText as TextView).text = s
                } else if (event is PitstopNavigateBackEvent) {
                    // Pops the back stack only when shouldNavigate is true. A false value leaves
                    // the screen in place.
                    if (event.shouldNavigate) {
                        NavLookup.find(fragment).popBackStack()
                    }
                } else if (event is PitstopLoadingEvent) {
                    val loading = event.isLoading
                    // Loading changes the status bar colour, disables the action button, shows the
                    // overlay with a fixed title, disables bottom navigation and hides the travel
                    // header. Each of these is undone when loading is false.
                    StatusBar.setColor(if (loading) 2131035334 else 2131034954, 2, fragment)
                    val binding = fragment.binding!!
                    val enabled = !loading
                    (binding.actionButton as MaterialButton).isEnabled = enabled
                    ((fragment.binding!!.loadingOverlay as F1_2).titleText as TextView).setText(2131952663)
                    ((fragment.binding!!.loadingOverlay as F1_2).root as ConstraintLayout).visibility =
                        if (loading) View.VISIBLE else View.GONE
                    (fragment.lazyValue.value as MainActivity).setBottomNavigationItemsEnabled(enabled)
                    (fragment.travelViewModel.value as TravelViewModel).onAction(HideTravelHeader(loading))
                } else if (event is PitstopErrorDetails) {
                    // Uses the fixed fallback text when the event carries no error message.
                    val message = event.error ?: fragment.getString(2131951703)
                    fragment.showErrorDialog(2131951704, message)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            3 -> {
                // Periodic elapsed-time updates use the same h:m:s formatting as the details
                // event. The argument can be any Number and is converted to Long first.
                val count = (p1 as Number).toLong()
                val binding = (boundTarget as PitstopFragment).binding!!
                val seconds = count / 1000 % 60
                val minutes = count / 60000 % 60
                val hours = count / 3600000 % 24
                val s = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                (binding.timerText as TextView).text = s
                return Unit
            }
            4 -> {
                // Lock-bike dialog states: locked, loading and failed. Any other subtype throws.
                val state = p1 as LockBikeEvent
                val fragment = boundTarget as PitstopLockBikeDialog
                if (state is BikeLocked) {
                    val navController = NavLookup.find(fragment)
                    val bundle = Bundle()
                    navController.navigate(2131296756, bundle, null)
                } else if (state is LockingStateChanged) {
                    val loading = state.isLoading
                    // Chooses between two colour resources for the status bar. The colour is
                    // written only when the activity has a window.
                    val colorRes = if (loading) 2131035334 else 2131034923
                    val window = fragment.requireActivity().window
                    if (window != null) {
                        window.statusBarColor = Colors.get(fragment.requireContext(), colorRes)
                    }
                    // The overlay in contentView gets a fixed title and is visible only while
                    // loading. Bottom navigation is disabled for the same period.
                    val binding = fragment.binding!!
                    ((binding.contentView as F1_2).titleText as TextView).setText(2131952653)
                    ((fragment.binding!!.contentView as F1_2).root as ConstraintLayout).visibility =
                        if (loading) View.VISIBLE else View.GONE
                    (fragment.lazyValue.value as MainActivity).setBottomNavigationItemsEnabled(!loading)
                } else if (state is LockFailed) {
                    // A missing error text falls back to the generic message under the shared
                    // error title.
                    val message = state.error ?: fragment.getString(2131951703)
                    fragment.showErrorDialog(2131951704, message)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            5 -> {
                // Photo submission results. Success navigates, and the three failure kinds are
                // handled differently; any other subtype throws.
                val event = p1 as SubmitPhotoEvent
                val fragment = boundTarget as SubmitPhotoFragment
                if (event is PhotoSubmitted) {
                    val navController = NavLookup.find(fragment)
                    // The trip summary comes from the fragment's navigation arguments, not from
                    // the event, so the summary shown is the one the screen was opened with.
                    val summary = fragment.navArgs.submitPhotoArgs.tripSummary
                    navController.navigateTo(OpenTripSummary(summary))
                } else if (event is SubmitPhotoApiError) {
                    // API exceptions go through ErrorMapper.map and become a state for
                    // handleState. Feature errors go to a separate handler.
                    fragment.handleState(ErrorMapper.map(event.exception))
                } else if (event is SubmitFailed) {
                    fragment.handleFeatureError(event.error)
                } else if (event is LoadingChanged) {
                    // The info container is visible only while loading and is gone otherwise.
                    val binding = fragment.binding!!
                    ((binding.infoContainer as DialogParkingDurationContainerBinding).container as ConstraintLayout)
                        .visibility = if (event.isLoading) View.VISIBLE else View.GONE
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            6 -> {
                // Scan screen events. Any other subtype throws NoWhenBranchMatchedException.
                val event = p1 as ScanEvent
                val fragment = boundTarget as ScanCodeFragment
                if (event is CodeScanned) {
                    // The camera is stopped before the last known location is asked for. The
                    // follow-up runs on the main thread once the location task completes.
                    fragment.stopCamera()
                    val task = FusedLocationFactory.create(fragment.requireContext()).lastLocation
                    // The scan result is bound into the callback together with the fragment, so it
                    // is still available when the location task completes.
                    val callback = FragmentCallback(1, fragment, event.result)
                    val listener = ListenerAdapter(callback, 28)
                    task.addOnCompleteListener(MainThreadExecutor.INSTANCE, listener)
                } else if (event is ScanCompleted) {
                    // RESULT_OK is set before finish, so the activity that started the scan
                    // receives success when this one closes.
                    fragment.requireActivity().setResult(Activity.RESULT_OK)
                    fragment.requireActivity().finish()
                } else if (event is ScanFailed) {
                    fragment.showError(event.error)
                } else if (event is ScanLoading) {
                    // The host activity's progress overlay covers the camera while the unlock runs.
                    fragment.showProgress(event.isLoading)
                } else if (event is StatusBarColorChanged) {
                    // The status bar colour comes from the event's resource. It is applied only
                    // when the activity has a window.
                    val colorWindow = fragment.requireActivity().window
                    if (colorWindow != null) {
                        colorWindow.statusBarColor = Colors.get(fragment.requireContext(), event.colorRes)
                    }
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            7 -> {
                // Every incoming state is logged at debug level before dispatch, including the
                // unsupported ones.
                val state = p1 as Any
                val fragment = boundTarget as OfferDetailsSheet
                val log = Logger.log
                log.debug("processState -> $state")
                if (state is SingleOffer) {
                    fragment.showOffer(state.offer)
                } else if (state is OffersAtLocation) {
                    val binding = fragment.binding!!
                    val location = state.location
                    val address = location.address
                    (binding.addressText as TextView).text = address
                    (fragment.binding!!.addressText as TextView).setOnClickListener(ClickAction(12, fragment, location))
                    val offers = state.offers
                    // Exactly one offer is shown directly in the detail view. Zero or several
                    // offers show the list with the header text and hide the detail view; an empty
                    // list submits nothing to display.
                    if (offers.size == 1) {
                        fragment.showOffer(offers.first())
                    } else {
                        (fragment.binding!!.headerText as TextView).text = "Offers Available"
                        (fragment.binding!!.offersList as RecyclerView).visibility = View.VISIBLE
                        (fragment.binding!!.contentView as OfferDetailView).visibility = View.INVISIBLE
                        ((fragment.binding!!.offersList as RecyclerView).adapter as OfferAdapter).submitList(offers)
                    }
                } else if (state == DismissOffer) {
                    // DismissOffer is matched by equality rather than by type. If the dialog is
                    // already gone, nothing happens.
                    fragment.dialog?.dismiss()
                } else if (state is ShowOfferCode) {
                    val offerDetailView = fragment.binding!!.contentView as OfferDetailView
                    val type = state.type
                    val code = state.code
                    // Plays the flip animation. OfferCodeAction carries the redeem type, the code
                    // and the target view.
                    offerDetailView.playAnimation(R.anim.offer_card_flip, OfferCodeAction(type, code, offerDetailView, 1))
                } else if (state is ShowRedeemSheet) {
                    (fragment.binding!!.contentView as OfferDetailView).setOffer(null)
                    val activity = fragment.activity
                    activity?.supportFragmentManager?.let { SheetPresenter.show(it, state.offer) }
                } else {
                    // Unsupported offer states are only logged as warnings; unlike the event
                    // handlers above, they do not throw.
                    log.warn("OfferState $state not supported")
                }
                return Unit
            }
            8 -> {
                val state = p1 as State
                Logger.log.info("State received \t->\t $state")
                throw ClassCastException()
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val offers = p1 as List<MapMarker>
                val fragment = boundTarget as OffersFragment
                Logger.log.info("Rendering map markers \t->\t ${offers.size}")

                // The map, the tracked markers and the pin and zone layers are cleared before the
                // new set is drawn, so markers from an earlier set do not remain. With no helper,
                // nothing is cleared and the loop adds nothing.
                val helper = fragment.mapHelper
                if (helper != null) {
                    helper.googleMap.clear()
                    helper.removeAllMarkers()
                    helper.clearPinLayers()
                    helper.clearZoneLayers()
                }

                // Add markers for the new set of offers
                for (offer in offers) {
                    Logger.log.info("Rendering map marker \t->\t $offer")
                    // The helper is read again for each offer. If it is null, that offer's marker
                    // is skipped and the loop moves on.
                    val currentHelper = fragment.mapHelper
                    if (currentHelper != null) {
                        val options = offer.markerOptions
                        val pinTag = offer.pinTag
                        val marker = currentHelper.googleMap.addMarker(options)
                        // addMarker may return null. In that case the marker gets no tag and is
                        // not added to the helper's marker list.
                        if (marker != null) {
                            marker.setTag(pinTag)
                            currentHelper.markers.add(marker)
                        }
                    }
                }

                fragment.refreshPermissionState()

                (fragment.requireActivity() as MainActivity).setLoading(false)
                return Unit
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val offers = p1 as List<OfferWithLocations>
                val fragment = boundTarget as OffersFragment
                // Both counts come from the same list. As a result, the title is hidden when at
                // least one offer exists and shown when the list is empty.
                val displayedOffers = offers.size
                val totalOffers = offers.size

                (fragment.binding.titleView as AppCompatTextView).visibility =
                    if (displayedOffers == totalOffers && displayedOffers != 0)
                        View.GONE
                    else View.VISIBLE

                // Larger vertical margins when no offers are listed
                if (displayedOffers == 0) {
                    // The cast requires the title's parent to be a LinearLayout. An empty list
                    // gets 70 dp top and bottom margins, a non-empty one 30 dp, and the left and
                    // right margins are kept.
                    val layout: ViewGroup.MarginLayoutParams =
                        (fragment.binding.titleView as AppCompatTextView).layoutParams as LinearLayout.LayoutParams
                    layout.setMargins(layout.leftMargin, 70.dpToPx(), layout.rightMargin, 70.dpToPx())
                } else {
                    val layout: ViewGroup.MarginLayoutParams =
                        (fragment.binding.titleView as AppCompatTextView).layoutParams as LinearLayout.LayoutParams
                    layout.setMargins(layout.leftMargin, 30.dpToPx(), layout.rightMargin, 30.dpToPx())
                }

                val log = Logger.log
                // Logs each offer's settings title and closest distance before the list is handed
                // to the adapter.
                val descriptions = offers.map {
                    "Offer with title ${it.offer.settingsTitle} is ${it.closestDistance} units from user location"
                }
                log.info("Offers to display in persistent bottomsheet :: $descriptions")
                fragment.offersAdapter.submitList(offers)
                // The refreshed permission status and the corporate flag together decide the
                // layout. With no stored preferences, the account counts as not corporate.
                val status = fragment.refreshPermissionState()
                val preferences = SessionStore.getPreferences()
                val isCorporate = preferences?.getBoolean("isCorporateAccount", false) ?: false
                fragment.updateLayoutState(status, isCorporate)
                return Unit
            }
            11 -> {
                val offers = p1 as Collection<*>
                val fragment = boundTarget as OffersFragment
                // Chooses between two drawables by whether any offer lies within the region. With
                // no context, the button keeps its current icon.
                val numberOfOffersWithinRegion = offers.size
                val context = fragment.context
                if (context != null) {
                    val binding = fragment.binding
                    val icon =
                        if (numberOfOffersWithinRegion > 0)
                            ResourceDrawables.get(context, 2131165806)
                        else
                            ResourceDrawables.get(context, 2131165807)
                    (binding.imageButton as ImageButton).setImageDrawable(icon)
                }

                return Unit
            }
            12 -> {
                val booleanValue = p1 as Boolean
                (boundTarget as ParkingFragment).onParkedStatusChange(booleanValue)
                return Unit
            }
            13 -> {
                // In this case the Boolean passed in is named loading. When it is true and the
                // active-pass message has not been seen, the message and ticket handling run and
                // the handler returns early, so the navigation below is skipped.
                val loading = p1 as Boolean
                val fragment = boundTarget as ParkingFragment
                if (loading) {
                    val preferences = SessionStore.getPreferences()
                    // The active pass message is only shown once
                    if (preferences == null || !preferences.getBoolean("seenActivePassMessage", false)) {
                        // With no context, the toast and the seen flag are both skipped, but the
                        // ticket handling below still runs. With no preferences, the flag cannot
                        // be stored, so the toast can show again next time.
                        val context = fragment.context
                        if (context != null) {
                            val toast = Toast.makeText(
                                context,
                                fragment.getString(2131951711),
                                Toast.LENGTH_LONG
                            )
                            toast.setGravity(Gravity.TOP, 0, 0)
                            toast.show()
                            val preferences1 = SessionStore.getPreferences()
                            if (preferences1 != null) {
                                PrefsWriter.putBoolean(preferences1, "seenActivePassMessage", true)
                            }
                        }
                        // A Ticket held in errorState takes the user into parking. Tickets are
                        // hidden, allZones is observed with a callback bound to the ticket, the
                        // vehicle number is updated, and the authority is set from the ticket's
                        // client name, all before navigating.
                        val ticket = fragment.viewModel.errorState.value as Ticket?
                        if (ticket != null) {
                            fragment.viewModel.showTicketsState.value = false
                            val callback = FragmentCallback(3, ticket, fragment)
                            // The observer is tied to the fragment's lifecycle, and each run of
                            // this branch registers another one.
                            fragment.viewModel.allZones.observe(fragment, ObserverAdapter(4) { callback(it) })
                            fragment.viewModel.onAction(UpdateVehicleNumber(ticket.vehicleId))
                            val viewModel = fragment.viewModel
                            val authority = ParkingAuthority()
                            authority.name = ticket.clientName
                            viewModel.selectedAuthority = authority
                            (fragment.requireActivity() as MainActivity).navController().navigate(2131296721, null, null)
                        }
                        return Unit
                    }
                }
                // Only registered users or devices are sent to the parking start screen.
                // Navigation is skipped when that destination is already current, so the same
                // screen is not pushed twice.
                if (SessionStore.isRegistered() || SessionStore.isDeviceRegistered()) {
                    val destination = (fragment.requireActivity() as MainActivity).navController().currentDestination
                    if (destination == null || destination.id != 2131296731) {
                        try {
                            val navController = (fragment.requireActivity() as MainActivity).navController()
                            val bundle = Bundle()
                            bundle.putBoolean("shouldShowReview", false)
                            // Whether ParkingPass is Parcelable or Serializable decides which put
                            // method stores the null "parkingPass" entry. If it is neither, the
                            // key is left out.
                            if (Parcelable::class.java.isAssignableFrom(ParkingPass::class.java)) {
                                bundle.putParcelable("parkingPass", null)
                            } else if (Serializable::class.java.isAssignableFrom(ParkingPass::class.java)) {
                                bundle.putSerializable("parkingPass", null)
                            }
                            navController.navigate(2131296754, bundle, null)
                        } catch (error: Exception) {
                            Logger.log.error(error, "Unable to navigate to parking start fragment")
                        }
                    }
                }
                return Unit
            }
            14 -> {
                val event = p1 as NorsavexOrderEvent
                val fragment = boundTarget as NorsavexOrderFragment
                if (event is OrderCompleted) {
                    val navController = NavLookup.find(fragment)
                    val bundle = Bundle()
                    navController.navigate(2131296745, bundle, null)
                } else if (event is OrderFailed) {
                    // Falls back to a fixed order error text when the event carries no message.
                    val message = event.error ?: fragment.getString(2131952674)
                    fragment.showErrorMessage(message)
                } else if (event is SessionExpired) {
                    // An expired session shows an info dialog built entirely from fixed resources,
                    // with no action attached.
                    fragment.showInfoDialog(
                        2131952705,
                        2131952704,
                        2131165678,
                        2131952825,
                        2131951803
                    )
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            15 -> {
                val event = p1 as SearchAddressEvent
                val fragment = boundTarget as SearchAddressFragment
                // Only AddressSelected is accepted. The order screen receives the plan item from
                // the fragment's navigation arguments.
                if (event !is AddressSelected) {
                    throw NoWhenBranchMatchedException()
                }
                val navController = NavLookup.find(fragment)
                val plans = fragment.navArgs.norsavexPlanItem
                navController.navigateTo(GoToOrder(plans))
                return Unit
            }
            16 -> {
                val event = p1 as ZalreLorEvent
                val fragment = boundTarget as ZalreLorDetailsFragment
                if (event is OpenNorsavexInfo) {
                    val navController = NavLookup.find(fragment)
                    val bundle = Bundle()
                    // Opens the info screen with showDefaultNorsavexInfo set to false.
                    bundle.putBoolean("showDefaultNorsavexInfo", false)
                    navController.navigate(2131296764, bundle, null)
                } else if (event is TagRequestInProgress) {
                    fragment.showProgress(2131951708, 2131952540)
                } else if (event is TagRequestFailed) {
                    val message = event.message ?: fragment.getString(2131952538)
                    fragment.showErrorMessage(message)
                } else if (event is TagDialogRequested) {
                    // The dialog's action is a FragmentAction bound to the fragment and to this
                    // event, so the requested tag operation is still known when the action runs.
                    fragment.showInfoDialog(
                        2131952539,
                        2131952704,
                        2131165678,
                        2131952825,
                        2131951803,
                        FragmentAction(18, fragment, event)
                    )
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            17 -> {
                val event = p1 as TagActionEvent
                val fragment = boundTarget as ZalreLorDetailsFragment
                if (event is TagActionFailed) {
                    // A missing message falls back to the same fixed text used for order failures.
                    val message = event.message ?: fragment.getString(2131952674)
                    fragment.showErrorMessage(message)
                } else if (event is TagActionConfirmed) {
                    // Confirmation shows an info dialog whose action is a TagAction bound to the
                    // fragment.
                    fragment.showInfoDialog(
                        2131952710,
                        2131952704,
                        2131165678,
                        2131952825,
                        2131951803,
                        TagAction(fragment, 3)
                    )
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            18 -> {
                val subscriptionPlans = p1 as SubscriptionPlans
                val fragment = boundTarget as NorsavexInfoFragment
                // Forwards the chosen subscription plans as the argument of the order destination.
                NavLookup.find(fragment).navigateTo(GoToNorsavexOrder(subscriptionPlans))
                return Unit
            }
            19 -> {
                val event = p1 as NorsavexInfoEvent
                val fragment = boundTarget as NorsavexInfoFragment
                if (event !is ContinueToOrder) {
                    throw NoWhenBranchMatchedException()
                }
                // Navigation happens only when paymentStatus in the arguments is false. When it is
                // true, ContinueToOrder does nothing here.
                if (!fragment.navArgs.value.paymentStatus) {
                    val navController = NavLookup.find(fragment)
                    val bundle = Bundle()
                    navController.navigate(2131296766, bundle, null)
                }
                return Unit
            }
            20 -> {
                val item = p1 as ZalreLorItem
                val fragment = boundTarget as NorsavexTagsFragment
                NavLookup.find(fragment).navigateTo(OpenTagDetails(item))
                return Unit
            }
            21 -> {
                val state = p1 as TravelServicesList
                val fragment = boundTarget as TravelFragment
                // Replaces the adapter's list with the services from the state. The adapter is
                // taken from a lazy value.
                fragment.adapter.value.submitList(state.services)
                return Unit
            }
            22 -> {
                val state = p1 as TravelUiEvent
                val fragment = boundTarget as TravelFragment
                if (state is OpenBooking) {
                    // Booking navigation goes through the host fragment's navigation controller,
                    // not this fragment's own.
                    NavLookup.find(fragment.hostFragment()).navigate(2131296306, null, null)
                } else if (state is ListVisibilityChanged) {
                    val binding = fragment.binding!!
                    (binding.rvTravel as RecyclerView).visibility = if (state.hidden) View.GONE else View.VISIBLE
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            23 -> {
                // Matches services by exact name. Any name other than the five listed is ignored
                // without navigating.
                val service = p1 as ServiceType
                val fragment = boundTarget as TravelFragment
                when (service.name) {
                    "Parking" -> NavLookup.find(fragment.hostFragment()).navigate(2131297081, null, null)
                    "Car Parks" -> NavLookup.find(fragment.hostFragment()).navigate(2131296509, null, null)
                    "Bike", "Scooter", "Car" -> {
                        // Vehicle services store their name as the last filter type and track the
                        // filter by service id. All three then open the same destination.
                        SessionStore.setGoLastFilterType(service.name)
                        val viewModel = fragment.travelViewModel.value as TravelViewModel
                        viewModel.onAction(TrackFilterEvent(service.id))
                        NavLookup.find(fragment.hostFragment()).navigate(2131296739, null, null)
                    }
                }
                return Unit
            }
            24 -> {
                val pin = p1 as MapPin
                (boundTarget as AccessibleParkingFragment).focusOnPin(pin, 15.0f)
                return Unit
            }
            25 -> {
                val searchType = p1 as NearbySearch
                val fragment = boundTarget as AccessibleParkingFragment
                if (searchType is ShowAllPins) {
                    // Showing all pins uses the view model's accessible parking list, and a null
                    // list is treated as empty. ClearPins empties the list.
                    val pins = fragment.viewModel.disabilityParking.value
                    fragment.updateParkingList(pins ?: emptyList())
                } else if (searchType is ClearPins) {
                    fragment.updateParkingList(emptyList())
                } else if (searchType is ShowNearestPins) {
                    // Nearest pins are ranked by straight-line distance from the fragment's
                    // current location. Each pin becomes a Location whose provider is the pin id.
                    val markers = fragment.viewModel.disabilityParking.value ?: emptyList()
                    val targetLocation = fragment.currentLocation
                    val locations = markers.map { pin ->
                        val location = android.location.Location(pin.id)
                        location.latitude = pin.latitude
                        location.longitude = pin.longitude
                        location
                    }
                    val targetPoint = android.location.Location("target")
                    targetPoint.longitude = targetLocation.longitude
                    targetPoint.latitude = targetLocation.latitude

                    // Pins keyed by distance to the target; a later pin at the same distance replaces an earlier one
                    val distanceMap = LinkedHashMap<Float, MapPin>()
                    locations.forEachIndexed { index, location ->
                        distanceMap[targetPoint.distanceTo(location)] = markers[index]
                    }
                    val sortedMarkers = TreeMap(distanceMap).values

                    // At most four pins are listed, and fewer when there are fewer pins or
                    // distinct distances.
                    val topFourMarkers = sortedMarkers.toList().take(4)

                    fragment.parkingAdapter.submitList(topFourMarkers)
                    fragment.nearbyBottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED)

                    // The camera is fitted to every pin from the view model, not only to the
                    // listed ones, with 15 as the zoom passed in.
                    MapCamera.zoomToFitMapPins(fragment.googleMap, markers, 15.0f)
                    fragment.onNearbyShown()
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            26 -> return addUniqueCallback(p1)
            27 -> return moveFocusInChildren(p1)
            28 -> return openQrCodeActivity(p1)
            else -> {
                // Every caseIndex not matched above, including negative values, lands here and is
                // treated as a car-park event.
                val state = p1 as CarParksEvent
                val fragment = boundTarget as BriraLioFragment
                if (state is FocusCarPark) {
                    // With no map, the camera is not moved, but onCarParkFocused is still called.
                    // Car-park events other than FocusCarPark are ignored.
                    fragment.map?.moveCamera(CameraUpdateFactory.newLatLngZoom(state.position, 15.0f))
                    fragment.onCarParkFocused()
                }
                return Unit
            }
        }
    }
}
