/*
 * Runs strong-customer-authentication payment flows by pairing a token REST service with a web
 * page shown in a fragment. Each public flow checks the transaction's required fields and picks a
 * page URL for the configured build type. It then asks the service for a token, shows the page
 * with that token and suspends until the page reports a result token. That result token is sent
 * back to the service to be decrypted into the final response. The REST client is built once per
 * instance from the same config, and every flow shares it and the fragment launcher.
 */
package app.sca.auth

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.common.ApiClient
import app.payment.sca.ScaConfig
import app.payment.sca.ScaTransaction
import app.payment.webview.PaymentFragment
import app.payment.webview.WebFragmentLauncher
import app.zalrelor.ui2.ResponseUtils
import com.belrimex.sca_library.model.request.CreateTokenRequest
import com.belrimex.sca_library.model.request.DecryptTokenRequest
import com.belrimex.sca_library.network.BelrimexScaApi
import com.belrimex.sca_library.network.exceptions.ScaError
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import com.squareup.moshi.Moshi
import sca.interceptors.MultiModeInterceptor
import standin.payment.GatewayInterceptor
import app.payment.sca2.BelrimexScaResponse
import app.payment.session.PaymentSession
import app.payment.webview.ContinuationResumer
import kotlinx.coroutines.CancellableContinuation

/**
 * The config's buildType steers both the REST endpoint and the page URLs, but the two choices
 * differ: an unknown value such as "staging" still gets a REST client, while every page flow
 * rejects it.
 */
class ScaTokenManager(val config: ScaConfig) {

    /**
     * Built once, when the manager is constructed; changing config.buildType afterwards does not
     * move an existing client to another endpoint.
     */
    val apiClient: ApiClient = run {
        // Base URL depends on the build type; unknown build types use the production endpoint
        val baseUrl = when (config.buildType) {
            "debug", "dev" -> "https://pwpservice-dev.gateway.example/V2/Core/GPGTokens/"
            "uat" -> "https://pwpservice-preprod.gateway.example/V2/Core/GPGTokens/"
            "qa" -> "https://pwpservice-qa.gateway.example/V2/Core/GPGTokens/"
            else -> "https://pwpservice.gateway.example/V2/Core/GPGTokens/"
        }

        // Body logging is off only for "release" and "live"; every other value, including an
        // unknown one that falls through to the production endpoint above, logs full bodies.
        val builder = OkHttpClient.Builder()
            .addInterceptor(
                HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
                    .setLevel(
                        if (config.buildType == "release" || config.buildType == "live") HttpLoggingInterceptor.Level.NONE else HttpLoggingInterceptor.Level.BODY
                    )
            )
            .addInterceptor(MultiModeInterceptor(0))
            .addInterceptor(GatewayInterceptor("gateway.example"))

        val retrofit = Retrofit.Builder()
            .client(builder.build())
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()

        // createToken and decryptToken cast this client's api back to BelrimexScaApi, so the
        // service passed here must keep that type.
        ApiClient(retrofit.create(BelrimexScaApi::class.java), 11)
    }

    val webFragmentLauncher = WebFragmentLauncher()

    // Public API

    suspend fun createAccount(activity: FragmentActivity, createScaTransaction: ScaTransaction): BelrimexScaResponse {
        // Only the listed build types map to a page; anything else throws before any token is
        // requested.
        val url = when (config.buildType) {
            "debug", "dev" -> "https://gpgweb-dev.gateway.example/GpgWeb/CreateAccount.aspx"
            "qa" -> "https://gpgweb-qa.gateway.example/GpgWeb/CreateAccount.aspx"
            "uat" -> "https://gpgweb-uat.gateway.example/GpgWeb/CreateAccount.aspx"
            "release", "live" -> "https://payments.gateway.example/GpgWeb/CreateAccount.aspx"
            else -> throw ScaError.IncorrectBuildTypeException()
        }

        // A token is requested before the page is shown, so a service failure ends the flow
        // without any UI appearing.
        val token = createToken(createScaTransaction)
        return awaitWebResult(activity, url, token, createScaTransaction.sessionToken, createScaTransaction.type)
    }

    /**
     * Builds the request from the transaction's amount, IDs, description and type, and from the
     * merchant, currency, language and brand in the config. Returns only the token string from the
     * service reply.
     */
    suspend fun createToken(scaCreateTransaction: ScaTransaction): String {
        val request = CreateTokenRequest(
            scaCreateTransaction.amount,
            scaCreateTransaction.transactionId,
            config.merchantId,
            "https://www.gateway.example/",
            config.currencyCode,
            config.languageCode,
            scaCreateTransaction.description,
            scaCreateTransaction.type,
            scaCreateTransaction.accountId,
            config.brand
        )

        try {
            val api = apiClient.api as BelrimexScaApi
            val response = api.createToken(scaCreateTransaction.sessionToken, request)
            return response.token
        } catch (e: Exception) {
            throw ScaError.TokenCreationFailedException()
        }
    }

    /**
     * Exchanges the token the web page returned for the parsed response, using the same session
     * token and type as the request that created it.
     */
    suspend fun decryptToken(token: String, sessionToken: String, type: Int): BelrimexScaResponse {
        try {
            val api = apiClient.api as BelrimexScaApi
            val decryptRequest = DecryptTokenRequest(token, config.merchantId, type)
            val response = api.decryptToken(sessionToken, decryptRequest)
            return ResponseUtils.extractToken(response)
        } catch (e: Exception) {
            // ScaErrors, for example from ResponseUtils.extractToken, pass through unchanged; any
            // other failure is wrapped with its cause kept.
            if (e is ScaError) throw e
            throw ScaError.TokenDecryptionFailedException(cause = e)
        }
    }

    /**
     * Suspends twice: first until the fragment reports a result token, then during the decrypt
     * call.
     */
    suspend fun awaitWebResult(activity: FragmentActivity, baseUrl: String, token: String, sessionToken: String, type: Int): BelrimexScaResponse {
        val merchantId = config.merchantId
        // Shows the payment page and suspends until the fragment reports a result
        val resultToken = suspendCancellableCoroutine<String> { cont ->
            @Suppress("UNCHECKED_CAST") val onSuccess = ContinuationResumer(cont as CancellableContinuation<Any>, 0)
            // Either callback resumes the continuation, and a continuation can be resumed only
            // once, so the fragment should report success or failure, not both.
            val onFailure: (Throwable) -> Unit = { error -> cont.resumeWithException(error) }

            val fragment = PaymentFragment()
            // The fragment reads the token, page URL and merchant ID from these argument keys.
            fragment.arguments = Bundle().apply {
                putString("ARG_TOKEN", token)
                putString("ARG_URL", baseUrl)
                putString("ARG_MERCHANT_ID", merchantId)
            }
            // The callbacks are set before launch so the fragment has them from the moment it is
            // shown.
            fragment.resultCallback = onSuccess
            fragment.paymentSession = PaymentSession(onFailure)

            webFragmentLauncher.launch(activity, fragment)

            // If the calling coroutine is cancelled while the page is open, the fragment is
            // dismissed rather than left on screen.
            cont.invokeOnCancellation {
                fragment.dismiss()
            }
        }

        // A failure reported by the page resumes with that exception, so this decrypt step runs
        // only on success.
        return decryptToken(resultToken, sessionToken, type)
    }

    suspend fun oneTimePayment(activity: FragmentActivity, oneTimePaymentTransaction: ScaTransaction): BelrimexScaResponse {
        // Field checks come before the build-type check, so a missing amount is reported even when
        // the build type is also unknown, and no token is requested.
        if (oneTimePaymentTransaction.amount == null)
            throw ScaError.AmountNotProvidedException()

        val url = when (config.buildType) {
            "debug", "dev" -> "https://gpgweb-dev.gateway.example/GpgWeb/OneTimePayment.aspx"
            "qa" -> "https://gpgweb-qa.gateway.example/GpgWeb/OneTimePayment.aspx"
            "uat" -> "https://gpgweb-uat.gateway.example/GpgWeb/OneTimePayment.aspx"
            "release", "live" -> "https://payments.gateway.example/GpgWeb/OneTimePayment.aspx"
            else -> throw ScaError.IncorrectBuildTypeException()
        }

        val token = createToken(oneTimePaymentTransaction)
        return awaitWebResult(activity, url, token, oneTimePaymentTransaction.sessionToken, oneTimePaymentTransaction.type)
    }

    suspend fun storedCardPayment(activity: FragmentActivity, storedCardPaymentTransaction: ScaTransaction): BelrimexScaResponse {
        // A stored-card payment needs both an amount and an account; the amount is checked first,
        // so a transaction missing both reports the amount.
        if (storedCardPaymentTransaction.amount == null)
            throw ScaError.AmountNotProvidedException()

        if (storedCardPaymentTransaction.accountId == null)
            throw ScaError.AccountNotProvidedException()

        val url = when (config.buildType) {
            "debug", "dev" -> "https://gpgweb-dev.gateway.example/GpgWeb/StoredCardPayment.aspx"
            "qa" -> "https://gpgweb-qa.gateway.example/GpgWeb/StoredCardPayment.aspx"
            "uat" -> "https://gpgweb-uat.gateway.example/GpgWeb/StoredCardPayment.aspx"
            "release", "live" -> "https://payments.gateway.example/GpgWeb/StoredCardPayment.aspx"
            else -> throw ScaError.IncorrectBuildTypeException()
        }

        val token = createToken(storedCardPaymentTransaction)
        return awaitWebResult(activity, url, token, storedCardPaymentTransaction.sessionToken, storedCardPaymentTransaction.type)
    }

    suspend fun updateCardDetails(activity: FragmentActivity, updateCardTransaction: ScaTransaction): BelrimexScaResponse {
        // Updating card details needs an account but no amount, unlike the two payment flows;
        // createAccount checks neither field.
        if (updateCardTransaction.accountId == null)
            throw ScaError.AccountNotProvidedException()

        val url = when (config.buildType) {
            "debug", "dev" -> "https://gpgweb-dev.gateway.example/GpgWeb/UpdateCardDetails.aspx"
            "qa" -> "https://gpgweb-qa.gateway.example/GpgWeb/UpdateCardDetails.aspx"
            "uat" -> "https://gpgweb-uat.gateway.example/GpgWeb/UpdateCardDetails.aspx"
            "release", "live" -> "https://payments.gateway.example/GpgWeb/UpdateCardDetails.aspx"
            else -> throw ScaError.IncorrectBuildTypeException()
        }

        val token = createToken(updateCardTransaction)
        return awaitWebResult(activity, url, token, updateCardTransaction.sessionToken, updateCardTransaction.type)
    }
}
