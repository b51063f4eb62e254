/*
 * Click handler for RemindersActivity: mode 0 returns the current option, any other mode saves the
 * selection.
 */
package app.brireza.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import com.belrimex.brireza.ui.profile.RemindersActivity
import com.belrimex.brireza.ui.profile.selectedReminderOption

class RemindersClickListener(
    val activity: RemindersActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode){
            0->{
                // Sent back under ARG_REMINDER with RESULT_OK before the activity closes.
                val i = Intent()
                i.putExtra("ARG_REMINDER", activity.smsReminderOption)
                activity.setResult(Activity.RESULT_OK, i)
                activity.finish()
            }
            else->{
                // Strips every whitespace character, so "a b" becomes "ab"; a missing selection or
                // description does nothing and shows no progress.
                activity.selectedReminderOption?.description?.replace("\\s".toRegex(), "")?.let { sms ->
                    activity.setProgressVisible(true)
                    activity.viewModel.dispatch(SetSmsReminderOptionAction(sms))
                }
            }
        }
    }
}
