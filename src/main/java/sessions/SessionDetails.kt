/*
 * Data holder for a session id; equality and hashing use only that id.
 */
package sessions

data class SessionDetails(
    val sessionId: String
)
