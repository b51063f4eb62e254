/*
 * ApiResult that carries a FetchSystemDataContinuation as its API error.
 */
package app.signup.handlers

import app.vehicle.sync.FetchSystemDataContinuation

data class ApiCallingError(
    val apiError: FetchSystemDataContinuation
) : ApiResult()
