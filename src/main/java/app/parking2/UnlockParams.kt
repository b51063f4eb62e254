/*
 * Wraps an UnlockRequest as an UnlockParamsBase, and toString prints it under the Params label.
 */
package app.parking2

import app.zalrelor.ui2.UnlockParamsBase
import com.belrimex.brireza.models.UnlockRequest

data class UnlockParams(
    val request: UnlockRequest,
) : UnlockParamsBase() {
    override fun toString(): String = "Params(request=$request)"
}
