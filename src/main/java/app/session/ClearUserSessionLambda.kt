/*
 * Removes the stored user session token from the session preferences while holding the session
 * lock.
 */
package app.session

object ClearUserSessionLambda {

    operator fun invoke() {
        synchronized(SessionStore.lock) {
            SessionStore.getPreferences()?.let { p ->
                val a = p.edit()
                a.remove("userSessionToken");
                a.apply()
            }
        }
    }
}
