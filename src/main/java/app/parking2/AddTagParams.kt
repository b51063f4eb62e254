/*
 * Holds a tag number with its AddTagRequest; toString labels it Params.
 */
package app.parking2

import com.belrimex.brireza.models.AddTagRequest

data class AddTagParams(
    val tagNumber: String,
    val tag: AddTagRequest,
) {
    override fun toString(): String = "Params(tagNumber=$tagNumber, tag=$tag)"
}
