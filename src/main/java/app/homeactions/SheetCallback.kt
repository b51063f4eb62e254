/*
 * Reacts to bottom sheet state changes by kind, ignoring slide offsets: kind 0 switches a
 * GoFragment's badge image between two drawables, and any other kind cancels the owning
 * BottomSheetDialog.
 */
package app.homeactions

import android.view.View
import com.belrimex.brireza.ui.home.mobility.GoFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetCallback(val owner: Any?, val kind: Int) : BottomSheetCallback() {
  private fun onHeaderShown(view: View) {}

  private fun onFooterShown(view: View) {}

  override fun onSlide(view: View, slideOffset: Float) {}

  override fun onStateChanged(view: View, newState: Int) {
    when (kind) {
      0 -> {
        val fragment = owner as GoFragment
        // State 4 selects the first image and every other state the second, so the badge changes
        // on each move into or out of state 4.
        if (newState == 4) {
          fragment.binding!!.badgeImage.setImageResource(2131165742)
        } else {
          fragment.binding!!.badgeImage.setImageResource(2131165737)
        }
      }
      else -> {
        // Only state 5 cancels the dialog; all other states leave it open.
        if (newState == 5) {
          (owner as BottomSheetDialog).cancel()
        }
      }
    }
  }
}
