/*
 * An action wrapping an order-tag request, printed as OrderTag(tag=...).
 */
package app.flow2

import app.parking.callbacks.Action2 as Action
import com.belrimex.brireza.models.OrderTagRequest

data class OrderTagAction(val tag: OrderTagRequest) : Action() {
    override fun toString() = "OrderTag(tag=$tag)"
}
