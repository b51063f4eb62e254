package fragmentdialogs

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.network.BaseFragment

/**
 * A dialog that asks the user to confirm: [titleRes] and [messageRes] under the [imgRes] icon,
 * [confirmRes] runs [onConfirm], [cancelRes] only closes it.
 */
fun BaseFragment.showConfirmDialog(
    titleRes: Int,
    messageRes: Int,
    imgRes: Int,
    confirmRes: Int,
    cancelRes: Int,
    onConfirm: DialogInterface.OnClickListener
) {
    AlertDialog.Builder(requireContext())
        .setIcon(imgRes)
        .setTitle(titleRes)
        .setMessage(messageRes)
        .setPositiveButton(confirmRes, onConfirm)
        .setNegativeButton(cancelRes, null)
        .show()
}

/** The one-button form: [titleRes] and [messageRes] under the [imgRes] image, closed by [okButtonRes]. */
fun BaseFragment.showConfirmDialog(titleRes: Int, messageRes: Int, imgRes: Int, okButtonRes: Int) =
    showErrorDialog(titleRes, messageRes, imgRes, okButtonRes)
