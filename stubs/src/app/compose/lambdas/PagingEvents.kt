// Stand-in for the internal event model of androidx.paging (paging-common), whose PageEvent,
// TransformablePage, MutableLoadStateCollection and FlattenedPageController are internal there.
// app.compose.lambdas.PagingEventState (the copy of FlattenedPageEventStorage), DispatchingLambda
// kinds 20 and 21 and ReferenceAccumulatingCollector read these; LoadType, LoadStates and
// LoadState are paging's public types.
package app.compose.lambdas

import androidx.paging.LoadState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import observers.ObservedState

typealias LoadType = androidx.paging.LoadType

typealias LoadStates = androidx.paging.LoadStates

/** One page as loaded: its offset from the first loaded page and its items (TransformablePage). */
class IndexedPage<T>(val originalPageOffset: Int, val data: List<T>)

/** One change of a paged list (PageEvent). */
sealed class PagingEvent<T>

/** Pages loaded at one end, or a refresh that replaces all pages (PageEvent.Insert). */
class PageInsertEvent<T>(
    val loadType: LoadType,
    val pages: List<IndexedPage<T>>,
    val placeholdersBefore: Int,
    val placeholdersAfter: Int,
    val sourceStates: LoadStates,
    val loadStates: LoadStates?,
) : PagingEvent<T>()

/**
 * Pages from [minPageOffset] to [maxPageOffset] dropped at one end; [placeholders] replace them
 * (PageEvent.Drop).
 */
class PageDropEvent<T>(
    val loadType: LoadType,
    val minPageOffset: Int,
    val maxPageOffset: Int,
    val placeholders: Int,
) : PagingEvent<T>() {
    val pageCount: Int get() = maxPageOffset - minPageOffset + 1
}

/** Only the load states changed (PageEvent.LoadStateUpdate). */
class LoadStateEvent<T>(val sourceStates: LoadStates, val loadStates: LoadStates?) : PagingEvent<T>()

/** A fixed list that replaces everything loaded so far (PageEvent.StaticList). */
class PagingResetEvent<T>(val data: List<T>) : PagingEvent<T>()

object PagingInternals {
    /** The accumulator of a running reduce before its first value (paging's NULL marker). */
    @JvmField
    val NO_VALUE = Any()

    /** A refresh insert of [pages] (PageEvent.Insert.Refresh). */
    @JvmStatic
    fun <T> refreshInsert(
        pages: List<IndexedPage<T>>,
        placeholdersBefore: Int,
        placeholdersAfter: Int,
        sourceStates: LoadStates,
        loadStates: LoadStates?,
    ): PagingEvent<T> =
        PageInsertEvent(LoadType.REFRESH, pages, placeholdersBefore, placeholdersAfter, sourceStates, loadStates)
}

object PageFilter {
    /** The state an end takes when pages are dropped there: not loading, end not reached. */
    @JvmField
    val dropState: LoadState = LoadState.NotLoading(endOfPaginationReached = false)
}

/** The source load states as last reported, kept per load type (MutableLoadStateCollection). */
class LoadStateHistory {
    private var refresh: LoadState = LoadState.NotLoading(endOfPaginationReached = false)
    private var prepend: LoadState = LoadState.NotLoading(endOfPaginationReached = false)
    private var append: LoadState = LoadState.NotLoading(endOfPaginationReached = false)

    fun push(states: LoadStates) {
        refresh = states.refresh
        prepend = states.prepend
        append = states.append
    }

    fun pushDrop(loadType: LoadType, state: LoadState) {
        when (loadType) {
            LoadType.REFRESH -> refresh = state
            LoadType.PREPEND -> prepend = state
            LoadType.APPEND -> append = state
        }
    }

    fun snapshot(): LoadStates = LoadStates(refresh, prepend, append)
}

/** The state cell of a page event holder; its record's value is the folded PagingEventState. */
class PagingSessionState(val record: ObservedState = ObservedState(PagingEventState()))

/** Holder of the flattened page events of one paged flow (FlattenedPageController). */
class PagingSession(val state: PagingSessionState = PagingSessionState())

/** Holder of the invalidation signal of a paged flow; each emission asks for a new generation. */
class PagingChannel {
    val invalidateEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
