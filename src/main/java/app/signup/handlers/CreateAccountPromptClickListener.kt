package app.signup.handlers

import android.content.Intent
import android.view.View
import com.belrimex.brireza.ui.login.LoginActivity
import com.belrimex.brireza.ui.signup.CreateAccountPromptActivity
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity

/**
 * Buttons of the create-account prompt that once-off parkers see every third paid ticket.
 * Index 0 starts sign-up for a full account (phone verification first), index 2 opens the login
 * of an existing account, and any other index closes the prompt. The prompt closes in every case.
 */
class CreateAccountPromptClickListener(
    private val activity: CreateAccountPromptActivity,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> activity.startActivity(
                Intent(activity, PhoneVerificationActivity::class.java)
                    .putExtra("isOnceOffParkingArg", false)
            )
            2 -> activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
        activity.finish()
    }
}
