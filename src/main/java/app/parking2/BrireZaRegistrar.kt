/*
 * Orders a parking tag and reduces the reply to an ApiResult3. execute runs RegisterTagLambda,
 * which calls registerBrireZa only while inProgress is false. registerBrireZa sets the flag for
 * its whole run. The tag is read from params, which must hold a TagParams2 before the call.
 */
package app.parking2

import app.network3.BrireZaApi
import app.network3.BrireZaApi2
import app.parking.UserPrefs
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import logging.AppLogger
import kotlinx.coroutines.coroutineScope

class BrireZaRegistrar(
    private val userApi: BrireZaApi2,
    private val deviceApi: BrireZaApi
) : ApiCallBase() {
    /**
     * True while registerBrireZa runs; RegisterTagLambda reads it so it does not start a second
     * registration.
     */
    var inProgress = false

    /** Orders the tag in params unless an order is running (see RegisterTagLambda). */
    suspend fun execute(): ApiResult3 = coroutineScope { RegisterTagLambda(this@BrireZaRegistrar)(this) }

    suspend fun registerBrireZa(): ApiResult3 {
        inProgress = true
        try {
            val isRegistered = UserPrefs.isRegistered()
            // Any other params type throws here and is returned as ApiExceptionError by the catch
            // below.
            val params = params() as TagParams2
            // Registered users order through userApi.postTagOrder and everyone else through
            // deviceApi.orderTag, both with the same tag.
            val response = if (isRegistered)
                userApi.postTagOrder(params.tag)
            else
                deviceApi.orderTag(params.tag)

            if (response.raw().isSuccessful) {
                return RegisterTagOk
            } else {
                // A missing error body or JSON that fails to parse leaves resp null, so
                // FeatureErrorResult5 can carry null.
                val errorBodyStr = response.errorBody()?.string()
                val resp: Feature? = errorBodyStr?.let {
                    try {
                        Gson().fromJson(it, Feature::class.java)
                    } catch (e: Exception) {
                        AppLogger.logger.error(e, "Error parsing error")
                        null
                    }
                }

                AppLogger.logger.debug("Successfully registered parking tag ${resp?.statusCode }")
                return FeatureErrorResult5(resp)
            }

        } catch (e: Exception) {
            AppLogger.logger.error(e)
            return ApiExceptionError(e)
        } finally {
            // Runs on every return and on every exception, so a failed order never leaves the flag
            // set and blocks later orders.
            inProgress = false
        }
    }
}
