/*
 * Holds one OrderTagRequest; toString prints it under the name Params.
 */
package app.parking2

import com.belrimex.brireza.models.OrderTagRequest

data class TagParams2(
		val tag: OrderTagRequest
) {
	override fun toString(): String = "Params(tag=$tag)"
}
