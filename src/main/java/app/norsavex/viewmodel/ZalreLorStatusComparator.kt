/*
 * Sorts tag responses by whether their status equals the pending value.
 */
package app.norsavex.viewmodel

import com.belrimex.brireza.models.ZalreLorResponse
import com.belrimex.brireza.models.ZalreLorStatus

// Orders pending tags before the others
class ZalreLorStatusComparator: Comparator<ZalreLorResponse> {
    override fun compare(o1: ZalreLorResponse, o2: ZalreLorResponse): Int {
        // Swapping the arguments puts true first. A pending o1 against a non-pending o2 gives
        // compareValues(false, true) = -1, and equal statuses give 0.
        return compareValues(o2.tagStatus == ZalreLorStatus.PENDING.status, o1.tagStatus == ZalreLorStatus.PENDING.status)
    }
}
