/*
 * One listener class serves several views, choosing by messageId: 0 toggles the list and every
 * other value calls openAddVehicle, so ids above 1 also open it.
 */
package app.signup.handlers

import android.view.View
import com.belrimex.brireza.ui.signup.SecurityQuestionActivity

class SecurityQuestionClickListener(
    private val activity: SecurityQuestionActivity,
    private val messageId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = this@SecurityQuestionClickListener.activity
        when (messageId) {
            0 -> {
                activity.toggleList()
            }

            else -> {
                activity.openAddVehicle()
            }
        }
    }
}
