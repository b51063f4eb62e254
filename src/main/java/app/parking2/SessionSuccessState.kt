/*
 * Session success holding a nullable session response and a non-null user session token, both
 * printed as Successful(...).
 */
package app.parking2

import com.belrimex.brireza.models.SessionResponse

public data class SessionSuccessState(public val sessionResponse: SessionResponse?, public val userSessionToken: String) : SessionState() {
    override fun toString(): String =
        "Successful(sessionResponse=$sessionResponse, userSessionToken=$userSessionToken)"
}
