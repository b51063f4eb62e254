/*
 * Action that carries an order-tag request, where equality, hash and text form depend only on that
 * request, so two instances with equal requests compare equal.
 */
package app.parking.nav

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.OrderTagRequest

class OrderTag(
    val tag: OrderTagRequest
) : Action2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderTag) return false

        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        return tag.hashCode()
    }

    override fun toString(): String {
        return "OrderTag(tag=$tag)"
    }
}
