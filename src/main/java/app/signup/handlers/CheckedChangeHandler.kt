/*
 * Routes checked-state changes from switches, checkboxes and chips to a screen-specific action.
 * The integer kind picks the action, and the untyped target is cast to the type that kind expects.
 * One class serves eight cases: terms acceptance, a confirm dialog's button, chip-group selection,
 * a vehicle form event, a parking opt-in, all-day parking, an SMS-reminder preference and
 * analytics consent. Kind and target must be paired to match, because a mismatch fails with
 * ClassCastException at the cast when the first change arrives.
 */
package app.signup.handlers

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.chip.ChipGroup
import app.chips.ChipCheckListener
import app.parking.UserPrefs
import app.parking.nav.OptInQParkAction
import app.parking.nav.ParkingStayFragment
import app.parking.nav.TravelViewModel
import app.parking.ui.OffStreetParkingFragment
import app.parking3.ParkingDurationFragment
import app.brireza.settings.AnalyticsConsent
import app.plans.CheckedEvent
import app.norsavex.viewmodel.AddVehicleViewModel
import app.zalrelor.ui2.ButtonExtensions
import app.bindings.HeaderTextBinding as F1_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.belrimex.brireza.R
import com.belrimex.brireza.databinding.FragmentDialogRiskConfirmBinding
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.profile.MenuPrivacyActivity
import com.belrimex.brireza.ui.signup.TermsActivity

class CheckedChangeHandler(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {

    /** The SMS-reminder switch of the duration screen (kind 6). */
    constructor(fragment: ParkingDurationFragment) : this(fragment, 6)

    override fun onCheckedChanged(btn: CompoundButton?, isChecked: Boolean) {
        // Any kind outside 0 to 6 falls to the last branch, which expects the privacy menu
        // activity as target.
        when (kind) {
            0 -> {
                val activity = target as TermsActivity
                // This only records the flag on the activity; nothing is sent or enabled here.
                activity.termsChecked = isChecked
            }
            1 -> {
                // Checked shows the confirm button. Unchecked uses GONE, so the button also gives
                // up its layout space.
                val binding = target as FragmentDialogRiskConfirmBinding
                (binding.confirmButton as MaterialButton).setVisibility(if (isChecked) View.VISIBLE else View.GONE)
            }
            2 -> {
                val chip = target as Chip
                (chip.parent as? ChipGroup)?.let { group ->
                    // The group's public check state stands in for its selection manager.
                    val accepted = if (isChecked) !group.checkedChipIds.contains(chip.id) else !(group.isSelectionRequired && group.checkedChipIds.size <= 1)
                    // Only an accepted check is pushed to the group; an accepted uncheck does
                    // nothing here. Example: chip 7 turned on while the group already lists 7
                    // gives accepted false, so check is skipped.
                    if (accepted && isChecked) group.check(chip.id)
                }
                // The chip's own listener receives every change, whether or not the manager
                // accepted it.
                // (The chip calls that listener itself; its field is private to the chip.)
            }
            3 -> {
                val vm = target as AddVehicleViewModel
                vm.dispatch(CheckedEvent(isChecked))
            }
            4 -> {
                val fragment = target as OffStreetParkingFragment
                val sharedVM: TravelViewModel = fragment.viewModel
                // The opt-in action asserts the selected vehicle with !!, so this branch expects
                // one to be set whenever the switch is turned on.
                val selectedVehicle = sharedVM.selectedVehicle.value as Vehicle?
                if (isChecked) {
                    sharedVM.onAction(OptInQParkAction(selectedVehicle!!))
                }
                // The switch is set back off on every change, whether or not the action was sent.
                fragment.binding!!.enableSwitch.setChecked(false)
            }
            5 -> {
                    val fragment = target as ParkingStayFragment
                    val binding = fragment.binding!!
                    val btn = (binding.allDayParkingSection as F1_2).titleText
                    val btnText = fragment.getString(R.string.enable_ente_auto_top_up)
                    ButtonExtensions.applyText(btn as AppCompatTextView, btnText)
                    // Checked hides the duration adjuster and unchecked shows it. The ticket data
                    // is then resubmitted with the current parking options, which is skipped when
                    // uiState is null.
                    if (isChecked) fragment.setAdjusterVisible(false) else fragment.setAdjusterVisible(true)
                    fragment.uiState?.submitTicketData(fragment.getParkingOptions())
            }
            6 -> {
                    val fragment = target as ParkingDurationFragment
                    // The preference is written before the current ticket is resubmitted.
                    UserPrefs.setSmsReminderToggle(isChecked)
                    fragment.submitCurrentTicket()
                }
            else -> {
                val activity = target as MenuPrivacyActivity
                // initialises the lazily created view model
                activity.viewModel.value
                // Consent is saved with the activity passed as the context.
                AnalyticsConsent.setAnalyticsEnabled(activity, isChecked)
            }
        }
    }
}
