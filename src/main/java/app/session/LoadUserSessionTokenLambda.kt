/*
 * Reads the stored user session token under the session lock, returning empty when nothing is
 * stored.
 */
package app.session

object LoadUserSessionTokenLambda {

    operator fun invoke(): String {
        synchronized(SessionStore.lock) {
            return SessionStore.getPreferences()?.getString("userSessionToken", "")
                ?: ""
        }
    }

}
