package app.homeactions

import android.view.View
import com.belrimex.brireza.ui.home.mobility.GoFragment
import L5.c_2
import L5.h_2

class SheetCallback(val owner: Any?, val kind: Int) : c_2() {
  private fun onHeaderShown(view: View) {}

  private fun onFooterShown(view: View) {}

  override fun b(view: View) {}

  /**
   * Kind 0 swaps the badge image depending on whether the state is 4. Other kinds cancel the owner
   * at state 5.
   */
  override fun c(view: View, newState: Int) {
    when (kind) {
      0 -> {
        val fragment = owner as GoFragment
        if (newState == 4) {
          // binding!! throws if the view binding is null.
          fragment.binding!!.badgeImage.setImageResource(2131165742)
        } else {
          fragment.binding!!.badgeImage.setImageResource(2131165737)
        }
      }
      else -> {
        if (newState == 5) {
          (owner as h_2).cancel()
        }
      }
    }
  }
}
