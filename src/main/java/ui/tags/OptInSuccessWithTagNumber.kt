/*
 * Success result of opting in that also carries the tag number alongside the add request.
 */
package ui.tags

import com.belrimex.brireza.models.AddTagRequest

data class OptInSuccessWithTagNumber(
    val tagNumber: String,
    val tag: AddTagRequest
) : TagResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is OptInSuccessWithTagNumber) {
            return false
        }
        return tagNumber == other.tagNumber && tag == other.tag
    }

    override fun hashCode(): Int {
        var result = tagNumber.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }

    /**
     * Prints with the "OptInSuccess(" prefix, which is also the start of the generated output of
     * the OptInSuccess class.
     */
    override fun toString(): String = "OptInSuccess(tagNumber=$tagNumber, tag=$tag)"
}
