package permissionrequired

import android.view.View

import app.zalrelor.ui2.NavControllerHelper
import app.zalrelor.ui2.SettingsOpener

import com.belrimex.brireza.ui.home.mobility.permission_required.PermissionRequiredFragment

import G2.a_2

/**
 * The type fixed at construction decides which branch every click takes; one class serves both the
 * navigate and open-settings actions.
 */
class PermissionRequiredClickListener(
    val owner: PermissionRequiredFragment,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Type 0 navigates onward; any other type goes through SettingsOpener.
        when (type) {
            0 -> NavControllerHelper.findNavController(owner).o(a_2(2131296744))
            else -> {
                val context = owner.requireContext()
                SettingsOpener.openSettings(context)
            }
        }
    }
}
