/*
 * One listener shared by the SMS reminders screen's views, chosen by messageId. Id 0 goes back,
 * and id 1 continues to the privacy screen, forwarding the selected car park mark. Every other id
 * is a reminder choice: it clears the current selection, marks the clicked view selected and
 * stores the matching option string in the view model for later steps.
 */
package app.signup.handlers

import android.content.Intent
import android.view.View
import com.belrimex.brireza.models.CarParkMark
import com.belrimex.brireza.ui.signup.SignUpPrivacyActivity
import com.belrimex.brireza.ui.signup.SignupSmsRemindersActivity

class SignupSmsRemindersClickListener(
    private val activity: SignupSmsRemindersActivity,
    private val messageId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        var bundleArgument: CarParkMark? = null
        val activity = this@SignupSmsRemindersClickListener.activity

        when (messageId) {
            0 -> {
                activity.onBackPressed()
            }

            1 -> {
                val extras = activity.intent.extras
                if (extras != null) {
                    bundleArgument = extras.getParcelable("OSP_MARK_SELECTED_ARG")
                }
                val intent = Intent(activity, SignUpPrivacyActivity::class.java)
                // The key is put even when no mark came in, carrying a null value.
                intent.putExtra("OSP_MARK_SELECTED_ARG", bundleArgument)
                activity.startActivity(intent)
            }

            2 -> {
                // Clearing runs before the clicked view is marked, so it cannot undo the new
                // selection.
                activity.clearOptionSelection()
                view.isSelected = true
                activity.viewModel.smsReminderOption = "AlwaysSend"
            }

            3 -> {
                activity.clearOptionSelection()
                view.isSelected = true
                activity.viewModel.smsReminderOption = "NeverSend"
            }

            else -> {
                activity.clearOptionSelection()
                view.isSelected = true
                activity.viewModel.smsReminderOption = "AskEachTime"
            }
        }
    }
}
