// Stand-in for Coil's interceptor (coil.intercept.Interceptor) as the app's interceptor chain
// (imaging.SynchronizedImageReader in its chain role) calls it: an interceptor gets the chain,
// may change its request, and proceeds with it.
package imaging

import loading.LoadResult

fun interface LoadInterceptor {

    suspend fun intercept(chain: SynchronizedImageReader): LoadResult
}

/** The interceptors of a chain, as the chain lists them. */
typealias RequestInterceptor = LoadInterceptor
