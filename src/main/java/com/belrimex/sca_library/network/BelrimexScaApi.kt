package com.belrimex.sca_library.network

import com.belrimex.sca_library.model.request.CreateTokenRequest
import com.belrimex.sca_library.model.request.DecryptTokenRequest
import com.belrimex.sca_library.model.response.BelrimexScaApiResponse
import com.belrimex.sca_library.model.response.CreateTokenResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The card-payment gateway's token service (relative to its GPGTokens base URL). A token is
 * created for a transaction before its card page is shown; the token that page hands back is
 * then decrypted into the transaction's outcome. The decrypt path must keep "Decryptions": the
 * client's interceptor maps only those answers to ScaError.
 */
interface BelrimexScaApi {

    @POST("Encryptions")
    suspend fun createToken(
        @Header("Pz-Authorisation") sessionToken: String,
        @Body request: CreateTokenRequest
    ): CreateTokenResponse

    @POST("Decryptions")
    suspend fun decryptToken(
        @Header("Pz-Authorisation") sessionToken: String,
        @Body request: DecryptTokenRequest
    ): BelrimexScaApiResponse
}
