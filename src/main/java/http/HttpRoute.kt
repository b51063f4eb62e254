package http

/** OkHttp's route, under the name the session holders use for it. */
typealias HttpRoute = okhttp3.Route
