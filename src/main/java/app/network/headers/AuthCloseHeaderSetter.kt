package app.network.headers

import app.network.NetworkSession
import app.session.SessionStore
import kotlinx.coroutines.withContext

/**
 * Header setter that adds the auth headers plus "Connection: close", which disables keep-alive
 * for the request.
 */
class AuthCloseHeaderSetter(private val session: NetworkSession) {

    /**
     * Each call builds a new request. It differs from AuthHeaderSetter only in where the token is
     * read and in the Connection header.
     */
    suspend operator fun invoke(): TokenResponse? {

        // Create a request builder and add the authentication header.
        val builder = session.requestFactory.newBuilder()
        val application = SessionStore.application
        builder.addHeader(
            "Pz-Authorisation",
            withContext(SessionStore.dispatcher) { SessionStore.loadUserSessionToken() }
        )
        builder.addHeader(
            "Pz-Platform",
            "android"
        )
        builder.addHeader(
            "Pz-ClientVersion",
            "7.8.0"
        )
        builder.addHeader("Connection", "close")

        return session.execute(builder.build())
    }
}
