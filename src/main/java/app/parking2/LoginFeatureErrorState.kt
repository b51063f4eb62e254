/*
 * Login failure carrying a nullable Feature error, printed as Error(error=...).
 */
package app.parking2

import com.belrimex.brireza.models.Feature

public data class LoginFeatureErrorState(public val error: Feature?) : LoginResult() {
    override fun toString(): String = "Error(error=$error)"
}
