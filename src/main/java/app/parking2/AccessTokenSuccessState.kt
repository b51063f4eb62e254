/*
 * Login success result with a nullable access token, printed as Successful(accessToken=...).
 */
package app.parking2

public data class AccessTokenSuccessState(public val accessToken: String?) : LoginResult() {
    override fun toString(): String = "Successful(accessToken=$accessToken)"
}
