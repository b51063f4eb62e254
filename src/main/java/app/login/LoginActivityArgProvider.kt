/*
 * Lazy argument source keyed by id. Id 0 gives the activity's view-model factory, 1 gives a
 * boolean extra (false without intent), 2 gives the phone-number extra, and any other id calls
 * attemptLogin.
 */
package app.login

import com.belrimex.brireza.ui.login.LoginActivity

internal class LoginActivityArgProvider(private val activity: LoginActivity, private val id: Int) :
    () -> Any? {
    override fun invoke() = when (id) {
        0 -> {
            activity.createViewModelFactory()
        }
        1 -> {
            activity.intent?.getBooleanExtra("NAVIGATE_ADD_VEHICLE_ARG", false) ?: false
        }
        2 -> {
            activity.intent.getStringExtra("PHONE_NUMBER_ARG")
        }
        else -> {
            activity.attemptLogin()
        }
    }
}
