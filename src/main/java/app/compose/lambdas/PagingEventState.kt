/*
 * Folds a stream of paging events into one current snapshot: pages in order, placeholder counts on
 * each side, the latest load states and a history of source states. Call applyEvent once per
 * event, in arrival order. toPageEvents then replays the accumulated state as a list of at most
 * one event. That event is a refresh insert when pages exist, or a bare load-state event
 * otherwise.
 */
package app.compose.lambdas


class PagingEventState {

    var placeholdersBefore = 0
    var placeholdersAfter = 0
    var loadStates: LoadStates? = null
    /**
     * Set by any applyEvent call; until then toPageEvents returns an empty list instead of an
     * event with null load states.
     */
    var started = false

    val pages = ArrayDeque<IndexedPage<Any>>()
    val pageHistory = LoadStateHistory()

    fun applyEvent(event: PagingEvent<Any>) {
        started = true
        when (event) {
            is PageInsertEvent -> {
                pageHistory.push(event.sourceStates)
                loadStates = event.loadStates
                when (event.loadType) {
                    LoadType.REFRESH -> {
                        pages.clear()
                        placeholdersAfter = event.placeholdersAfter
                        placeholdersBefore = event.placeholdersBefore
                        pages.addAll(event.pages)
                    }

                    LoadType.PREPEND -> {
                        placeholdersBefore = event.placeholdersBefore
                        // Walk the prepended pages backwards so repeated addFirst keeps their
                        // order ahead of the existing pages, e.g. existing [C] plus prepend [A, B]
                        // adds B then A, ending as [A, B, C].
                        for (index in event.pages.indices.reversed()) {
                            pages.addFirst(event.pages[index])
                        }
                    }

                    LoadType.APPEND -> {
                        placeholdersAfter = event.placeholdersAfter
                        pages.addAll(event.pages)
                    }
                }
            }

            is PageDropEvent -> {
                pageHistory.pushDrop(event.loadType, PageFilter.dropState)
                when (event.loadType) {
                    LoadType.PREPEND -> {
                        placeholdersBefore = event.placeholders
                        // A drop expects pageCount to be no larger than the pages held;
                        // removeFirst and removeLast throw NoSuchElementException on an empty
                        // deque.
                        repeat(event.pageCount) {
                            pages.removeFirst()
                        }
                    }

                    LoadType.APPEND -> {
                        placeholdersAfter = event.placeholders
                        repeat(event.pageCount) {
                            pages.removeLast()
                        }
                    }

                    else -> throw IllegalArgumentException("Page drop type must be prepend or append")
                }
            }

            is LoadStateEvent -> {
                pageHistory.push(event.sourceStates)
                loadStates = event.loadStates
            }

            is PagingResetEvent -> {
                // A reset discards all pages and placeholders and keeps only the new data, as a
                // single page at index 0; load states and history are left as they were.
                pages.clear()
                placeholdersAfter = 0
                placeholdersBefore = 0
                pages.addLast(IndexedPage(0, event.data))
            }
        }
    }

    fun toPageEvents(): List<PagingEvent<Any>> {
        val pagingEvent: PagingEvent<Any>
        if (!started) return emptyList()
        val databaseEntity = ArrayList<PagingEvent<Any>>()
        val pageHistorySnapshot = pageHistory.snapshot()
        // With no pages left, only load states are replayed, so a collector still learns the
        // current loading status.
        if (pages.isNotEmpty()) {
            pagingEvent = PagingInternals.refreshInsert(
                pages.toList(),
                placeholdersBefore,
                placeholdersAfter,
                pageHistorySnapshot,
                loadStates
            )
        } else {
            pagingEvent = LoadStateEvent(pageHistorySnapshot, loadStates)
        }
        databaseEntity.add(pagingEvent)
        return databaseEntity
    }
}
