package app.parking2

import app.network3.BrireZaApi
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import logging.AppLogger

class ResetPasswordUseCase(
		private val api: BrireZaApi
) : ApiCallBase(0, false) {
	/**
	 * Any exception from the call or from reading the error body ends as ApiErrorNotice; an
	 * unparseable body only yields a null feature.
	 */
	suspend fun resetPassword(): TaskBase {
		return try {
			val response = api.resetPassword(params<EmailParams>().email, true)
			if (response.raw().isSuccessful) {
				AppLogger.i("Successfully reset password")
				CancelledState.INSTANCE
			} else {
				// Null when the response has no error body, so no parse is attempted.
				val error = response.errorBody()?.string()
				// The error body carries a Feature describing the failure
				val feature = if (error != null) {
					try {
						Gson().fromJson(error, Feature::class.java)
					} catch (e: Exception) {
						AppLogger.e(e, "Error parsing error")
						null
					}
				} else {
					null
				}
				AppLogger.d("Failed to reset password: " + feature?.let { FeatureFormatter.describe(it) })
				FeatureErrorNotice(feature)
			}
		} catch (e: Exception) {
			ApiErrorNotice(e)
		}
	}
}
