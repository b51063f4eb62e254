/*
 * Routes states, events and inputs to the screen object bound as this function reference's
 * receiver, and the index fixed at construction picks the branch that runs. Each branch casts both
 * the payload and the receiver to the types it expects, so pairing an index with the wrong screen
 * or payload throws ClassCastException. Most branches turn a sealed state from a view model into
 * visibility changes, dialogs, navigation or a follow-up event sent back to that screen's view
 * model, and the next state then arrives through this same handler. The key-input branch is the
 * only one whose Boolean result means anything; every other branch returns Unit.
 */
package app.briralio

import com.belrimex.brireza.R
import account.AccountDeleted
import account.AccountLoading
import account.AccountState
import account.DeleteAccountState
import app.profile.accountdetails.UpdateUserErrorState
import app.profile.accountdetails.UserUpdated
import account.DeletionBlockedByBalance
import account.DeletionBlockedByParking
import account.DeletionBlockedByTag
import account.DeletionFailed
import account.DeletionNetworkError
import account.DeletionRejected
import alertparams.DialogParams
import com.tapadoo.alerter.Alerter as Alerts
import com.tapadoo.alerter.Alert as AlertView
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import barrier.BarrierCarParksSheet
import bindings.CardBinding
import bindings.MessageBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.belrimex.brireza.models.BarrierCarPark
import com.belrimex.brireza.models.CarParkMark
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.ParkingMenuItem
import com.belrimex.brireza.models.ParkingMenuItemType
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.TicketHistory
import com.belrimex.brireza.ui.MainActivity
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment
import com.belrimex.brireza.ui.login.LoginActivity
import com.belrimex.brireza.ui.onboarding.OnBoardingActivity
import com.belrimex.brireza.ui.parking.ParkingDefaultVehicleFragment
import com.belrimex.brireza.ui.parking.ParkingStartFragment
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment
import com.belrimex.brireza.ui.profile.AddNumberActivity
import com.belrimex.brireza.ui.profile.RemindersActivity
import com.belrimex.brireza.ui.profile.accountdetails.AccountDetailsActivity
import com.belrimex.brireza.ui.profile.change_password.ChangePasswordActivity
import com.belrimex.brireza.ui.profile.history.ParkingHistoryActivity
import com.belrimex.brireza.ui.profile.offstreetparking.landing.OffStreetParkingLandingActivity
import com.belrimex.brireza.ui.signup.CreateAccountPromptActivity
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity
import com.belrimex.brireza.ui.signup.SplashPrivacyActivity
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity
import com.belrimex.brireza.ui.view.BrireZaCell
import com.belrimex.brireza.ui.view.BrireZaField
import com.belrimex.brireza.ui.view.BrireZaTicketMetadata
import com.rd.PageIndicatorView
import confirmclicks.ConfirmAction
import app.parking.UserPrefs as AppPreferences
import app.parking.isLoggedIn
import app.parking.isOnceOffParkingUser
import app.parking.preferences
import app.parking.setSmsReminderOptionId
import app.parking.storedUsername
import app.network.showErrorMessage
import app.network.showLoading
import app.network.showMessage
import com.belrimex.brireza.ui.profile.analytics
import com.belrimex.brireza.ui.profile.onEvent
import com.belrimex.brireza.ui.profile.primaryView
import com.belrimex.brireza.ui.profile.selectedReminderOption
import com.belrimex.brireza.ui.profile.showReminderOptions
import com.belrimex.brireza.ui.profile.confirmButton
import com.belrimex.brireza.ui.profile.countryCode
import com.belrimex.brireza.ui.profile.numberField
import com.belrimex.brireza.ui.profile.reminderCell
import com.belrimex.brireza.ui.profile.smsReminderOptions
import app.network.handleNetworkError
import app.network.showErrorDialog
import com.belrimex.brireza.ui.profile.accountdetails.showDeleteError
import extensions.navigateTo
import app.parking.DialogClickListener as DialogClickAction
import core.ItemComparator
import dates.DateFormatter
import dialogs.MessageDialogBuilder
import extensions.ClickHelper
import extensions.ErrorMapper
import extensions.EventTypeMatcher
import app.zalrelor.ui2.FeatureFormatter
import extensions.NavigationHelper
import fragmentdialogs.showConfirmDialog
import app.history.HistoryError as HistoryLoadFailed
import app.history.HistoryState as HistoryPageLoaded
import app.history.ViewState as HistoryState
import app.history.LoadState as ShowMoreChanged
import htmltext.HtmlParser
import keyevents.KeyEventInfo
import androidx.compose.ui.input.key.KeyEvent as KeyEventWrapper
import keyinput.KeyCommandAction
import keyinput.KeyInputHandler
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import logging.AppLog
import app.login.RefreshDataAction as ClearStoredSession
import app.login.ScanningState as LoginEmailNotVerified
import app.login.ApiErrorEvent as LoginFailed
import app.login.AddTagFailure as LoginLoading
import app.login.FeatureErrorEvent as LoginRejected
import app.login.AppComponent as LoginState
import app.login.ConnectivityOwner as LoginSucceeded
import mainevents.BottomBarVisibility
import app.ui.MapCamera
import offstreet.OffStreetBriraLioSheet
import app.parking.nav.AddTag
import parking.BarrierError
import parking.BarrierNoInternet
import parking.BarrierOpening
import parking.BarrierRequestDone
import parking.BarrierRequestSent
import parking.CarParkListState
import parking.CarParkMapState
import parking.CarParkSelected
import parking.CarParksLoaded
import parking.ConfirmPaymentDialog
import app.parking.nav.GoToParkingDefaultVehicleSelection as EditVehicle
import parking.LiftBarrier
import app.parking.nav.LoadVehiclesEvent as LoadVehicles
import parking.MapLoadingChanged
import app.parking.nav.NavigateRecentSearches as OpenRecentZones
import app.parking.nav.OpenSettingsEvent as OpenVehicleSetup
import app.parking.nav.OrderTag
import parking.onEvent
import app.parking.nav.VehicleEffect as ParkingStartEvent
import app.parking.nav.Error as ParkingStartFailure
import app.parking.nav.ShowProgressEffect as ParkingStartLoading
import app.parking.nav.ApiError as ParkingStartNetworkError
import app.parking.nav.ShowParkingPassDetailsAction as ParkingStartResult
import parking.ReloadCarParks
import parking.ReloadVehicles
import app.parking.nav.SetCurrentVehicleId as SelectVehicle
import app.parking.nav.GoToParkingChooseZone as ToZoneList
import app.parking.nav.GoToZoneSearch as ToZoneSearch
import app.parking.nav.ParkingStartAction as VehicleMenuAction
import app.parking.nav.ParkingMenuAdapter as VehicleMenuAdapter
import app.parking.nav.EmptyVehiclesState as VehicleMenuEmpty
import app.parking.nav.UpdateParkingMenu as VehicleMenuLoaded
import app.parking.nav.VehicleScreenState as VehicleMenuState
import app.parking.search.SearchResults as ZonePageLoaded
import app.parking.nav.ParkingZones as ZoneSearchRequested
import app.parking.nav.RefreshZoneAction
import app.parking.nav.error
import app.parking.nav.feature
import app.parking.nav.zoneList
import app.network.showFeatureError
import app.parking.search.activeParking
import app.parking.search.option
import app.parking.search.pagingData
import app.parking.search.pendingZone
import changepassword.PasswordChangeFailed
import changepassword.ErrorState as PasswordChangeRejected
import changepassword.PasswordChanged
import changepassword.ChangePasswordProgressEvent as PasswordLoading
import changepassword.ChangePasswordState as PasswordState
import paymentclicks.PayClickAction
import app.brireza.settings.AddMotoristAction as AddMotorist
import app.brireza.settings.AddMotoristFailed
import app.brireza.settings.GetSmsReminderAction as FetchReminder
import app.brireza.settings.AddMotoristSucceeded as MotoristAdded
import app.brireza.settings.AddNumberFailure as MotoristFailure
import app.brireza.settings.GetMotoristFailed as MotoristLookupFailed
import app.brireza.settings.ApiCallingError2 as MotoristNetworkError
import app.brireza.settings.GetMotoristSucceeded as MotoristNumberInvalid
import app.brireza.settings.AddNumberState as MotoristState
import app.brireza.settings.AddNumberSuccess as MotoristSuccess
import app.brireza.settings.RemindersClickListener as ReminderClickAction
import app.brireza.settings.ReminderFailure
import app.brireza.settings.GetSmsReminderFailure as ReminderLoadFailed
import app.brireza.settings.GetSmsReminderSuccess as ReminderLoaded
import app.brireza.settings.ApiCallingError as ReminderNetworkError
import app.brireza.settings.GetSmsReminderOptionFailure as ReminderOptionsFailed
import app.brireza.settings.GetSmsReminderOptionsResult as ReminderOptionsLoaded
import app.brireza.settings.SetSmsReminderFailure as ReminderSaveFailed
import app.brireza.settings.SetSmsReminderSucceeded as ReminderSaved
import app.brireza.settings.RemindersState as ReminderState
import app.brireza.settings.ReminderSuccess
import app.brireza.settings.GetSmsReminderOptionsFailed as SmsOptionsFailed
import app.brireza.settings.GetSmsReminderOptionsLoaded as SmsOptionsLoaded
import tags.AddTagCompleted
import tags.AddTagFailed
import tags.AddTagFormShown
import tags.AddTagPaymentRequired
import ui.tags.AddTag as AddTagRequested
import tags.AddTagState
import tags.OrderTagAlternativesError
import tags.OrderTagCancelled
import tags.OrderTagCompleted
import tags.OrderTagPaymentFailed
import tags.OrderTagPaymentRequired
import tags.OrderTagPending
import tags.OrderTagRejected
import tags.OrderTagRequestFailed
import ui.tags.OrderTagEvent as OrderTagRequested
import tags.OrderTagSearchError
import tags.OrderTagState
import tags.OrderTagUnavailable
import ui.tags.OrderTagEffect as TagPurchaseEvent
import androidx.compose.ui.text.input.CommitTextCommand as InsertTextCommand
import textranges.RangeComparison
import textselection.SelectionContext
import ticket.ConfirmTicketPayment
import ticket.StartTicketPayment
import ticket.TicketAction
import ticket.TicketMetadataLoaded
import ticket.TicketPaid
import ticket.TicketPaymentDeclined
import ticket.TicketPaymentEvent
import ticket.TicketPaymentFailed
import app.parking3.ParkingDurationFragment
import ticket.TicketPaymentLoading
import ticket.TicketPaymentNetworkError
import ticket.TicketPaymentUnavailable
import ticket.TicketPurchased
import ticket.TicketQuoteCleared
import ticket.TicketQuoteReady
import ticket.TicketQuoteState
import ticket.parkingAuthority
import ticket.setLabel
import ticket.setValue
import app.parking3.payButton
import app.parking3.ticketMetadata
import vehicleclicks.VehicleClickAction
import app.parking.search.ParkNowAvailable as ProceedToDuration
import app.parking.search.QuickSearchState as RecentZonesLoaded
import app.parking.search.ParkingOptions as ShowParkingOptions
import app.parking.search.GoToParkingDuration as ToParkingDuration
import app.parking.search.GoToParkingOptions as ToParkingOptions
import app.parking.search.ShowParkingPassActive as VehicleAlreadyParked
import app.parking.search.AddTagError as ZoneSelectionEvent
import app.parking.search.ParkingOptionsError as ZoneSelectionOffline

/**
 * Function reference that forwards a state or event to the screen it is bound to;
 * [index] selects which screen callback runs.
 */
class StateHandlerFunction(
    arity: Int,
    handler: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val index: Int
) : FunctionReferenceImpl(arity, handler, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Single entry point for every bound callback: p is whatever the observed flow or listener
     * delivers, and the result is the consumed flag for index 12 and Unit for all other indexes.
     */
    override fun invoke(p: Any?): Any? {
        // The bound receiver supplied to FunctionReferenceImpl at construction; each branch casts
        // it to the fragment, sheet or activity it drives.
        val handler = receiver
        // Branch numbers are not in numeric order (8 comes before 5, 27 before 26), and any index
        // without its own case, including negatives, falls through to the parking-history branch
        // at the end.
        when (index) {

            // -------- BriraLioFragment --------
            0 -> {
                // Only CarParksLoaded does anything here; every other CarParkListState subtype
                // reaching this index is ignored.
                val state = p as CarParkListState
                val f = handler as BriraLioFragment
                if (state is CarParksLoaded) {
                    // Moves the map camera to the loaded car parks at zoom 15 before the markers
                    // are drawn, so markers appear in the framed area.
                    MapCamera.zoomToBriraLio(f.googleMap, state.briraLio, 15f)
                    f.showCarParkMarkers()
                }
            }

            1 -> {
                val state = p as CarParkMapState
                val f = handler as BriraLioFragment
                when (state) {
                    is MapLoadingChanged -> {
                        // The binding is nullable and forced here, so a state delivered after the
                        // fragment's view is destroyed throws instead of being skipped.
                        val binding = f.binding!!
                        // The overlay follows isLoading, while the search card and location button
                        // use isInvisible so they keep their layout space; with isLoading true the
                        // overlay shows and both controls hide, and with false the reverse.
                        binding.loadingOverlay.isVisible = state.isLoading
                        binding.searchCard.isInvisible = state.isLoading
                        binding.myLocationButton.isInvisible = state.isLoading
                        // Runs BindingTask(binding, 1) through the container's message queue,
                        // after the current layout pass, rather than inline.
                        binding.ospDetailsContainer.post(BindingTask(binding, 1))
                        // Both the selection reset and the half-expanded sheet are applied on
                        // every MapLoadingChanged, whether loading has started or finished.
                        f.isCarParkSelected = false
                        f.ospBottomSheetBehaviour.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    }

                    is CarParkSelected -> {
                        // Looks for the marker whose id equals the id derived from the selected
                        // car park; when none matches, nothing is selected and no error is raised.
                        val c = f.markers.firstOrNull {
                            it.markerId() == BriraLioFragment.markerIdOf(state.carPark)
                        }
                        c?.let { f.selectMarker(it) }
                    }
                }
            }

            2 -> {
                val state = p as AddTagState
                val f = handler as BriraLioFragment
                when (state) {
                    is AddTagFormShown -> {
                        // Showing the tag form hides the car park details and swaps in the tag
                        // container, and the prompt row inside it follows showPrompt.
                        val binding = f.binding!!
                        binding.ospDetailsContainer.visibility = View.GONE
                        binding.tagContainer.visibility = View.VISIBLE
                        binding.searchCard.isInvisible = true
                        binding.myLocationButton.isInvisible = true
                        (binding.tagPrompt.root as LinearLayout).isVisible = state.showPrompt
                    }

                    is AddTagCompleted -> {
                        // On success the success panel replaces the prompt, the map controls are
                        // hidden, and the shared view model is told to hide the bottom bar.
                        val binding = f.binding!!
                        (binding.addTagSuccess.root as LinearLayout).visibility = View.VISIBLE
                        binding.searchCard.isInvisible = true
                        binding.myLocationButton.isInvisible = true
                        (binding.tagPrompt.root as LinearLayout).visibility = View.GONE
                        f.sharedViewModel.onEvent(BottomBarVisibility(false))
                    }

                    is AddTagPaymentRequired -> {
                        // The loading indicator is dismissed before the confirm dialog opens so
                        // the two are not shown together.
                        f.dismissLoading()
                        // ConfirmAction 20 receives the vehicle from the state; the order-tag
                        // branch uses the same dialog with action 19 and the order request
                        // instead.
                        f.showConfirmDialog(
                            2131952636,
                            2131952548,
                            2131165678,
                            2131952825,
                            2131951803,
                            ConfirmAction(20, f, state.vehicle)
                        )
                    }

                    is AddTagFailed -> f.showGenericError()
                }
            }

            3 -> {
                // Handles the outcome of ordering a tag; completed and pending both swap the order
                // form for a result panel and hide the bottom bar.
                val state = p as OrderTagState
                val f = handler as BriraLioFragment
                when (state) {
                    is OrderTagCompleted -> {
                        val binding = f.binding!!
                        (binding.orderTagSuccess.root as LinearLayout).visibility = View.VISIBLE
                        binding.searchCard.isInvisible = true
                        binding.myLocationButton.isInvisible = true
                        (binding.orderTagForm.root as LinearLayout).visibility = View.GONE
                        f.sharedViewModel.onEvent(BottomBarVisibility(false))
                    }

                    is OrderTagPaymentRequired -> {
                        f.dismissLoading()
                        f.showConfirmDialog(
                            2131952636,
                            2131952548,
                            2131165678,
                            2131952825,
                            2131951803,
                            ConfirmAction(19, f, state.request)
                        )
                    }

                    is OrderTagCancelled -> f.showGenericError()

                    is OrderTagAlternativesError -> f.showFeatureError(2131952630, state.error)

                    is OrderTagSearchError -> f.showFeatureError(2131952520, state.error)

                    is OrderTagPending -> {
                        val binding = f.binding!!
                        (binding.orderTagPending.root as LinearLayout).visibility = View.VISIBLE
                        binding.searchCard.isInvisible = true
                        binding.myLocationButton.isInvisible = true
                        (binding.orderTagForm.root as LinearLayout).visibility = View.GONE
                        f.sharedViewModel.onEvent(BottomBarVisibility(false))
                    }

                    is OrderTagUnavailable ->
                        f.showGenericError()

                    is OrderTagRejected ->
                        f.showGenericError()

                    is OrderTagPaymentFailed, is OrderTagRequestFailed -> {
                        // Payment failure and request failure share one dialog that is shown with
                        // no confirm action.
                        f.dismissLoading()
                        f.showConfirmDialog(2131951704, 2131952259, 2131165729, 2131952273)
                    }
                }
            }

            4 -> {
                // Unchecked cast; the elements are passed to the adapter unchanged.
                val list = p as List<Nothing>
                val f = handler as BriraLioFragment
                val b = f.binding!!

                val empty = list.isEmpty()
                // hasBriraLio records whether at least one entry arrived.
                f.hasBriraLio = !empty

                val recycler = b.briraLioList
                // With entries, the list and a page indicator sized to the list are shown and the
                // details and placeholder views are hidden; for example three entries give an
                // indicator count of 3. An empty list only hides the recycler and leaves the other
                // views as they were.
                if (!empty) {
                    f.briraLioAdapter.submitList(list)
                    recycler.visibility = View.VISIBLE
                    b.pageIndicator.setCount(list.size)
                    b.ospDetailsContainer.visibility = View.GONE
                    b.noBriraLioView.visibility = View.GONE
                } else {
                    recycler.visibility = View.GONE
                }
            }

            8 -> {
                // Turns a tag purchase request from the barrier sheet into the matching view model
                // event: OrderTag for an order and AddTag with the entered tag number for an add.
                val state = p as TagPurchaseEvent
                val b = handler as BarrierCarParksSheet
                when (state) {
                    is OrderTagRequested ->
                        b.viewModel.onEvent(OrderTag(state.tag))

                    is AddTagRequested ->
                        b.viewModel.onEvent(AddTag(state.tagNumber, state.tag))
                }
            }

            // Any barrier car park tapped in the barrier sheet is forwarded to its view model as a
            // LiftBarrier request.
            5 -> (handler as BarrierCarParksSheet)
                .viewModel.onEvent(LiftBarrier(p as BarrierCarPark))

            6 -> {
                val v = p as Vehicle
                val b = handler as BarrierCarParksSheet
                val item = b.binding!!

                // The warning is shown only when the vehicle has a tag object whose number is null
                // or blank; a vehicle with no tag object, or with a filled number, shows no
                // warning.
                val showTagWarning = v.vehicleTag != null && v.vehicleTag?.tagNumber.isNullOrBlank()

                val vehicleCard = item.vehicleCard as CardBinding
                (vehicleCard.primaryView as AppCompatTextView).text = v.vehicleLabel
                (vehicleCard.secondaryView as AppCompatTextView).text = v.vehiclePlate

                (item.tagWarning as TextView).isVisible = showTagWarning
                val addTagButton = item.addTagButton as ConstraintLayout
                addTagButton.isVisible = showTagWarning

                // The click listener is attached on every call whether or not the button is
                // visible, and VehicleClickAction 21 carries the sheet and this vehicle.
                addTagButton.setOnClickListener(VehicleClickAction(21, b, v))
            }

            7 -> {
                // Barrier-sheet states: BarrierOpening swaps the whole sheet for a progress and
                // message layout, while the request-sent and request-done states only toggle the
                // loading indicator.
                val state = p as CarParkListState
                val b = handler as BarrierCarParksSheet
                when (state) {
                    is BarrierOpening -> {
                        // Every content group and the vehicle card are hidden and the message
                        // layout is shown, so the sheet shows only progress and a single message
                        // while the barrier opens.
                        val item = b.binding!!
                        (item.carParkGroup as Group).isGone = true
                        (item.detailsGroup as Group).isGone = true
                        (item.progressLayout as ConstraintLayout).isVisible = true
                        (item.priceGroup as Group).isGone = true
                        (item.tagGroup as Group).isGone = true
                        (item.listLayout as ConstraintLayout).isGone = true

                        val message = item.messageLayout as MessageBinding
                        (message.root as LinearLayout).isVisible = true
                        ((item.vehicleCard as CardBinding).root as ConstraintLayout).isGone = true
                        (item.changeVehicleText as TextView).isGone = true
                        (message.messageView as TextView).setText(2131952566)
                    }

                    is BarrierRequestSent ->
                        b.showLoading(true)

                    is BarrierRequestDone ->
                        b.showLoading(false)

                    is BarrierNoInternet ->
                        b.showError(2131952276)

                    is BarrierError ->
                        b.showError(2131951962)

                    is CarParksLoaded ->
                        b.briraLioAdapter.submitList(state.briraLio)
                }
            }

            // The off-street sheet forwards barrier lift requests to its own view model in the
            // same way as index 5.
            9 -> (handler as OffStreetBriraLioSheet)
                .viewModel.onEvent(LiftBarrier(p as BarrierCarPark))

            10 -> {
                val v = p as Vehicle
                val b = handler as OffStreetBriraLioSheet
                // Shows the chosen vehicle on the card, then asks the view model to reload car
                // parks, so the list is fetched again whenever the vehicle changes.
                val item = b.binding!!

                (item.vehicleCard.primaryView as AppCompatTextView).text = v.vehicleLabel
                (item.vehicleCard.secondaryView as AppCompatTextView).text = v.vehiclePlate

                b.viewModel.onEvent(ReloadCarParks)
            }

            11 -> {
                // Off-street sheet states; here the full progress layout is tied to
                // BarrierRequestSent and the loading indicator to BarrierOpening, the opposite
                // pairing from index 7, so the two branches must be edited separately.
                val state = p as CarParkListState
                val b = handler as OffStreetBriraLioSheet
                when (state) {
                    is BarrierRequestSent -> {
                        val item = b.binding!!
                        item.listLayout.isGone = true
                        item.progressLayout.isVisible = true
                        item.priceGroup.isGone = true
                        item.tagGroup.isGone = true
                        item.detailsGroup.isGone = true
                        item.carParkGroup.isGone = true

                        (item.messageLayout.root as LinearLayout).isVisible = true
                        (item.vehicleCard.root as ConstraintLayout).isGone = true
                        item.changeVehicleText.isGone = true
                        (item.messageLayout.messageView as TextView).setText(2131952656)
                    }

                    is BarrierOpening ->
                        b.showLoading(true)

                    is BarrierRequestDone ->
                        b.showLoading(false)

                    is BarrierNoInternet ->
                        b.showError(2131952276)

                    is BarrierError ->
                        b.showError(2131951962)

                    is CarParksLoaded ->
                        b.briraLioAdapter.submitList(state.briraLio)
                }
            }

            12 -> {
                // Handles a hardware key event for an editable text field, first as typed text and
                // then, if no text results, as an editing or navigation command.
                val keyEvent = (p as KeyEventWrapper).nativeKeyEvent
                val keyInput = handler as KeyInputHandler
                var command: InsertTextCommand? = null
                // Only key-down events whose character is not a control character can produce
                // text; keys without a printable character report 0, which counts as a control
                // character, so they skip this block.
                if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val deadKeys = keyInput.deadKeyCombiner
                    val unicodeChar = keyEvent.unicodeChar
                    val codePoint: Int?
                    if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        // a dead key: keep the accent and combine it with the next key press
                        deadKeys.pendingAccent = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        codePoint = null
                    } else {
                        // A pending accent is consumed by the next printable key; getDeadChar
                        // returns 0 when the accent and key do not combine, and then the plain key
                        // is inserted and the accent is dropped.
                        val accent = deadKeys.pendingAccent
                        codePoint = if (accent != null) {
                            deadKeys.pendingAccent = null
                            val deadChar = KeyCharacterMap.getDeadChar(accent, unicodeChar)
                            if (deadChar == 0) unicodeChar else deadChar
                        } else {
                            unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint builds the string so that characters outside the Basic
                        // Multilingual Plane become a surrogate pair; the 1 places the cursor
                        // after the inserted text.
                        command = InsertTextCommand(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    }
                }
                val selectionState = keyInput.selectionState
                val editable = keyInput.editable
                var consumed = false
                if (command != null) {
                    // A text command on a read-only field is dropped and the event stays
                    // unconsumed.
                    if (editable) {
                        keyInput.applyCommands(listOf(command))
                        // Clearing the cached position makes the next vertical cursor move start
                        // from the new caret rather than a stale column.
                        selectionState.cachedPosition = null
                        consumed = true
                    }
                } else if (EventTypeMatcher.matches(KeyEventInfo.typeOf(keyEvent), 2)) {
                    val keyCommand = keyInput.keyMapping.map(keyEvent)
                    if (keyCommand != 0) {
                        // Codes 18 to 25 and 44 to 48 change the text and may run only on an
                        // editable field; codes 1 to 17 and 26 to 43 only move or select and run
                        // either way.
                        val editsText = when (keyCommand) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        if (!editsText || editable) {
                            // The consumed flag starts as true and is passed to the command
                            // action, which may set it to false.
                            val consumedRef = Ref.BooleanRef()
                            consumedRef.element = true
                            val action = KeyCommandAction(keyCommand, keyInput, consumedRef)
                            val layoutResult = keyInput.textState.layoutResult()
                            val value = keyInput.value
                            // The selection context is built from the current value, offset
                            // mapping, text layout and selection state, and the action edits that
                            // context in place.
                            val selectionContext = SelectionContext(value, keyInput.offsetMapping, layoutResult, selectionState)
                            val text = selectionContext.text
                            action.invoke(selectionContext)
                            // onValueChange is called only when the action changed the selection
                            // or the text, so a command that moves nothing produces no value
                            // update.
                            if (!RangeComparison.isSame(selectionContext.selection, value.selection) || text != value.text) {
                                keyInput.onValueChange.invoke(value.copy(text, selectionContext.selection))
                            }
                            // Whenever a command ran, the snapshot tracker, if present, is told to
                            // record a snapshot on the next change.
                            keyInput.snapshotTracker?.forceSnapshot = true
                            consumed = consumedRef.element
                        }
                    }
                }
                // True only when text was inserted or a command ran and left the consumed flag
                // set; otherwise false.
                return consumed
            }

            13 -> {
                // Login screen states: errors show messages, loading toggles the progress view,
                // and success routes onward and closes the screen.
                val v = p as LoginState
                val n = handler as LoginActivity
                when (v) {
                    is LoginEmailNotVerified ->
                        n.showInfoMessage(2131951708, 2131951732)

                    is LoginLoading ->
                        n.setProgressVisible(v.isLoading)

                    is LoginFailed ->
                        n.showCustomErrorMessage(2131951704, n.getString(2131951703))

                    is LoginSucceeded -> {
                        // When the screen expected a specific username and the stored one differs,
                        // the stored session is cleared first; with no expected username this
                        // check is skipped.
                        if (n.expectedUsername != null && AppPreferences.storedUsername() != n.expectedUsername) {
                            n.viewModel.dispatch(ClearStoredSession)
                        }

                        n.setProgressVisible(false)

                        // A car park mark passed in the launching intent under
                        // OSP_MARK_SELECTED_ARG means login started from an off-street car park.
                        val parkedVehicleExtra = n.intent.extras?.getParcelable<CarParkMark>("OSP_MARK_SELECTED_ARG")

                        // The landing screen and the add-vehicle screen are started independently,
                        // so both can open, and the login screen finishes in every success case.
                        if (parkedVehicleExtra != null) {
                            // go to OSP landing
                            n.startActivity(Intent(n, OffStreetParkingLandingActivity::class.java))
                        }

                        if (n.openAddVehicle) {
                            n.startActivity(Intent(n, AddVehicleActivity::class.java))
                        }
                        n.finish()
                    }

                    is LoginRejected ->
                        n.showCustomErrorMessage(2131951704, v.error?.screenMessage ?: n.getString(2131951703))
                }
            }

            14 -> {
                // The payload is whether onboarding was chosen as once-off parking; a logged-in
                // user always just closes onboarding.
                val isOnceOffParking = p as Boolean
                val n = handler as OnBoardingActivity

                if (AppPreferences.isLoggedIn()) {
                    n.finish()
                } else {
                    // A once-off parker who already has a stored username skips verification and
                    // closes onboarding.
                    if (isOnceOffParking && !AppPreferences.storedUsername().isNullOrEmpty()) {
                        n.finish()
                    } else {
                        // Starts phone verification with the once-off flag as an extra.
                        Intent(n, PhoneVerificationActivity::class.java).run {
                            putExtra("isOnceOffParkingArg", isOnceOffParking)
                            n.startActivity(this)
                        }

                        // Missing preferences count as not seen; the privacy screen is started
                        // after verification so it opens on top of it, without an animation.
                        val showedPrivacyScreen =
                            AppPreferences.preferences()?.getBoolean("hasSeenPrivacyScreen", false) ?: false
                        if (!showedPrivacyScreen) {
                            Intent(n, SplashPrivacyActivity::class.java).run {
                                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                n.startActivity(this)
                            }
                        }
                    }
                }
            }

            15 -> {
                // Opens zone search with the zone list from the event; navigation failures are
                // logged rather than rethrown.
                val e = p as ZoneSearchRequested
                val x = handler as ParkingDefaultVehicleFragment
                val zoneList = e.zoneList
                try {
                    val a = NavigationHelper.navControllerOf(x)
                    a.navigate(ToZoneSearch(x.getString(2131951839), zoneList, false))
                } catch (exception: Exception) {
                    AppLog.error(exception, "Failed to navigate to recent searches fragment")
                }
            }

            16 -> {
                val state = p as VehicleMenuState
                val fragment = handler as ParkingStartFragment
                when (state) {
                    is VehicleMenuLoaded -> {
                        // The vehicle menu adapter gets the selected vehicle and four
                        // VehicleMenuAction callbacks, numbered 2 to 5, bound to this fragment.
                        val adapter = VehicleMenuAdapter(
                            state.selectedVehicle,
                            VehicleMenuAction(fragment, 2),
                            VehicleMenuAction(fragment, 3),
                            VehicleMenuAction(fragment, 4),
                            VehicleMenuAction(fragment, 5)
                        )
                        // The state's list is changed in place before it is submitted.
                        val list = state.menuItems
                        // six or more vehicles are sorted and followed by a fleet entry
                        if (list.count { it is Vehicle } >= 6) {
                            list.sortWith(ItemComparator(adapter, 13))
                            list.add(ParkingMenuItem(ParkingMenuItemType.FLEET))
                        }
                        // An add-vehicle entry is appended only when none is present, and an
                        // OOP_STARTED entry only for once-off users without one, so repeated
                        // states add no duplicates; added entries go after any fleet entry.
                        if (list.count { it.parkingMenuItemType == ParkingMenuItemType.ADD_VEHICLE } == 0) {
                            list.add(ParkingMenuItem(ParkingMenuItemType.ADD_VEHICLE))
                        }
                        if (list.count { it.parkingMenuItemType == ParkingMenuItemType.OOP_STARTED } == 0 &&
                            AppPreferences.isOnceOffParkingUser()
                        ) {
                            list.add(ParkingMenuItem(ParkingMenuItemType.OOP_STARTED))
                        }
                        adapter.submitList(list)
                        (fragment.binding.emptyVehicleCard as MaterialCardView).visibility = View.INVISIBLE
                        (fragment.binding.vehiclePager as ViewPager2).visibility = View.VISIBLE
                        (fragment.binding.vehiclePager as ViewPager2).adapter = adapter
                        (fragment.binding.pageIndicator as PageIndicatorView).setCount(adapter.itemCount)
                        // The adapter's selected vehicle is reported back to the vehicle view
                        // model as the current vehicle.
                        fragment.vehicleViewModel.onEvent(SelectVehicle(adapter.selectedVehicle.vehicleId))
                        // Parking-pass mode is switched on only when the first entry in the
                        // adapter's current list is a ParkingPass.
                        if (adapter.currentList[0] is ParkingPass) {
                            fragment.setParkingPassMode(true)
                        }
                    }

                    // With no vehicles the pager is hidden in favour of the empty card, and the
                    // indicator shows a single page.
                    VehicleMenuEmpty -> {
                        (fragment.binding.vehiclePager as ViewPager2).visibility = View.INVISIBLE
                        (fragment.binding.emptyVehicleCard as MaterialCardView).visibility = View.VISIBLE
                        (fragment.binding.pageIndicator as PageIndicatorView).setCount(1)
                    }
                }
            }

            17 -> {
                // One-off parking start effects: results and loading go to the fragment, errors go
                // to the shared error helpers, and navigation events open their destinations.
                val event = p as ParkingStartEvent
                val fragment = handler as ParkingStartFragment
                when (event) {
                    is ParkingStartResult -> fragment.onParkingResult(event.result)

                    is ParkingStartLoading -> fragment.showLoading(event.isLoading)

                    is ParkingStartNetworkError -> fragment.handleNetworkError(ErrorMapper.map(event.error))

                    is ParkingStartFailure -> fragment.showFeatureError(event.feature)

                    OpenRecentZones -> {
                        val navController = NavigationHelper.navControllerOf(fragment)
                        val hint = fragment.getString(2131951839)
                        val zoneList = fragment.viewModel.recentZones()
                        fragment.viewModel.onEvent(RefreshZoneAction)
                    }

                    OpenVehicleSetup -> {
                        val navController = NavigationHelper.navControllerOf(fragment)
                        // Vehicle setup is opened by destination id with an empty bundle.
                        navController.navigateTo(2131296747, Bundle(), null)
                    }

                    // A reload request is translated into the LoadVehicles event for the same view
                    // model.
                    ReloadVehicles -> fragment.viewModel.onEvent(LoadVehicles)

                    is EditVehicle -> {
                        val navController = NavigationHelper.navControllerOf(fragment)
                        val bundle = Bundle()
                        // The vehicle to edit is passed to the destination under
                        // selected_vehicle_id.
                        bundle.putInt("selected_vehicle_id", event.vehicleId)
                        navController.navigateTo(2131296749, bundle, null)
                    }
                }
            }

            18 -> {
                // Unlike index 15, this zone search navigation has no try block, so a navigation
                // exception propagates to the caller.
                val event = p as ZoneSearchRequested
                val fragment = handler as ParkingStartFragment
                val navController = NavigationHelper.navControllerOf(fragment)
                val hint = fragment.getString(2131951839)
                navController.navigate(ToZoneSearch(hint, event.zoneList, false))
            }

            19 -> {
                // Ticket quote states for the duration screen; a quote enables the pay button, and
                // a cleared quote resets the payment host.
                val state = p as TicketQuoteState
                val e = handler as ParkingDurationFragment
                when (state) {
                    is TicketQuoteReady -> {
                        // termsRequired is stored even when there is no payment host; the
                        // remaining updates run only when paymentHost() returns one.
                        e.termsRequired = state.termsRequired
                        val a = e.paymentHost()

                        if (a != null) {
                            e.updateSmsReminderVisibility(e.termsRequired)
                            val amount = state.amount
                            a.showQuote(amount, state.reference, state.description)

                            val b = e.binding!!
                            (b.payButton as MaterialButton).apply {
                                isEnabled = true
                                // The quoted amount is formatted into the button label, and the
                                // safe click listener sends PayClickAction 7 with this quote's
                                // reference.
                                text = e.getString(2131952365, amount)
                                ClickHelper.setSafeClickListener(this, PayClickAction(7, e, state.reference))
                            }
                        }
                    }

                    is TicketQuoteCleared -> {
                        val a = e.paymentHost()
                        if (a != null) {
                            e.showLoading(false)
                            a.clearQuote()
                            // After the host clears its quote, TicketAction 3 is posted to run
                            // later rather than inline.
                            e.postAction(TicketAction(e, 3))
                        }
                    }

                    is TicketMetadataLoaded -> {
                        (e.binding!!.ticketMetadata as BrireZaTicketMetadata).setLabel(state.label)
                        (e.binding!!.ticketMetadata as BrireZaTicketMetadata).setValue(state.value)
                    }
                }
            }

            20 -> {
                // Ticket payment effects: success is tracked and reported, confirmation opens a
                // dialog, start launches payment, and failures stop loading and show errors.
                val event = p as TicketPaymentEvent
                val e = handler as ParkingDurationFragment
                when (event) {
                    is TicketPaid -> {
                        // The purchase is tracked with the zone view model's parking authority
                        // before any prompts.
                        e.tracker.track(TicketPurchased(e.getZoneViewModel().parkingAuthority))
                        if (AppPreferences.isOnceOffParkingUser()) {
                            // once-off parkers get the account prompt when the park count reaches two
                            if ((AppPreferences.preferences()?.getBoolean("oopDontShowAgain", true) ?: true) &&
                                (AppPreferences.preferences()?.getInt("oopParkCount", 0) ?: 0) >= 2
                            ) {
                                AppPreferences.setOopParkCount(0)
                                val activity = e.requireActivity()
                                activity.startActivity(Intent(activity, CreateAccountPromptActivity::class.java))
                                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
                            } else if (AppPreferences.preferences()?.getBoolean("oopDontShowAgain", true) ?: true) {
                                AppPreferences.setOopParkCount((AppPreferences.preferences()?.getInt("oopParkCount", 0) ?: 0) + 1)
                                AppPreferences.setOopParkCount(AppPreferences.preferences()?.getInt("oopParkCount", 0) ?: 0)
                            }
                        }

                        // The success callback is optional and gets the payment result after the
                        // prompt logic.
                        e.onSuccess?.invoke(event.result)
                    }

                    is ConfirmTicketPayment -> {
                        val m = e.childFragmentManager
                        // The confirm dialog is shown only when no fragment with this tag exists,
                        // so repeated confirm events do not stack dialogs.
                        if (m.findFragmentByTag("n9.U0") == null) {
                            ConfirmPaymentDialog(event.amount, event.ticketRequest, e).show(m, "n9.U0")
                        }
                    }

                    is StartTicketPayment ->
                        e.viewLifecycleOwner.lifecycleScope.launch(e.dispatcher) {
                            e.payTicket(event.ticketId, event.reference, event.amount, event.paymentMethod)
                        }

                    is TicketPaymentLoading -> e.showLoading(event.isLoading)

                    is TicketPaymentNetworkError -> {
                        e.showLoading(false)
                        e.handleNetworkError(ErrorMapper.map(event.error))
                    }

                    is TicketPaymentFailed -> {
                        e.showLoading(false)
                        e.showFeatureError(event.feature)
                    }

                    is TicketPaymentDeclined -> {
                        // A declined payment shows the feature error and posts TicketAction 2,
                        // leaving the loading state untouched.
                        e.showFeatureError(event.feature)
                        e.postAction(TicketAction(e, 2))
                    }

                    TicketPaymentUnavailable -> {
                        // When payment is unavailable, loading stops, TicketAction 1 is posted,
                        // and a message dialog with only a dismissing negative button is shown.
                        e.showLoading(false)
                        e.postAction(TicketAction(e, 1))
                        val context = e.requireContext()
                        MessageDialogBuilder(context).run {
                            title(2131951704)
                            message(2131951722)
                            negativeButton(2131951728, null)
                            present()
                        }
                    }
                }
            }

            21 -> {
                val event = p as ZonePageLoaded
                val frag = handler as ZoneSearchFragment
                // Each page of zone results goes to the paging adapter tied to the view lifecycle,
                // so collection stops with the view.
                frag.zonePagingAdapter.submitData(frag.viewLifecycleOwner.lifecycle, event.pagingData)
            }

            22 -> {
                val state = p as ZoneSelectionEvent
                val frag = handler as ZoneSearchFragment
                when (state) {
                    is ZoneSelectionOffline -> {
                        // Offline zone selection stops loading and shows a message.
                        frag.showLoading(false)
                        frag.showMessage(2131951704, 2131952199)
                    }

                    is VehicleAlreadyParked -> {
                        // When the vehicle is already parked, the dialog message includes the
                        // formatted end of the active parking, or null when no end time is set.
                        MessageDialogBuilder(frag.requireContext()).run {
                            title(2131951897)
                            (params as DialogParams).message = frag.getString(
                                2131951896,
                                state.activeParking.parkingEnd?.let { DateFormatter.format(it) }
                            )
                            // Confirming carries the pending zone through DialogClickAction 4; the
                            // negative button only closes the dialog.
                            positiveButton(2131951656, DialogClickAction(4, frag, state.pendingZone))
                            negativeButton(2131951804, null)
                            present()
                        }
                    }

                    is ProceedToDuration -> {
                        // Park Now sets the parking type and clears the recent zones list before
                        // going to the duration screen with the selected zone, which may be null.
                        frag.viewModel.parkingType = "ParkNow"
                        frag.recentZonesAdapter.submitList(null)
                        try {
                            val a = NavigationHelper.navControllerOf(frag)
                            val zone = frag.viewModel.selectedZone.value as ConciseZone?
                            a.navigate(ToParkingDuration(zone, null, true))
                        } catch (exception: Exception) {
                            AppLog.error(exception, "Failed to navigate to parking duration fragment")
                        }
                    }

                    is ShowParkingOptions -> {
                        // Showing parking options clears the recent zones list and navigates with
                        // the state's option, logging any navigation failure.
                        val parkingOption = state.option
                        frag.recentZonesAdapter.submitList(null)
                        try {
                            val a = NavigationHelper.navControllerOf(frag)
                            a.navigate(ToParkingOptions(parkingOption))
                        } catch (exception: Exception) {
                            AppLog.error(exception, "Failed to navigate to parking options fragment")
                        }
                    }
                }
            }

            23 -> {
                val item = p as RecentZonesLoaded
                val f = handler as ZoneSearchFragment
                // Submitting null first drops the old list, so the new zones are shown as a fresh
                // list rather than diffed against the old one.
                f.recentZonesAdapter.submitList(null)
                f.recentZonesAdapter.submitList(item.zones)
            }

            24 -> {
                val state = p as MotoristState
                val ac = handler as AddNumberActivity
                // Loading is hidden for every state before branching; the 404 path turns it back
                // on.
                ac.showLoading(false)

                when (state) {
                    is MotoristFailure -> {
                        when (state) {
                            is MotoristLookupFailed -> {
                                // A 404 means the motorist is unknown, so the entered number,
                                // country code and selected reminder option are sent as an
                                // AddMotorist request; any other status shows the generic error.
                                when (state.statusCode) {
                                    404 -> {
                                        AppLog.debug("Motorist not found in system")
                                        val text = (ac.binding.numberField as BrireZaField).text
                                        val countryCode = ac.countryCode
                                        ac.showLoading(true)
                                        ac.viewModel.onEvent(
                                            AddMotorist(
                                                text,
                                                countryCode,
                                                ac.selectedReminderOption.smsReminderOptionId
                                            )
                                        )
                                    }

                                    else -> {
                                        ac.showMessage(2131951704, 2131951703)
                                    }
                                }
                            }

                            is MotoristNetworkError -> ac.handleNetworkError(state.apiError)

                            is SmsOptionsFailed -> {
                                val feature = state.feature
                                // A failure without a feature error is neither logged nor shown.
                                if (feature != null) {
                                    AppLog.warn("Failed to get SMS reminder options: ${FeatureFormatter.describe(feature)}")
                                    ac.showFeatureError(feature)
                                }
                            }

                            is AddMotoristFailed -> {
                                // The add failure is logged with the formatted feature error,
                                // which appears as null when absent, then shown.
                                AppLog.warn("Failed to add motorist: ${state.feature?.let { FeatureFormatter.describe(it) }}")
                                ac.showFeatureError(state.feature)
                            }
                        }
                    }

                    is MotoristSuccess -> {
                        when (state) {
                            is MotoristNumberInvalid -> {
                                // An invalid number shows a message and re-enables the confirm
                                // button so the user can correct it.
                                ac.showMessage(2131951710, 2131951733)
                                (ac.binding.confirmButton as MaterialButton).isEnabled = true
                            }

                            is SmsOptionsLoaded -> {
                                AppLog.debug("Successfully fetched SMS reminder options")
                                val options = state.options
                                if (options != null) {
                                    // Loaded options are stored on the activity, the first one is
                                    // marked selected, and the reminder cell is enabled with its
                                    // description.
                                    ac.smsReminderOptions = options
                                    options[0]?.isSelected = true
                                    (ac.binding.reminderCell as BrireZaCell).isEnabled = true

                                    ac.showLoading(false)

                                    (ac.binding.reminderCell as BrireZaCell).setText(
                                        ac.smsReminderOptions?.get(0)?.description ?: ""
                                    )
                                }
                            }

                            is MotoristAdded -> {
                                AppLog.debug("Successfully added motorist")
                                ac.finish()
                            }
                        }
                    }
                }
            }

            25 -> {
                val state = p as ReminderState
                val a = handler as RemindersActivity
                // Loading is hidden on every state; the options branch turns it back on while the
                // current reminder is fetched.
                a.showLoading(false)

                when (state) {
                    is ReminderFailure -> {
                        when (state) {
                            is ReminderNetworkError -> a.handleNetworkError(state.apiError)
                            is ReminderOptionsFailed -> {
                                AppLog.debug("Sms options call unsuccessful")
                                a.showFeatureError(state.feature)
                            }
                            is ReminderSaveFailed -> {
                                AppLog.debug("Set sms reminder motorist call unsuccessful")
                                a.showFeatureError(state.feature)
                            }
                            is ReminderLoadFailed -> {
                                AppLog.debug("Get sms reminder motorist call unsuccessful")
                                a.showFeatureError(state.feature)
                            }
                        }
                    }

                    is ReminderSuccess -> {
                        when (state) {
                            is ReminderOptionsLoaded -> {
                                AppLog.debug("Sms options call successful")
                                val options = state.options
                                if (options != null) {
                                    // Showing the options and then dispatching FetchReminder with
                                    // them chains into ReminderLoaded, which marks the user's
                                    // current choice.
                                    a.showReminderOptions(options)
                                    a.showLoading(true)
                                    a.viewModel.onEvent(FetchReminder(options))
                                }
                            }
                            is ReminderLoaded -> {
                                AppLog.debug("Get sms reminder call successful")
                                val reminder = state.smsReminder
                                if (reminder != null) {
                                    a.showReminderOptions(state.options)
                                    val selectedItemDescription = state.options.firstOrNull {
                                        // An option matches when its description with all
                                        // whitespace removed equals the stored option text; for
                                        // example "30 min" becomes "30min".
                                        Regex("\\s").replace(it.description, "") == reminder.smsReminderOption
                                    }
                                    if (selectedItemDescription != null) {
                                        // The matched option id is saved in preferences, reported
                                        // as the sms_option user property, and marked selected.
                                        AppPreferences.setSmsReminderOptionId(selectedItemDescription.smsReminderOptionId)
                                        a.analytics.setUserProperty(
                                            "sms_option",
                                            selectedItemDescription.smsReminderOptionId.toString()
                                        )
                                        selectedItemDescription.isSelected = true
                                    }
                                    (a.binding.primaryView as MaterialButton).setOnClickListener(ReminderClickAction(a, 1))
                                }
                            }
                            is ReminderSaved -> {
                                AppLog.debug("Set sms reminder call successful")
                                // After a successful save, the selected option, if any, is
                                // persisted and reported before the screen closes.
                                a.selectedReminderOption?.let { selectedButton ->
                                    val smsReminderOptionId = selectedButton.smsReminderOptionId
                                    AppPreferences.setSmsReminderOptionId(smsReminderOptionId)
                                    a.analytics.setUserProperty("sms_option", smsReminderOptionId.toString())
                                }
                                a.finish()
                            }
                        }
                    }
                }
            }

            27 -> {
                // Account deletion and name update results; each blocking reason shows its own
                // delete message.
                val state = p as DeleteAccountState
                val activity = handler as AccountDetailsActivity
                when (state) {
                    DeletionBlockedByParking -> activity.showDeleteError(2131951940)
                    DeletionBlockedByTag -> activity.showDeleteError(2131951941)
                    DeletionBlockedByBalance -> activity.showDeleteError(2131951942)
                    // A general deletion failure uses the error dialog, while rejections and
                    // network errors use the shared feature and network handlers.
                    DeletionFailed -> activity.showErrorDialog(2131951708, 2131951698)
                    is DeletionRejected -> activity.showFeatureError(state.feature)
                    is DeletionNetworkError -> activity.handleNetworkError(ErrorMapper.map(state.error))
                    // The name update's result (AccountDetailsViewModel, UpdateUserAction).
                    UserUpdated -> activity.showInfoMessage(R.string.section_information, R.string.scv_msg_successful_update)
                    is UpdateUserErrorState -> activity.showFeatureError(state.featureError)
                }
            }

            26 -> {
                // Account details states: loading toggles the indicator, and deletion restarts the
                // app flow.
                val state = p as AccountState
                val activity = handler as AccountDetailsActivity
                when (state) {
                    is AccountLoading -> activity.showLoading(state.isLoading)
                    is AccountDeleted ->
                        Intent(activity, MainActivity::class.java).let {
                            it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            activity.startActivity(it)
                            activity.finishAffinity()
                            Intent(activity, OnBoardingActivity::class.java).let {
                                it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                it.putExtra("showDeleteAlertArg", true)
                                activity.startActivity(it)
                            }
                        }
                }
            }

            28 -> {
                val state = p as PasswordState
                val activity = handler as ChangePasswordActivity
                when (state) {
                    is PasswordChanged -> {
                        // A successful password change shows a swipe-dismissable alert with a
                        // pulsing icon and a title.
                        Alerts.create(activity).run {
                            setIcon(2131165732)
                            setBackgroundColorRes(2131034143)
                            showIcon(true)
                            enableSwipeToDismiss()
                            enableIconPulse(true)
                            (alert as AlertView?)?.setTitle(2131951827)
                            show()
                        }
                    }

                    is PasswordChangeFailed -> activity.showErrorMessage(2131951704, activity.getString(2131951703))
                    is PasswordChangeRejected -> {
                        // A rejected change shows the server's screen message, or the generic text
                        // when that is missing.
                        val errorMessage = state.error?.screenMessage ?: activity.getString(2131951703)
                        activity.showErrorMessage(2131951704, errorMessage)
                    }
                    is PasswordLoading -> activity.showLoading(state.isLoading)
                }
            }

            else -> {
                // Parking history states for the paged list and its show-more footer.
                val state = p as HistoryState
                val activity = handler as ParkingHistoryActivity
                when (state) {
                    is HistoryPageLoaded -> {
                        (activity.binding.progressBar as ProgressBar).visibility = View.GONE
                        // Only an empty first load shows the empty state; the list is cleared, the
                        // page is reset to 1, and a parsed HTML message with clickable links is
                        // shown.
                        if (state.entries.isEmpty() && !state.isPaginated) {
                            (activity.binding.historyList as RecyclerView).visibility = View.GONE
                            activity.historyAdapter.submitList(null)
                            activity.showMoreAdapter.page = 1
                            val spanned = HtmlParser.parse(activity.getString(2131952353), 63)
                            val emptyText = activity.binding.emptyText as TextView
                            emptyText.text = spanned
                            emptyText.movementMethod = LinkMovementMethod.getInstance()
                            emptyText.visibility = View.VISIBLE
                        } else {
                            (activity.binding.emptyText as TextView).visibility = View.GONE
                            (activity.binding.historyList as RecyclerView).visibility = View.VISIBLE
                            // Otherwise the new TicketHistory entries are appended to the current
                            // list and the page advances; an empty paginated result still advances
                            // the page, for example from 3 to 4.
                            val list = activity.historyAdapter.currentList.toMutableList()
                            list.addAll(state.entries.filterIsInstance<TicketHistory>())
                            activity.historyAdapter.submitList(list)
                            activity.showMoreAdapter.page++
                        }
                    }

                    is HistoryLoadFailed -> {
                        (activity.binding.progressBar as ProgressBar).visibility = View.GONE
                        activity.showMessage(2131951704, 2131951703)
                    }

                    is ShowMoreChanged -> {
                        val showMoreAdapter = activity.showMoreAdapter
                        // The footer shows more only until the last page, and item 0 of the
                        // show-more adapter is redrawn to pick up the new flags.
                        showMoreAdapter.showMore = !state.isLastPage
                        showMoreAdapter.loading = state.isLoading
                        showMoreAdapter.notifyItemChanged(0)
                    }
                }
            }
        }
        // Every branch except key input ends here.
        return Unit
    }
}
