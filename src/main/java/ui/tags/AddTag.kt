/*
 * Order-tag effect carrying a tag number and its add request; two effects are equal only when both
 * fields match.
 */
package ui.tags

import com.belrimex.brireza.models.AddTagRequest

data class AddTag(
    val tagNumber: String,
    val tag: AddTagRequest
) : OrderTagEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is AddTag) {
            return false
        }
        return tagNumber == other.tagNumber && tag == other.tag
    }

    /**
     * Combines both fields in the same order that equals compares them.
     */
    override fun hashCode(): Int {
        var result = tagNumber.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }
}
