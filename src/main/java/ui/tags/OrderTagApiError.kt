/*
 * Failure result for an order request; equality and hash depend only on the request.
 */
package ui.tags

import com.belrimex.brireza.models.OrderTagRequest

data class OrderTagApiError(
    val tag: OrderTagRequest
) : TagResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is OrderTagApiError) {
            return false
        }
        return tag == other.tag
    }

    override fun hashCode(): Int = tag.hashCode()

    /**
     * Shares the "ApiError(" prefix with AddTagApiError.
     */
    override fun toString(): String = "ApiError(tag=$tag)"
}
