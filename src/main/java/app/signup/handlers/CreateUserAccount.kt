/*
 * Finishes account creation from the top-up threshold screen. It runs the SCA auth request action
 * on the IO dispatcher and stores the returned account id as the view model's page index. It then
 * opens the SMS reminders screen, forwarding the selected car park mark. Any exception in these
 * steps is logged, and the user sees it only if it carries a message.
 */
package app.signup.handlers

import android.content.Intent
import app.di.ScaAuthRequestAction
import app.payment.sca2.BelrimexScaResponse as ScaResponse
import com.belrimex.brireza.models.CarParkMark
import com.belrimex.brireza.ui.signup.SignUpTopUpThresholdActivity
import com.belrimex.brireza.ui.signup.SignupSmsRemindersActivity
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateUserAccount(
    private val activity: SignUpTopUpThresholdActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var markArgument: CarParkMark? = null

        try {
            val scaStore = activity.settings
            val dispatcher = Dispatchers.IO

            // The action's untyped result is cast to the response type; a mismatch throws inside
            // the try and takes the error path.
            val userDto = withContext(dispatcher) { ScaAuthRequestAction(scaStore, activity)() } as ScaResponse

            // The account id is converted to Int before being stored; a failure here also lands in
            // the catch below.
            activity.viewModel.pageIndex = userDto.accountId.toInt()
            // These values are read but not stored
            activity.viewModel
            userDto.lastFourDigits
            activity.viewModel
            userDto.walletType

            val extras = activity.intent.extras
            if (extras != null) {
                markArgument = extras.getParcelable("OSP_MARK_SELECTED_ARG")
            }

            val intent = Intent(activity, SignupSmsRemindersActivity::class.java)
            // Unlike the username check, the key is always put, with a null value when no mark
            // came in.
            intent.putExtra("OSP_MARK_SELECTED_ARG", markArgument)
            activity.startActivity(intent)

        } catch (e: Exception) {
            Timber.w(e, "Failed to create user account")
            // An exception without a message is only logged, and nothing is shown on screen.
            val message = e.message
            if (message != null) {
                activity.showCustomErrorMessage(
                    2131951704,
                    message
                )
            }
        }
    }
}
