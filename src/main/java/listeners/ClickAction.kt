package listeners

import android.view.View
import com.belrimex.brireza.ui.profile.EditCardActivity
import com.belrimex.brireza.ui.profile.EditMobileActivity

/**
 * Click listener shared by the settings screens; id picks the action: 5 submits the card form of
 * EditCardActivity, 6 shows or hides the numbers of EditMobileActivity.
 */
class ClickAction(private val screen: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            5 -> (screen as EditCardActivity).submit()
            6 -> (screen as EditMobileActivity).toggleNumbersVisibility()
            else -> throw IllegalStateException("No click action $id")
        }
    }
}
