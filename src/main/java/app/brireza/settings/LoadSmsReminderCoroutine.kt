/*
 * Fetches the current SMS reminder on Dispatchers.IO through the view model's use case, then posts
 * the outcome on the calling context. On success it attaches the given options list unchanged,
 * because options are not fetched here.
 */
package app.brireza.settings

import app.parking2.FeatureError7
import app.parking2.SmsReminderSuccess2
import com.belrimex.brireza.models.SmsReminderOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSmsReminderCoroutine(
    receiver: RemindersViewModel,
    elements: ArrayList<SmsReminderOption>
) {
    val result = withContext(Dispatchers.IO) {

        receiver.getSmsReminderUseCase.fetchSmsReminder()
    }

    // A result of any other type posts no state.
    when (result) {
        is FeatureError7 -> {
            receiver.postState(
                GetSmsReminderFailure(
                    result.feature
                )
            )
        }

        is SmsReminderSuccess2 -> {
            receiver.postState(
                GetSmsReminderSuccess(
                    result.smsReminder,
                    elements
                )
            )
        }
    }

}
