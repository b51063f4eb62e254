/*
 * One click listener shared by several controls of the zone chooser, with which choosing the
 * behaviour. 0 navigates by a fixed action id and logs any exception instead of crashing. 1 and 2
 * both pop the back stack. Any other value starts the parking pass check for the currently
 * selected zone.
 */
package app.parking.nav

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.ui.parking.ParkingChooseZoneFragment
import kotlinx.coroutines.launch
import app.logging.AppLogger

class ZoneClickListener(private val fragment: ParkingChooseZoneFragment, private val which: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (this.which) {
            0 -> {
                try {
                    NavHostFragment.findNavController(this.fragment)
                        .navigate(ActionOnlyNavDirections(2131296747))
                } catch (e: Exception) {
                    AppLogger.logger.error(e, "Failed to navigate to choose authority fragment")
                }
            }

            1 -> {
                NavHostFragment.findNavController(this.fragment).popBackStack()
            }

            2 -> {
                NavHostFragment.findNavController(this.fragment).popBackStack()
            }

            else -> {
                // Nothing happens when no zone is selected. The check runs in the fragment's
                // lifecycleScope, so it is cancelled once that lifecycle is destroyed.
                val value = this.fragment.viewModel.zoneSelectionState.value as ConciseZone?
                if (value != null) {
                    val name = value.name
                    this.fragment.lifecycleScope.launch {
                        this@ZoneClickListener.fragment.checkParkingPass(name)
                    }
                }
            }
        }
    }
}
