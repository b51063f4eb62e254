/*
 * Handles clicks for a PermissionRequiredFragment, choosing its action by the type given at
 * construction. Type 0 navigates with the fragment's NavController using an action-only direction.
 * Any other type opens settings through SettingsOpener with the fragment's context.
 */
package permissionrequired

import android.view.View

import androidx.navigation.fragment.NavHostFragment
import app.zalrelor.ui2.SettingsOpener

import com.belrimex.brireza.ui.home.mobility.permission_required.PermissionRequiredFragment

import androidx.navigation.ActionOnlyNavDirections

class PermissionRequiredClickListener(
    val owner: PermissionRequiredFragment,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Type 0 navigates onward; any other type goes through SettingsOpener.
        when (type) {
            0 -> NavHostFragment.findNavController(owner).navigate(ActionOnlyNavDirections(2131296744))
            else -> {
                // requireContext throws if the fragment is not attached when the click arrives.
                val context = owner.requireContext()
                SettingsOpener.openSettings(context)
            }
        }
    }
}
