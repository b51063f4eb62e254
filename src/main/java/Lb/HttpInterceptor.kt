package Lb

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * An OkHttp authenticator seen through [intercept]: given the challenged [HttpResponse], it gives
 * the request to retry with, or null to give up.
 */
interface HttpInterceptor : Authenticator {
    fun intercept(chain: HttpCall, response: HttpResponse): HttpRequest?

    override fun authenticate(route: Route?, response: Response): Request? = intercept(route, response)
}
