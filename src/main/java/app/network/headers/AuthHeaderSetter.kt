package app.network.headers

import app.network.NetworkSession
import app.session.SessionStore

class AuthHeaderSetter(private val session: NetworkSession) {

    /**
     * Each call builds a fresh request with auth, platform and client-version headers, then
     * executes it.
     */
    suspend operator fun invoke(): TokenResponse? {

        // Create a request builder and add the authentication header.
        val builder = session.requestFactory.newBuilder()
        val application = SessionStore.application
        // The token is read in the caller's coroutine context, with no dispatcher switch.
        builder.addHeader("Pz-Authorisation", SessionStore.loadSessionToken())
        builder.addHeader(
            "Pz-Platform",
            "android"
        )
        builder.addHeader(
            "Pz-ClientVersion",
            "7.8.0"
        )

        return session.execute(builder.build())
    }
}
