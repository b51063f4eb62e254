/*
 * Spaces RecyclerView items by one content margin on the left, right and bottom, and adds a top
 * margin only above the item at adapter position zero. Neighbouring items are therefore separated
 * by one margin rather than two.
 */
package app.parking

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State
import com.belrimex.brireza.R

class ItemSpacingDecoration : ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: State,
    ) {
        view.resources
            .getDimensionPixelSize(R.dimen.content_margins)
            .let {
                outRect.right = it
                outRect.left = it
                outRect.bottom = it

                // Only the first item gets top spacing
                if ((parent.getChildViewHolder(view)?.getAbsoluteAdapterPosition() ?: -1) == 0) {
                    outRect.top = it
                }
            }
    }
}
