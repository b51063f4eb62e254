package Lb

/** The route of a request that the server challenged (null when unknown), as the session holders name it. */
typealias HttpCall = okhttp3.Route?
