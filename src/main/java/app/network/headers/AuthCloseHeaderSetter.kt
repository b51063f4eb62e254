package app.network.headers

import okhttp3.Interceptor
import okhttp3.Response
import app.session.LoadUserSessionTokenLambda
import app.session.SessionStore
import kotlinx.coroutines.withContext

/**
 * Header setter that adds the auth headers plus "Connection: close", which disables keep-alive
 * for the request.
 */
class AuthCloseHeaderSetter(private val session: Interceptor.Chain) {

    /**
     * Each call builds a new request. It differs from AuthHeaderSetter only in where the token is
     * read and in the Connection header.
     */
    suspend operator fun invoke(): Response? {

        // Create a request builder and add the authentication header.
        val builder = session.request().newBuilder()
        val application = SessionStore.application
        builder.addHeader(
            "Pz-Authorisation",
            withContext(SessionStore.ioDispatcher) { LoadUserSessionTokenLambda() }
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

        return session.proceed(builder.build())
    }
}
