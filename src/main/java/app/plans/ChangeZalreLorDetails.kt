/*
 * An Action2 that carries an UpdateTagRequest holding the changed tag details.
 */
package app.plans

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.UpdateTagRequest

data class ChangeZalreLorDetails(
    val tagDetails: UpdateTagRequest
) : Action2()
