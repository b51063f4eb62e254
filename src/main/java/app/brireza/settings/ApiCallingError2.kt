/*
 * Failure state wrapping an API error; its toString prints the name ApiCallingError.
 */
package app.brireza.settings

import app.vehicle.sync.FetchSystemDataContinuation

data class ApiCallingError2(val apiError: FetchSystemDataContinuation) : AddNumberFailure(){
    override fun toString(): String = "ApiCallingError(apiError=$apiError)"
}
