package history

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrimex.brireza.R
import com.google.android.material.button.MaterialButton

/**
 * The row after the history rows: a button that loads the next page. It shows while more pages
 * may exist ([showMore]) and is disabled while a page loads ([loading]). [page] is the page the
 * next tap asks for; it moves on each time a page is appended.
 */
class ShowMoreAdapter(private val callback: ShowMoreCallback) :
    RecyclerView.Adapter<ShowMoreAdapter.ShowMoreHolder>() {

    /**
     * Told when the user asks for the next page.
     */
    interface ShowMoreCallback {
        fun onShowMore()
    }

    class ShowMoreHolder(val button: MaterialButton) : RecyclerView.ViewHolder(button)

    var page = 1

    /** The row comes and goes with the flag, so the list is told of its insertion or removal. */
    var showMore = false
        set(value) {
            if (field != value) {
                field = value
                if (value) notifyItemInserted(0) else notifyItemRemoved(0)
            }
        }

    var loading = false

    override fun getItemCount(): Int = if (showMore) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowMoreHolder {
        val button = MaterialButton(parent.context)
        button.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        button.setText(R.string.show_more)
        button.setOnClickListener { callback.onShowMore() }
        return ShowMoreHolder(button)
    }

    override fun onBindViewHolder(holder: ShowMoreHolder, position: Int) {
        holder.button.isEnabled = !loading
    }
}
