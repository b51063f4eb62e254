/*
 * Holds one access token as a marker-typed parameter value.
 */
package app.parking2

import app.zalrelor.ui2.AbstractMarker

data class AccessTokenParams(
    val accessToken: String
) : AbstractMarker() {
    override fun toString(): String = "Params(accessToken=$accessToken)"
}
