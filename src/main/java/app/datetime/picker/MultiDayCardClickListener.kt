/*
 * Handles clicks from DateTimePickerFragment. Action 0 stores the picker's calendar as the view
 * model's selectedDate and refreshes the card adapter. It then sends a ticket selection for the
 * card at the pager's current position and writes the formatted date on the button before
 * dismissing. Any other action calls applyDate with the current time.
 */
package app.datetime.picker

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import com.belrimex.brireza.models.MultiDayCardItem
import java.util.Date
import app.zalrelor.ui2.formatDate

class MultiDayCardClickListener(
    val owner: DateTimePickerFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(p: View) = when (action) {
        0 -> {
            // With a null viewModel nothing is stored or sent, but the picker still dismisses.
            owner.viewModel?.run {
                val newDate = owner.getSelectedCalendar()
                selectedDate = newDate
                with(adapter.currentList) {
                    val binding = binding!!
                    // The card is looked up in the adapter's current list by the pager's position,
                    // so the two must stay in step.
                    val selectedCard = get((binding.card as ViewPager2).currentItem) as MultiDayCardItem
                    adapter.refresh()
                    sendTicketSelection(
                        bayNumber = selectedCard.name.orEmpty(),
                        date = selectedDate?.time
                    )
                    val binding2 = this@run.binding!!
                    val s = newDate.formatDate()
                    (binding2.button as AppCompatTextView).text = s
                }
            }
            owner.dismiss()
        }

        else -> owner.applyDate(Date())
    }
}
