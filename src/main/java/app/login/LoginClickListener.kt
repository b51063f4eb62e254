/*
 * One click listener serves two buttons, chosen by id. Id 0 requests a password reset for the
 * entered email, or shows an error message when none is entered; any other id starts a login.
 */
package app.login

import android.view.View
import com.belrimex.brireza.ui.login.LoginActivity

internal class LoginClickListener(
    private val activity: LoginActivity,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                // enteredEmail() is read twice, and the let skips dispatch if the second read is
                // null.
                if (!activity.enteredEmail().isNullOrBlank()) {
                    activity.enteredEmail()?.let {
                        activity.viewModel.dispatch(ResetPasswordAction(it))
                    }
                } else {
                    // no email entered
                    activity.showErrorMessage(2131951710, 2131951758)
                }
            }
            else -> {
                activity.attemptLogin()
            }
        }
    }
}
