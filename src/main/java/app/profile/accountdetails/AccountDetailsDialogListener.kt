/*
 * Handles taps on dialog buttons for the account details screen, with the action chosen by kind.
 */
package app.profile.accountdetails

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.belrimex.brireza.ui.profile.accountdetails.AccountDetailsActivity

/** kind 0 dials the support number, any other kind confirms the account deletion. */
class AccountDetailsDialogListener(
    val activity: AccountDetailsActivity,
    val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL opens the dialer with the number from a string resource already
                // filled in, and the user must still place the call.
                intent.data = Uri.parse("tel:" + activity.getString(2131951872))
                activity.startActivity(intent)
            }
            else -> activity.viewModel.dispatch(DeleteAccountAction)
        }
    }
}
