package Lb

/** OkHttp's request, under the name the session holders use for it. */
typealias HttpRequest = okhttp3.Request
