package app.parking.nav

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.belrimex.brireza.models.ZoneItem

/**
 * Pages through a zone list held in memory. The key is the index of a page's first item, or for a
 * prepend the index just past its last item; a null
 * list gives one empty page. query is the search text that produced the items.
 */
class ZonePagingSource(
    private val zones: List<ZoneItem>?,
    private val query: String?
) : PagingSource<Int, ZoneItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ZoneItem> {
        val items = zones.orEmpty()
        val start = if (params is LoadParams.Prepend) (params.key - params.loadSize).coerceIn(0, items.size)
            else (params.key ?: 0).coerceIn(0, items.size)
        val end = if (params is LoadParams.Prepend) params.key.coerceIn(start, items.size)
            else (start + params.loadSize).coerceAtMost(items.size)
        return LoadResult.Page(
            data = items.subList(start, end),
            prevKey = if (start == 0) null else start,
            nextKey = if (end >= items.size) null else end
        )
    }

    override fun getRefreshKey(state: PagingState<Int, ZoneItem>): Int? {
        val anchor = state.anchorPosition ?: return null
        return (anchor - state.config.pageSize / 2).coerceAtLeast(0)
    }

    override fun toString(): String = "ZonePagingSource(query=$query, size=${zones?.size ?: 0})"
}
