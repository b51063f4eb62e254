/*
 * Wraps an exception as an ApiResult failure value.
 */
package app.parking2

import app.zalrelor.ui2.ApiResult

data class ApiError4(val exception: Exception) : ApiResult()
