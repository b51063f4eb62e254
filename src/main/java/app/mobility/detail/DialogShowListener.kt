/*
 * Reacts to a dialog being shown by finding its bottom sheet view and forcing a size and
 * BottomSheetBehavior state on it. The kind given at construction picks the branch; the first
 * three act on the dialog passed to onShow, the last on the dialog held in target.
 */
package app.mobility.detail

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.logging.AppLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Expands the bottom sheet of a shown dialog. Kinds 0 to 2 stretch the sheet to its parent,
 * any other kind sizes the sheet of [target] to the screen height.
 */
class DialogShowListener(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        when (kind) {
            // The dialog must be a BottomSheetDialog or the cast throws; if the sheet view is not
            // found, nothing happens and nothing is logged.
            0 -> {
                (dialog as BottomSheetDialog).findViewById<View>(2131296619)?.let { sheet ->
                    val behavior = BottomSheetBehavior.from(sheet)
                    sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            1 -> {
                (dialog as BottomSheetDialog).findViewById<View>(2131296619)?.let { sheet ->
                    val behavior = BottomSheetBehavior.from(sheet)
                    sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            // Same as kinds 0 and 1 except that the sheet opens half expanded.
            2 -> {
                (dialog as BottomSheetDialog).findViewById<View>(2131296619)?.let { sheet ->
                    val behavior = BottomSheetBehavior.from(sheet)
                    sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                    behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            }
            else -> {
                // This branch ignores the dialog argument and reads the sheet from target, which
                // must itself be a BottomSheetDialog or the cast throws.
                val sheetDialog = target as BottomSheetDialog
                sheetDialog.findViewById<FrameLayout>(2131296619)?.let { layout ->
                    val behavior = BottomSheetBehavior.from(layout)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // A zero peek height means the collapsed state shows none of the sheet.
                    behavior.peekHeight = 0
                    behavior.isDraggable = true
                    layout.layoutParams =
                        layout.layoutParams?.apply {
                            // The height becomes the full display height in pixels, e.g. 2400 on a
                            // screen 2400 pixels tall.
                            height = sheetDialog.context.resources.displayMetrics.heightPixels
                        }
                } ?: AppLogger.log("Unable to expand bottom sheet. Verify sheet ID is still valid.")
            }
        }
    }
}
