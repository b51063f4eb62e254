package Lb

/** OkHttp's response, under the name the session holders use for it. */
typealias HttpResponse = okhttp3.Response
