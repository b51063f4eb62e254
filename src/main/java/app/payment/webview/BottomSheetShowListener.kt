/*
 * When a bottom sheet dialog is shown, expands its sheet fully and attaches a SheetCallback to it.
 */
package app.payment.webview

import app.homeactions.SheetCallback
import com.belrimex.brireza.R

import android.content.DialogInterface
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // The cast throws for any dialog that is not a BottomSheetDialog.
        val d = dialogInterface as BottomSheetDialog
        // If the dialog has no design_bottom_sheet view, nothing changes.
        d.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                addBottomSheetCallback(SheetCallback(d, 1))
            }
        }
    }
}
