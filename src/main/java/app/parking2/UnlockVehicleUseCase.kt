/*
 * Sends an UnlockRequest to the unlock API and turns the outcome into a ScreenBase:
 * UnlockVehicleSuccess, FeatureErrorOutcome2 with any parsed Feature, or ApiErrorOutcome3 when the
 * call or the body read throws.
 */
package app.parking2

import app.network3.BrireZaApi
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.UnlockRequest
import logging.AppLogger

class UnlockVehicleUseCase(
		private val api: BrireZaApi
) : ApiCallBase(0, false) {

	/**
	 * True only while unlockVehicle runs; the finally block clears it on every path.
	 */
	var inProgress = false

	suspend fun unlockVehicle(unlockRequest: UnlockRequest): ScreenBase {
		inProgress = true
		return try {
			val response = api.unlockTrip(unlockRequest)
			if (response.raw().isSuccessful) {
				UnlockVehicleSuccess
			} else {
				val error = response.errorBody()?.string()
				// The error body carries a Feature describing the failure
				val feature = if (error != null) {
					try {
						Gson().fromJson(error, Feature::class.java)
					} catch (e: Exception) {
						AppLogger.e(e, "Error parsing error")
						// Unparseable JSON is logged and yields FeatureErrorOutcome2(null).
						null
					}
				} else {
					null
				}
				AppLogger.w("Failed to unlock vehicle: " + feature?.let { FeatureFormatter.describe(it) })
				FeatureErrorOutcome2(feature)
			}
		} catch (e: Exception) {
			AppLogger.w(e, "Failed to unlock vehicle")
			ApiErrorOutcome3(e)
		} finally {
			inProgress = false
		}
	}
}
