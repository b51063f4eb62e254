/*
 * Sends the use case's current state to the motorist-creation API and maps the response: success
 * gives CreateMotoristSuccess, and anything else gives FeatureError6 carrying the parsed error
 * body or null.
 */
package app.parking2

import logging.AppLogger
import com.google.gson.Gson
import com.belrimex.brireza.models.CreateMotoristModel
import com.belrimex.brireza.models.Feature
import kotlinx.coroutines.CoroutineScope

class CreateMotoristLambda(private val owner: CreateMotoristUseCase) : suspend (CoroutineScope) -> FeatureErrorBase {
	override suspend fun invoke(scope: CoroutineScope): FeatureErrorBase {
		// If the params hold another type, this cast throws and nothing in this lambda catches
		// it.
		val model = owner.currentState() as CreateMotoristModel
		val res = owner.userAuthParkingApi.createMotorist(model)
		if (res.raw().isSuccessful) return CreateMotoristSuccess
		else {
			// Stays null when the error body is missing or fails to parse; a parse failure is
			// logged, not thrown.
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

			return FeatureError6(feature)
		}
	}
}
