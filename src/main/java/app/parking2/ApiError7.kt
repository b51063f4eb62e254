/*
 * Wraps a caught exception as an ApiResult that prints itself as ApiError.
 */
package app.parking2

import app.zalrelor.ui2.ApiResult

data class ApiError7(val exception: java.lang.Exception) : ApiResult() {
    override fun toString() = "ApiError(exception=$exception)"
}
