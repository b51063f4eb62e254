/*
 * Suspending step that returns the activity's user lookup for the given username untyped;
 * CheckUsernameAvailability runs it on Dispatchers.Default and casts the result to a Response.
 */
package app.signup.handlers

import com.belrimex.brireza.ui.signup.SignupAccountDetailsActivity
import kotlinx.coroutines.CoroutineScope

class FetchUserByUsername(
    private val activity: SignupAccountDetailsActivity,
    private val username: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return activity.fieldWatcher.getUser(username)
    }
}
