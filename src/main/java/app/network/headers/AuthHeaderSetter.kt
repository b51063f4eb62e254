/*
 * Copies the chain's current request, adds the session token, platform and client-version headers,
 * and passes the rebuilt request on through the chain, returning the response it gets back.
 */
package app.network.headers

import okhttp3.Interceptor
import okhttp3.Response
import app.session.SessionStore

class AuthHeaderSetter(private val session: Interceptor.Chain) {

    suspend operator fun invoke(): Response? {

        // Create a request builder and add the authentication header.
        val builder = session.request().newBuilder()
        val application = SessionStore.application
        builder.addHeader("Pz-Authorisation", SessionStore.loadSessionToken())
        builder.addHeader(
            "Pz-Platform",
            "android"
        )
        builder.addHeader(
            "Pz-ClientVersion",
            "7.8.0"
        )

        return session.proceed(builder.build())
    }
}
