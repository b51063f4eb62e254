package app.parking3

import androidx.core.content.ContextCompat
import app.parking.UserPrefs
import app.ui.toggle.OnItemCheckedListener
import com.belrimex.brireza.R

class ToggleListener(
        val fragment: ParkingDurationFragment
) : OnItemCheckedListener {
    override fun onItemChecked(id: Int, checked: Boolean) {
        with(fragment) {
            // Unchecked events are ignored. An id other than the two buttons leaves the preference
            // unchanged but still recolors the text and resubmits.
            if (checked) {
                when (id) {
                    R.id.rbInbox -> UserPrefs.setSmsReminderToggle(false)
                    R.id.rbTextMessage -> UserPrefs.setSmsReminderToggle(true)
                }
                binding.layoutReminder.tvReminder.setTextColor(ContextCompat.getColor(requireContext(), R.color.color2))
                submitCurrentTicket()
            }
        }
    }
}
