/*
 * Filters the fragment's countries for a search query and posts the result to the adapter on the
 * RecyclerView's thread.
 */
package app.datetime.picker

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

class SearchFilterCoroutine(
    val query: String?,
    val fragment: ZalreLorListFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null query leaves the list as it is.
        val query = query ?: return
        val binding = fragment.binding!!
        val finalList = fragment.items.filter {
            // The number must start with the query, case-sensitively, while the name may contain
            // it anywhere in any case. For example, query "12" keeps number 123 but not 312.
            it.number.toString().startsWith(query, false)
                || it.name.contains(query, true)
        }
        (binding.recycler as RecyclerView).post {
            fragment.adapter!!.submitList(finalList)
        }
    }
}
