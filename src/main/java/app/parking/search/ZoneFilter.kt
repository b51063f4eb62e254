/*
 * Paging source over the zones that match a query. The matches are computed once in the
 * constructor, so every page is a slice of that list, and each load maps its page key to a slice
 * of loadSize items.
 */
package app.parking.search

import androidx.paging.PagingState
import androidx.paging.PagingSource
import app.map.ZoneSearchFilter
import com.belrimex.brireza.models.ZoneItem

/**
 * Pages the zones that match the query; yields no zones while the query is empty.
 */
class ZoneFilter(
    val zoneList: List<ZoneItem>,
    val query: String,
    private val matcher: ZoneSearchFilter
) : PagingSource<Int, ZoneItem>() {
    private val filteredZones: java.util.ArrayList<ZoneItem>

    init {
        filteredZones = java.util.ArrayList<ZoneItem>()
        for (zone in zoneList) {
            if (matcher(zone, query) == true) {
                filteredZones.add(zone)
            }
        }
    }

    fun paginate(request: PagingSource.LoadParams<Int>): PagingSource.LoadResult.Page<Int, ZoneItem> {
        val items: List<ZoneItem>
        val currentPage = request.key ?: 0
        val pageSize = request.loadSize
        val fromIndex = currentPage * pageSize
        val toIndex = kotlin.math.min((currentPage + 1) * pageSize, filteredZones.size)
        // An empty query or a start past the end yields an empty page with no next key, which ends
        // the paging; e.g. 25 matches with loadSize 10 give pages 0 to 2 of 10, 10 and 5 items,
        // and key 3 returns empty.
        if (fromIndex >= filteredZones.size || query.length <= 0) {
            items = kotlin.collections.emptyList<ZoneItem>()
        } else {
            items = filteredZones.subList(fromIndex, toIndex)
        }
        return PagingSource.LoadResult.Page(
            data = items,
            prevKey = if (currentPage != 0) currentPage - 1 else null,
            nextKey = if (items.isEmpty()) null else (currentPage + 1)
        )
    }

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, ZoneItem> = paginate(params)

    /**
     * A refresh starts again from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, ZoneItem>): Int? = null
}
