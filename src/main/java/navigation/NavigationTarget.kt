package navigation

import event.EventRecord

/** Makes the event that is logged for one use of a feature. */
interface NavigationTarget {
    fun createEvent(): EventRecord
}
