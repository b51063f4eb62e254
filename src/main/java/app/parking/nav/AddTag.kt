/*
 * Carries a tag number and its AddTagRequest as an Action2.
 */
package app.parking.nav

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.AddTagRequest

data class AddTag(val tagNumber: String, val tag: AddTagRequest)
    : Action2()
