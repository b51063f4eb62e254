/*
 * Wraps an exception as an ApiResult; toString shows it under ApiError.
 */
package app.parking2

import app.zalrelor.ui2.ApiResult

data class ApiErrorResult7(
		val exception: Exception
) : ApiResult() {
	override fun toString(): String = "ApiError(exception=$exception)"
}
