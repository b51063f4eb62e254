/*
 * Lookup failure state; message, screen message and status code may each be null.
 */
package app.brireza.settings

data class GetMotoristFailed(
    val message: String?,
    val screenMessage: String?,
    val statusCode: Int?
) : AddNumberFailure() {
    override fun toString(): String =
        "GetMotorist(message=$message, screenMessage=$screenMessage, statusCode=$statusCode)"
}
