/*
 * Mode 0 returns the card activity's view model factory; any other mode submits the form and
 * returns Unit.
 */
package app.brireza.settings

import com.belrimex.brireza.ui.profile.EditCardActivity

class EditCardCallback(
    private val activity: EditCardActivity,
    private val mode: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> return activity.viewModelFactory
            else -> {
                activity.submit()
                return Unit
            }
        }
    }
}
