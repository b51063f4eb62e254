/*
 * Declares the login, device-token and session calls. Each call takes its fixed application
 * headers from its own annotation, and all of them return Response, so failures arrive as
 * unsuccessful values.
 */
package app.network3

import retrofit2.Response

import com.belrimex.brireza.models.AccessTokenResponse
import com.belrimex.brireza.models.LoginModel
import com.belrimex.brireza.models.SessionEnvironment
import com.belrimex.brireza.models.SessionResponse
import com.belrimex.brireza.models.UserSessionRequest
import com.belrimex.brireza.models.UserSessionResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * API interface for session-related network calls.
 */
interface SessionApi {

    /**
     * These three calls send the brireza application headers; createMotoristSession sends a
     * different name and key.
     */
    @Headers("Pz-ApplicationName: brireza", "Pz-ApplicationKey: YOUR_APPLICATION_KEY")
    @POST("Core/Users/Authentications")
    suspend fun login(@Body model: LoginModel): Response<AccessTokenResponse>

    /**
     * The device credentials travel as query parameters of a GET, so they are part of the request
     * URL. This call yields the same AccessTokenResponse type as login.
     */
    @Headers("Pz-ApplicationName: brireza", "Pz-ApplicationKey: YOUR_APPLICATION_KEY")
    @GET("Core/Devices")
    suspend fun getDeviceAccessToken(
        @Query("DeviceUniqueId") deviceId: String,
        @Query("DevicePassword") password: String,
        @Query("PlatformId") platform: String
    ): Response<AccessTokenResponse>

    @Headers("Pz-ApplicationName: brireza", "Pz-ApplicationKey: YOUR_APPLICATION_KEY")
    @POST("Core/Sessions")
    suspend fun createSession(@Body request: SessionEnvironment): Response<SessionResponse>

    /**
     * This is the only call here on a BrireZa path rather than a Core path, and it returns
     * UserSessionResponse.
     */
    @Headers("Pz-ApplicationName: Mobile-App", "Pz-ApplicationKey: YOUR_MOBILE_APP_KEY")
    @POST("BrireZa/Sessions/Motorists")
    suspend fun createMotoristSession(@Body request: UserSessionRequest): Response<UserSessionResponse>
}
