/*
 * One listener class serves several buttons on the account details screen, and the kind passed to
 * the constructor picks the action. The deletion path never deletes anything itself; it only shows
 * a confirmation dialog, and that dialog's positive button hands off to the dialog listener.
 */
package app.profile.accountdetails

import android.content.Intent
import android.view.View
import com.belrimex.brireza.ui.profile.accountdetails.AccountDetailsActivity
import com.belrimex.brireza.ui.profile.change_password.ChangePasswordActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

/** kind 0 closes the screen, 1 opens the password change, any other kind asks to delete the account. */
class AccountDetailsClickListener(
    val activity: AccountDetailsActivity,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.close()
            1 -> activity.startActivity(Intent(activity, ChangePasswordActivity::class.java))
            else -> {
                val builder = AlertDialogBuilder(activity)
                builder.setTitle(2131951697)
                builder.setMessage(2131952554)
                // Kind 1 of the dialog listener dispatches DeleteAccountAction to the view model,
                // so deletion starts only after the user confirms. The negative button has no
                // listener, so it only dismisses the dialog.
                builder.setPositiveButton(2131951696, AccountDetailsDialogListener(activity, 1))
                builder.setNegativeButton(2131951803, null)
                builder.show()
            }
        }
    }
}
