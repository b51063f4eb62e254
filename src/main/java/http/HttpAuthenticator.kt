package http

/** OkHttp's authenticator, under the name the session holders use for it. */
typealias HttpAuthenticator = okhttp3.Authenticator
