/*
 * An action that pairs a tag number with its add-tag request, with its own toString.
 */
package app.flow2

import app.parking.callbacks.Action2 as Action
import com.belrimex.brireza.models.AddTagRequest

data class AddTagAction(val tagNumber: String, val tag: AddTagRequest) : Action() {
    override fun toString() = "AddTag(tagNumber=$tagNumber, tag=$tag)"
}
