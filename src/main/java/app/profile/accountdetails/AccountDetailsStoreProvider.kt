package app.profile.accountdetails

import com.belrimex.brireza.ui.profile.accountdetails.AccountDetailsActivity
import kotlin.jvm.internal.Lambda

/** kind 0 supplies the view model store, any other kind the default creation extras. */
class AccountDetailsStoreProvider(
    val activity: AccountDetailsActivity,
    val kind: Int,
) : Lambda<Any>(0), () -> Any {

    /**
     * Both values are read from the activity each time this runs, not when the provider is built.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
