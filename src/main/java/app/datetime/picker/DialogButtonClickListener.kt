/*
 * Handles ErrorDialogFragment button clicks. Action 0 reports onComplete and any other action
 * reports onCancel, each to the owner's listener if one is set, and both then dismiss the dialog.
 */
package app.datetime.picker

import android.view.View

class DialogButtonClickListener(
    val owner: ErrorDialogFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) =
        when (action) {
            0 -> {
                owner.listener?.onComplete()
                owner.dismiss()
            }
            else -> {
                owner.listener?.onCancel()
                owner.dismiss()
            }
        }
}
