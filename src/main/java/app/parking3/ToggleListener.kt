/*
 * Reacts to a button being checked in a toggle group. It saves the reminder preference for the
 * chosen button, recolors the option row's secondary text and resubmits the current ticket.
 */
package app.parking3

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.parking.UserPrefs
import com.google.android.material.button.MaterialButtonToggleGroup
import com.belrimex.brireza.R

class ToggleListener(
        val fragment: ParkingDurationFragment
) : MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, id: Int, checked: Boolean) {
        with(fragment) {
            // Uncheck events do nothing. A checked id other than the two handled ones skips the
            // preference but still recolors and resubmits.
            if (checked) {
                when (id) {
                    R.id.rbInbox -> UserPrefs.setSmsReminderToggle(false)
                    R.id.rbTextMessage -> UserPrefs.setSmsReminderToggle(true)
                }
                ((binding!!.dataHolder as OptionRowBinding).secondaryView as AppCompatTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.color2))
                submitCurrentTicket()
            }
        }
    }
}
