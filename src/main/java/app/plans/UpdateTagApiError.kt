/*
 * A ZalreLorEffect that carries the UpdateTagRequest involved rather than a message.
 */
package app.plans

import com.belrimex.brireza.models.UpdateTagRequest

data class UpdateTagApiError(val tagRequest: UpdateTagRequest) : ZalreLorEffect()
