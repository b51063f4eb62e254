/*
 * Supplier for the security question screen: messageId 0 returns the activity's ViewModelStore and
 * any other value its default creation extras, so one class supplies both.
 */
package app.signup.handlers

import com.belrimex.brireza.ui.signup.SecurityQuestionActivity

class SecurityQuestionViewModelStoreProvider(
    private val activity: SecurityQuestionActivity,
    private val messageId: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (messageId) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
