/*
 * Fetches plans, benefits and vehicle types in one API call and converts each list to models. It
 * returns NorsavexSuccess with that data, FeatureFailure3 with the parsed error or null, or
 * ApiFailureState when anything in the call throws.
 */
package app.parking2

import logging.AppLogger
import app.network3.NorsavexApi
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.NorsavexData
import com.belrimex.brireza.models.toModel

class NorsavexDataUseCase(private val api: NorsavexApi) : ParkingSuspendBase(0, false) {
	/**
	 * NorsavexDataLambda reads this flag to skip overlapping fetches; it resets in finally.
	 */
	var fetching: Boolean = false; private set

	suspend fun fetchNorsavexData(): ApiResultBase2 {
		fetching = true
		try {
			val res = api.fetchNorsavexData()
			val body = res.body()
			// A successful status with a null body falls through to the error path, where
			// Retrofit's errorBody is null, so the result is FeatureFailure3(null).
			if (res.raw().isSuccessful && body != null) {
				val data = NorsavexData(body.plans.map { it.toModel() }, body.benefits.map { it.toModel() },
					body.vehicleTypes.map { it.toModel() })
				return NorsavexSuccess(data)
			}

			var feature: Feature? = null
			val errorBody = res.errorBody()?.string()
			if (errorBody != null) {
				try {
					feature = Gson().fromJson(errorBody, Feature::class.java)
				}
				catch (ex: Exception) {
					AppLogger.logger.error(ex, "Error parsing error")
				}
			}

			AppLogger.logger.warn("Failed to fetch norsavex data: ${feature?.let { FeatureFormatter.format(it) }}")
			return FeatureFailure3(feature)
		}
		catch (ex: Exception) {
			AppLogger.logger.warn(ex, "Failed to fetch norsavex data")
			return ApiFailureState(ex)
		}
		finally { fetching = false }
	}
}
