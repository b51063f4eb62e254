/*
 * Failure result for adding a tag, holding the tag number and the request that failed.
 */
package ui.tags

import com.belrimex.brireza.models.AddTagRequest

data class AddTagApiError(
    val tagNumber: String,
    val tag: AddTagRequest
) : TagResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is AddTagApiError) {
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
     * Prints the "ApiError(" prefix, the same prefix that OrderTagApiError uses, so logs show the
     * fields but not which class was printed.
     */
    override fun toString(): String = "ApiError(tagNumber=$tagNumber, tag=$tag)"
}
