/*
 * Wraps a single TagOrderRequest, and toString prints it under Params.
 */
package app.parking2

import com.belrimex.brireza.models.TagOrderRequest

data class TagOrderParams(
    val request: TagOrderRequest,
) {
    override fun toString(): String = "Params(request=$request)"
}
