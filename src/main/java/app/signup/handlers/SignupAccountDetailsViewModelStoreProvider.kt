/*
 * Supplier for the account-details screen: messageId 0 returns the activity's ViewModelStore and
 * any other value its default creation extras.
 */
package app.signup.handlers

import com.belrimex.brireza.ui.signup.SignupAccountDetailsActivity

class SignupAccountDetailsViewModelStoreProvider(
    private val activity: SignupAccountDetailsActivity,
    private val messageId: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (messageId) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
