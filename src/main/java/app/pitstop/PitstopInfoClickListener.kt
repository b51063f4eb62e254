/*
 * Handles the two buttons of the pitstop info dialog: id 0 records that the info was seen and
 * moves on to the lock-bike dialog, while any other id just closes the dialog.
 */
package app.pitstop

import android.os.Bundle
import android.view.View
import app.parking.UserPrefs
import app.zalrelor.ui2.MiscUtils
import androidx.navigation.fragment.NavHostFragment
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopInfoDialog

public class PitstopInfoClickListener(public val dialog: PitstopInfoDialog, public val id: Int) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (id) {
            0 -> {
                // The seen flag is written only when preferences are available; navigation goes
                // ahead either way.
                val preferences = UserPrefs.getPreferences()
                if (preferences != null) {
                    MiscUtils.putBoolean(preferences, "hasSeenPitstopInfo", true)
                }
                val navController = NavHostFragment.findNavController(dialog)
                // The dialog's own asset id is passed on to the next destination under the
                // "assetId" key.
                val assetId = (dialog.args.value as PitstopInfoDialogArgs).assetId
                val bundle = Bundle()
                bundle.putString("assetId", assetId)
                navController.navigate(R.id.action_pitstopInfoDialog_to_pitstopLockBikeDialog, bundle, null)
            }
            else -> {
                NavHostFragment.findNavController(dialog).popBackStack()
            }
        }
    }
}
