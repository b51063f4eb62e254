/*
 * Mode 0 returns the activity's view model store; any other mode returns its default creation
 * extras.
 */
package app.brireza.settings

import com.belrimex.brireza.ui.profile.EditCardActivity

class ViewModelProviderLambda(
    private val activity: EditCardActivity,
    private val mode: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
