/*
 * Wraps a thrown exception as an ApiResult, printed as ApiError(exception=...).
 */
package app.parking2

import app.zalrelor.ui2.ApiResult

data class ApiErrorResult5(val exception: Exception) : ApiResult() {
    override fun toString() = "ApiError(exception=$exception)"
}
