package app.profile.accountdetails

import com.belrimex.brireza.ui.profile.accountdetails.AccountDetailsActivity

/** kind 0 supplies the activity's view model factory, any other kind closes the screen. */
class AccountDetailsCallback(
    val activity: AccountDetailsActivity,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.viewModelFactory
            else -> {
                activity.close()
                // Unit is returned so this branch also yields a value for the Any? result.
                Unit
            }
        }
    }
}
