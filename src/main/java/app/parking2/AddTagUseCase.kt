/*
 * Sends the tag from the AddTagParams params to the tag API and maps the reply to an AddTagResult:
 * AddTagSuccess, FeatureError8 with any parsed error Feature, or ApiErrorOutput when anything
 * throws.
 */
package app.parking2

import app.network3.BrireZaApi2
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import logging.AppLogger
import kotlinx.coroutines.coroutineScope

class AddTagUseCase(
		private val userAuthParkingApi: BrireZaApi2
) : ApiCallBase(0, false) {
	/**
	 * Set for the whole of addTag; the finally block clears it on every path, including failure.
	 */
	var inProgress = false

	/** Adds the tag in params unless an add is running (see OrderTagLambda). */
	suspend fun execute(): AddTagResult = coroutineScope { OrderTagLambda(this@AddTagUseCase)(this) }

	suspend fun addTag(): AddTagResult {
		inProgress = true
		return try {
			val response = userAuthParkingApi.addEasyTripTag(
					tagNumber = params<AddTagParams>().tagNumber,
					request = params<AddTagParams>().tag
			)
			if (response.raw().isSuccessful) {
				AddTagSuccess
			} else {
				val error = response.errorBody()?.string()
				// The error body carries a Feature describing the failure
				val feature = if (error != null) {
					try {
						Gson().fromJson(error, Feature::class.java)
					} catch (e: Exception) {
						AppLogger.e(e, "Error parsing error")
						// A malformed error body is logged and gives FeatureError8(null) rather
						// than an exception.
						null
					}
				} else {
					null
				}
				AppLogger.d("Order Tag failed ${feature?.statusCode}")
				FeatureError8(feature)
			}
		} catch (e: Exception) {
			AppLogger.e(e)
			ApiErrorOutput(e)
		} finally {
			inProgress = false
		}
	}
}
