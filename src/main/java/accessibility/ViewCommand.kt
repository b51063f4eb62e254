package accessibility

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand

/**
 * An accessibility action that needs only the view it acts on (ViewPager2's page-left and
 * page-right actions). The arguments of the framework's command are not read.
 */
interface ViewCommand : AccessibilityViewCommand {
    fun perform(view: View): Boolean

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
        perform(view)
}
