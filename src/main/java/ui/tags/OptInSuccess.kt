/*
 * Success result of opting in, wrapping the order request; equality and hash use only that
 * request.
 */
package ui.tags

import com.belrimex.brireza.models.OrderTagRequest

data class OptInSuccess(
    val tag: OrderTagRequest
) : TagResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is OptInSuccess) {
            return false
        }
        return tag == other.tag
    }

    override fun hashCode(): Int = tag.hashCode()
}
