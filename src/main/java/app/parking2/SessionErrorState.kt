/*
 * Session-state error with a nullable Feature, printed as Error(error=...).
 */
package app.parking2

import com.belrimex.brireza.models.Feature

public data class SessionErrorState(public val error: Feature?) : SessionState() {
    override fun toString(): String = "Error(error=$error)"
}
