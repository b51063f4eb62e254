package app.brireza.settings

import android.content.DialogInterface
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.profile.EditMobileActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.parking.UserPrefs

/**
 * Listener for edit mobile dialog options.
 *
 * @param phoneNumber Phone number to be deleted.
 */
class EditMobileClickListener(
        private val activity: EditMobileActivity,
        val phoneNumber: String,
        val mode: Int,
) : DialogInterface.OnClickListener {

    /**
     * Handle onClick to show a confirmation dialog when this is the primary mobile number
     * or otherwise initiate the mobile number deletion process.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Mode 0 handles the first choice; any other mode is the confirmation step and deletes
        // without further checks.
        when (mode) {
            0 -> {
                // The last remaining number can't be deleted; an error is shown instead.
                if (activity.motoristsByName.size > 1) {
                    // Matching the primary number ignores case. Deleting it needs a second
                    // confirmation, whose positive button reuses this class with mode 1.
                    if (phoneNumber.equals(UserPrefs.getPhoneNumber(), ignoreCase = true)) {
                        AlertDialogBuilder(activity)
                                .setTitle(R.string.label_delete_mobile)
                                .setMessage(R.string.label_delete_primary_mobile_message)
                                .setPositiveButton(R.string.label_delete, EditMobileClickListener(activity, phoneNumber, 1))
                                .setNegativeButton(R.string.label_cancel, null)
                                .show()
                    } else {
                        // Numbers other than the primary one are deleted straight away.
                        activity.deleteMotorist(phoneNumber)
                    }
                } else {
                    activity.showErrorMessage(R.string.title_delete_last_mobile, R.string.label_delete_last_mobile_message)
                }
                return
            }
            else -> {
                // Skips the count check, since this listener is only created after that check
                // passed.
                activity.deleteMotorist(phoneNumber)
                return
            }
        }
    }
}
