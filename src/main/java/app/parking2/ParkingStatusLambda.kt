package app.parking2

import app.util.AppLogger
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature

class ParkingStatusLambda(private val owner: ParkingStatusUseCase) {
    /**
     * Only the HTTP status is checked and the success body is ignored. getMotorist exceptions are
     * not caught here.
     */
    suspend operator fun invoke(): Any {
        val result = owner.deviceAuthParkingApi.getMotorist(owner.params)
        return if (result.raw().isSuccessful) {
            StatusSuccess
        } else {
            // An unparseable error body leaves FeatureError3 holding null.
            val errString: Feature? = result.errorBody()?.string()?.let {
                try {
                    Gson().fromJson(it, Feature::class.java)
                } catch (ex: Exception) {
                    AppLogger.warning(ex, "Error parsing error")
                    null
                }
            }
            FeatureError3(errString)
        }
    }
}
