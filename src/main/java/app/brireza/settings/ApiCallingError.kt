/*
 * Wraps a FetchSystemDataContinuation value as a ReminderFailure case.
 */
package app.brireza.settings

import app.vehicle.sync.FetchSystemDataContinuation

data class ApiCallingError(val apiError: FetchSystemDataContinuation) : ReminderFailure()
