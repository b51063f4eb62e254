/*
 * A zero-argument function whose result depends on kind: 0 returns the activity's
 * viewModelFactory, and any other value calls submitPasswordChange and returns Unit.
 */
package changepassword

import com.belrimex.brireza.ui.profile.change_password.ChangePasswordActivity

internal class ChangePasswordCallback(
    private val activity: ChangePasswordActivity,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.viewModelFactory
            else -> {
                activity.submitPasswordChange()
                Unit
            }
        }
    }
}
