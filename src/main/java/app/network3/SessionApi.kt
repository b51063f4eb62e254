package app.network3

import cc.O_2

import com.belrimex.brireza.models.AccessTokenResponse
import com.belrimex.brireza.models.LoginModel
import com.belrimex.brireza.models.SessionEnvironment
import com.belrimex.brireza.models.SessionResponse
import com.belrimex.brireza.models.UserSessionRequest
import com.belrimex.brireza.models.UserSessionResponse

import fc.a_2
import fc.f_2
import fc.k_2
import fc.o_2
import fc.t_2

/**
 * API interface for session-related network calls.
 */
interface SessionApi {

    /**
     * These three calls send the brireza application headers; createMotoristSession sends a
     * different name and key.
     */
    @k_2("Pz-ApplicationName: brireza", "Pz-ApplicationKey: YOUR_APPLICATION_KEY")
    @o_2("Core/Users/Authentications")
    suspend fun login(@a_2 model: LoginModel): O_2<AccessTokenResponse>

    /**
     * Device id, password and platform all travel as query values; the call has no body.
     */
    @k_2("Pz-ApplicationName: brireza", "Pz-ApplicationKey: YOUR_APPLICATION_KEY")
    @f_2("Core/Devices")
    suspend fun getDeviceAccessToken(
        @t_2("DeviceUniqueId") deviceId: String,
        @t_2("DevicePassword") password: String,
        @t_2("PlatformId") platform: String
    ): O_2<AccessTokenResponse>

    @k_2("Pz-ApplicationName: brireza", "Pz-ApplicationKey: YOUR_APPLICATION_KEY")
    @o_2("Core/Sessions")
    suspend fun createSession(@a_2 request: SessionEnvironment): O_2<SessionResponse>

    @k_2("Pz-ApplicationName: Mobile-App", "Pz-ApplicationKey: YOUR_MOBILE_APP_KEY")
    @o_2("BrireZa/Sessions/Motorists")
    suspend fun createMotoristSession(@a_2 request: UserSessionRequest): O_2<UserSessionResponse>
}
