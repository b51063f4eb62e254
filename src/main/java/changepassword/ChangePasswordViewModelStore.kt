/*
 * A zero-argument supplier chosen by kind: 0 returns the activity's viewModelStore, and any other
 * value returns its defaultViewModelCreationExtras.
 */
package changepassword

import com.belrimex.brireza.ui.profile.change_password.ChangePasswordActivity

internal class ChangePasswordViewModelStore(
    private val activity: ChangePasswordActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
