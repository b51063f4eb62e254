package config

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The second interceptor of the API client's set-up (ModuleProvider's builder kind): the
 * component builds it from the application context, the set-up resolves it and leaves it out of
 * the client. Where it is added it hands each request on unchanged.
 */
class ConfigStore : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
