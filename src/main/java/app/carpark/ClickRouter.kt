/*
 * Routes a view click to one of many handlers picked by an integer action code, casting the stored
 * target to the type that handler expects. Each code pairs with one target type, so a router built
 * with a mismatched target and code fails with a ClassCastException only when the click happens.
 * Most branches make a single call, such as dismissing a dialog, popping a navigation back stack
 * or retrying a top-up. A few carry their own logic: checking the name fields before the security
 * question screen, toggling a bottom sheet, clearing or unmasking a text field, and deciding
 * whether to show the privacy splash when onboarding ends.
 */
package app.carpark

import android.content.Intent
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialDatePicker
import com.belrimex.brireza.R
import com.belrimex.brireza.models.CarParkMark
import com.belrimex.brireza.ui.base.BaseTopUpThresholdActivity
import com.belrimex.brireza.ui.home.MapLayerActivity
import com.belrimex.brireza.ui.home.mobility.end_trip.ZoneErrorDialog
import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopFragment
import com.belrimex.brireza.ui.home.mobility.trip_summary.TripSummaryFragment
import com.belrimex.brireza.ui.home.offers.overlay.OffersGetStartedFragment
import com.belrimex.brireza.ui.home.parking.ParkingFragment
import com.belrimex.brireza.ui.onboarding.OnBoardingActivity
import com.belrimex.brireza.ui.parking.ParkingChooseAuthorityFragment
import com.belrimex.brireza.ui.parking.ParkingFleetFragment
import com.belrimex.brireza.ui.parking.ParkingGetStartedFragment
import com.belrimex.brireza.ui.signup.PersonalDetailsActivity
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity
import com.belrimex.brireza.ui.signup.SecurityQuestionActivity
import com.belrimex.brireza.ui.signup.SplashPrivacyActivity
import com.belrimex.brireza.ui.view.EditTextField
import com.belrimex.brireza.ui.view.BrireZaField
import app.network.AbstractTopUpActivity
import app.parking.UserPrefs
import app.zalrelor.ui2.BundleSource
import androidx.navigation.fragment.NavHostFragment
import app.zalrelor.ui2.SettingsOpener
import app.parking.nav.ParkingStartAction
import app.vehicle.sync.OnBoardingLauncher
import app.datetime.picker.AnchoredSpotlightPopup
import app.datetime.picker.ZalreLorListFragment
import app.map.events.EndPitstop as PitstopDismissedEvent
import app.homeactions.MobilityHomeViewModel
import app.parking.preferences
import maplayers.MapLayersDialog
import app.ui.offers.OfferDetailFragment
import app.ui.touch.ClearTextIconHandler
import app.ui.touch.IconClickHandler
import app.ui.touch.PasswordToggleHandler
import app.profileinstaller.ProfileInstallerCallback
import androidx.navigation.ActionOnlyNavDirections
import androidx.fragment.app.DialogFragment as DismissibleDialog

/** Click listener that runs the handler selected by [action] on [target]. */
class ClickRouter(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is not used; everything comes from target. Codes 27 and 28, like any
     * negative code or any code above 28, run ParkingStartAction.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val button = target as MaterialButton
                // Settings open from the button's own context, since this branch holds no
                // activity.
                SettingsOpener.open(button.context)
            }
            1 -> (target as AbstractTopUpActivity).onRetry()
            2 -> (target as BaseTopUpThresholdActivity).onRetry()
            3 -> {
                val activity = target as PersonalDetailsActivity
                val firstNameField = activity.binding.field as BrireZaField
                // First name is checked before last name, so with both empty only the first-name
                // error shows and nothing is saved.
                if (TextUtils.isEmpty(firstNameField.text)) {
                    activity.showErrorMessage(R.string.your_details, R.string.enter_first_name)
                } else {
                    val lastNameField = activity.binding.field1 as BrireZaField
                    if (TextUtils.isEmpty(lastNameField.text)) {
                        activity.showErrorMessage(R.string.your_details, R.string.enter_last_name)
                    } else {
                        // Both names reach the view model only once both are non-empty; TextUtils
                        // treats null text as empty, so null also stops at the matching error.
                        activity.viewModel.firstName = firstNameField.text
                        activity.viewModel.lastName = lastNameField.text
                        val intent = Intent(activity, SecurityQuestionActivity::class.java)
                        // The car park mark the activity was started with, if any, is passed on
                        // under the same key; without extras a null extra is stored.
                        intent.putExtra("OSP_MARK_SELECTED_ARG", activity.intent.extras?.getParcelable<CarParkMark?>("OSP_MARK_SELECTED_ARG"))
                        activity.startActivity(intent)
                    }
                }
            }
            4 -> (target as PhoneVerificationActivity).submitPhone()
            5 -> (target as MapLayerActivity).finish()
            6 -> (target as MapLayersDialog).dismiss()
            7 -> {
                val behavior = target as BottomSheetBehavior<*>
                // Toggles between collapsed and expanded; any other state, such as hidden or
                // dragging, goes to collapsed.
                behavior.setState(if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED)
            }
            8 -> (target as ZalreLorListFragment).dismiss()
            9 -> EditTextField.requestInputFocus(target as EditTextField)
            10 -> BrireZaField.focusEditText(target as BrireZaField)
            11 -> (target as AnchoredSpotlightPopup).dismiss()
            12 -> NavHostFragment.findNavController(target as ZoneErrorDialog).popBackStack()
            // The view model is read through the fragment's value property and cast before the
            // pitstop-dismissed event is sent.
            13 -> ((target as PitstopFragment).mobilityHomeViewModel.value as MobilityHomeViewModel).onAction(PitstopDismissedEvent)
            // Navigates by destination id alone, with no arguments.
            14 -> NavHostFragment.findNavController(target as TripSummaryFragment).navigate(ActionOnlyNavDirections(R.id.annualNavGraph))
            15 -> (target as DismissibleDialog).dismiss()
            16 -> (target as OfferDetailFragment).dismiss()
            // requireActivity throws if the fragment is not attached to an activity.
            17 -> ProfileInstallerCallback.startPhoneVerification((target as OffersGetStartedFragment).requireActivity(), false)
            18 -> BundleSource.openHelp((target as ParkingFragment).requireActivity())
            19 -> {
                (target as MaterialDatePicker<*>).selection
                throw NullPointerException()
            }
            20 -> {
                val holder = target as ClearTextIconHandler
                val editText = holder.editText
                // With no edit text the click does nothing, not even an icon refresh.
                if (editText != null) {
                    // The editable is cleared in place; a null text is skipped but the icon is
                    // still refreshed.
                    editText.text?.clear()
                    holder.refreshIconState()
                }
            }
            21 -> (target as IconClickHandler).onIconClick()
            22 -> {
                val holder = target as PasswordToggleHandler
                val editText = holder.editText
                if (editText != null) {
                    // The cursor position is saved first because swapping the transformation
                    // method can move the cursor; -1 means no selection and is not restored.
                    val position = editText.selectionEnd
                    // A PasswordTransformationMethod means the text is masked, so removing it
                    // shows plain text; anything else, including null, switches to masked.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (position >= 0) {
                        editText.setSelection(position)
                    }
                    // Refreshing after the toggle makes the icon match the new masked state.
                    holder.refreshIconState()
                }
            }
            23 -> {
                val activity = target as OnBoardingActivity
                // The splash opens unless the flag is exactly true; a null preferences object or a
                // missing key both count as not seen.
                if (UserPrefs.preferences?.getBoolean("hasSeenPrivacyScreen", false) != true) {
                    val intent = Intent(activity, SplashPrivacyActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    activity.startActivity(intent)
                }
                // Onboarding finishes on both paths, so a user who has seen the privacy screen
                // just leaves it.
                activity.finish()
            }
            // Both parking setup screens go back by popping their own navigation back stack.
            24 -> NavHostFragment.findNavController(target as ParkingChooseAuthorityFragment).popBackStack()
            25 -> NavHostFragment.findNavController(target as ParkingFleetFragment).popBackStack()
            26 -> OnBoardingLauncher.start((target as ParkingGetStartedFragment).requireContext())
            // Codes 27 and 28 both start parking through the same action.
            27 -> (target as ParkingStartAction).invoke()
            28 -> (target as ParkingStartAction).invoke()
            else -> (target as ParkingStartAction).invoke()
        }
    }
}
