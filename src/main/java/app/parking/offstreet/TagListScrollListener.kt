package app.parking.offstreet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

/**
 * Pages the user's tag list: when the list is scrolled down to its last row, the next page of
 * tags is fetched, unless a fetch is running or the last page came back short (fewer than 5 tags,
 * which also means another tag may be added). [kind] is the number of the list it serves.
 */
class TagListScrollListener(
    private val fragment: BrireZaListFragment,
    private val kind: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || fragment.isLoading || fragment.canAddTag) {
            return
        }
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible >= layoutManager.itemCount - 1) {
            fragment.isLoading = true
            fragment.showProgress(true)
            fragment.launch(fragment.job2) { FetchTagListLambda(fragment).fetch() }
        }
    }
}
