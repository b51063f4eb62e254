/*
 * Redeems one offer through redeemOffer and returns a ResultBase. Every server answer, normal or
 * HTTP error, is logged to Firebase Analytics as a redeem_promotion event. The offer comes from
 * offerParams, which is stored in the base class's params, so it must be set before
 * redeemPromotion runs. A service code of Ok gives SuccessWithCode. Any other code, an HTTP error
 * or any other exception gives ServiceFailure, using Unknown when no code is available.
 */
package app.parking2

import android.os.Bundle
import app.network3.BrireZaApi
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.RedeemOfferResponse
import logging.AppLogger
import retrofit2.HttpException

class RedeemPromotionUseCase(
    private val deviceAuthParkingApi: BrireZaApi,
    private val analytics: FirebaseAnalytics,
) : ApiCallBase(0, false) {

    /** The offer to redeem; the caller sets it before redeemPromotion. */
    var offerParams: OfferParams?
        get() = params as OfferParams?
        set(value) {
            // Writes through to the shared params slot that getParameters reads in
            // redeemPromotion.
            params = value
        }

    suspend fun redeemPromotion(): ResultBase {
        return try {
            // If this or the API call throws, the catch below decides the outcome.
            val details = getParameters<OfferParams>()
            val response = deviceAuthParkingApi.redeemOffer(details.offerId)

            // Logged before the service code is checked, so redemptions refused with a normal
            // response are recorded too.
            logRedeemEvent(response.statusCode, response.serviceCode, response.screenMessage)

            when (response.serviceCode) {
                RedeemOfferResponse.ServiceCode.Ok.value -> {
                    SuccessWithCode(
                        type = response.type,
                        code = response.code,
                    )
                }

                else -> {
                    ServiceFailure(
                        response.serviceCode,
                    )
                }
            }
        } catch (ex: Exception) {
            AppLogger.logger.e(ex)

            // HTTP errors carry the failure details as JSON in the error body
            if (ex is HttpException) {
                // A null response or body leaves feature null.
                val errorJson = ex.response()?.errorBody()?.string()
                val feature = if (errorJson != null) {
                    try {
                        Gson().fromJson(errorJson, Feature::class.java) as Feature?
                    } catch (ex: Exception) {
                        AppLogger.logger.e(ex, "Error parsing error")
                        null
                    }
                } else {
                    null
                }

                // With no parsed Feature, status_code and service_code are logged as -1 and
                // error_message is null.
                logRedeemEvent(feature?.statusCode, feature?.serviceCode, feature?.screenMessage)

                // An HTTP error whose body has no usable Feature reports Unknown, and one that
                // parses reports its own serviceCode.
                return ServiceFailure(
                    feature?.serviceCode ?: RedeemOfferResponse.ServiceCode.Unknown.value,
                )
            }

            // Non-HTTP exceptions log no analytics event and always report Unknown.
            ServiceFailure(
                RedeemOfferResponse.ServiceCode.Unknown.value,
            )
        }
    }

    private fun logRedeemEvent(
        responseCode: Int?,
        responseCodeFull: Int?,
        errorMessage: String?,
    ) {
        // Missing codes become -1, so the event always carries both integer keys.
        val bundle = Bundle().apply {
            putInt("status_code", responseCode ?: -1)
            putInt("service_code", responseCodeFull ?: -1)
            putString("error_message", errorMessage)
        }
        analytics.logEvent("redeem_promotion", bundle)
    }
}

/** The offer screen's names for the params and the two outcomes of a redemption. */
typealias RedeemOfferParams = OfferParams

typealias RedeemOfferSuccess = SuccessWithCode

typealias RedeemOfferError = ServiceFailure
