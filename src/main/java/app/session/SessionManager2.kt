/*
 * Obtains session tokens during registration, stores them in the session preferences, and records
 * in analytics whether the user counts as registered. With no stored device id or password, it
 * requests an anonymous session and saves the token taken from a response header. Otherwise it
 * exchanges the device credentials for an access token, uses that token to create a motorist
 * session, and saves two tokens and the user id. Server errors are parsed as Feature and logged as
 * warnings, not thrown. The whole flow runs on the IO dispatcher inside SessionStore.lock, so it
 * never interleaves with the other locked token readers and writers.
 */
package app.session

import app.logging.AppLogger
import app.network3.SessionApi
import app.parking.UserPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.belrimex.brireza.models.AccessTokenResponse
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.SessionEnvironment
import com.belrimex.brireza.models.UserSessionRequest
import com.belrimex.brireza.models.UserSessionResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SessionManager2(
    val noAuthParkingApi: SessionApi,
    val analytics: FirebaseAnalytics
) {

    /**
     * Device credentials and registration state come from UserPrefs, while tokens are written
     * through SessionStore's preferences.
     */
    val prefs = app.parking.UserPrefs

    suspend fun launchRegistration() {
        withContext(Dispatchers.IO) {
            synchronized(SessionStore.lock) {
                // runBlocking lets the suspending API calls and context switches run while the
                // monitor is held, since a suspension point cannot sit directly inside
                // synchronized; the IO thread stays blocked until the whole registration finishes.
                runBlocking {

                    val userPreferences = prefs.getPreferences();
                    // Missing preferences or missing keys yield empty strings, which the blank
                    // check below treats as having no stored credentials.
                    val g = userPreferences?.getString("deviceUniqueId", "") ?: ""
                    val h = userPreferences?.getString("devicePassword", "") ?: ""

                    // If either value is blank, the anonymous path is chosen; both must be present
                    // to take the device access token path.
                    if (g.isBlank() || h.isBlank()) {

                        val sessionTokenResponse =
                            noAuthParkingApi.createSession(SessionEnvironment(0))
                        if (sessionTokenResponse.isSuccessful()) {
                          // A missing header stores an empty string as the session token,
                          // replacing any earlier value.
                          val b = sessionTokenResponse.headers().get("Pz-Authorisation") ?: ""

                            withContext(SessionStore.ioDispatcher) {
                                val preferences =
                                    app.session.SessionStore.getPreferences();
                                if (preferences != null) {
                                    val edit = preferences.edit()
                                    edit.putString("sessionToken", b);
                                    edit.apply()
                                }
                            }

                        } else {
                            // A body that is not valid Feature JSON is logged and leaves
                            // errorDetail null, so no server warning is written.
                            val errorBody = sessionTokenResponse.errorBody();
                            val errorBodyResponse = errorBody?.string()
                            var errorDetail: Feature? = null;
                            if (errorBodyResponse != null) {
                                try {
                                    errorDetail = Gson().fromJson(
                                        errorBodyResponse,
                                        Feature::class.java
                                    )
                                } catch (e2: Exception) {
                                    AppLogger.logger.error(e2, "Error parsing error")
                                }
                            }

                            if (errorDetail != null) {
                                AppLogger.logger.warning("Server error when fetching session token:" + app.zalrelor.ui2.FeatureFormatter.format(errorDetail))
                            }
                        }
                        // This runs after both success and failure, so the property reflects the
                        // state this attempt leaves behind.
                        analytics.setUserProperty("registered", prefs.isRegistered().toString())


                    } else {

                        val responseDict =
                            noAuthParkingApi.getDeviceAccessToken(
                                g,
                                h,
                                "android"
                            )

                        if (responseDict.isSuccessful()) {
                            // A successful response with no body gives a null access token, which
                            // is still sent to create the motorist session.
                            val accessTokenResponse: AccessTokenResponse? =
                                responseDict.body() as AccessTokenResponse?;
                            val accessToken: String? = accessTokenResponse?.accessToken;
                            val userSessionResponse =
                                noAuthParkingApi.createMotoristSession(UserSessionRequest(accessToken))
                            if (userSessionResponse.isSuccessful()) {


                                // A missing body or missing fields fall back to empty strings, so
                                // such a success stores empty values for both tokens.
                                val b = userSessionResponse.body() as UserSessionResponse?;

                                val c = b?.motoristSessionToken ?: ""
                                val d  = b?.accountSessionInfo?.accountSessionToken ?: ""



                                withContext(Dispatchers.IO) {
                                    val preferences =
                                        SessionStore.getPreferences()
                                    if (preferences != null) {
                                        val edit = preferences.edit()


                                        // The account session token is stored under the key that
                                        // LoadUserSessionTokenLambda reads and
                                        // ClearUserSessionLambda removes.
                                        edit.putString("userSessionToken", d);
                                        edit.apply()
                                    }
                                }

                                withContext(SessionStore.ioDispatcher) {
                                    val preferences =
                                        SessionStore.getPreferences()
                                    if (preferences != null) {
                                        val edit = preferences.edit()


                                        // The motorist session token goes under sessionToken, the
                                        // same key the anonymous path writes and
                                        // SessionStore.loadSessionToken reads.
                                        edit.putString("sessionToken", c);
                                        edit.apply()
                                    }
                                }

                                // When the response carries no user id, -1 is stored.
                                UserPrefs.setUserId(
                                    b?.accountSessionInfo?.userId ?: -1
                                )

                            }

                            // This is set whether or not the motorist session call succeeded; a
                            // failure of that call is not logged.
                            analytics.setUserProperty("registered", prefs.isRegistered().toString())

                        } else {

                            // This uses the same parsing and logging as the anonymous failure
                            // branch, here for a rejected access token request.
                            val errorBody = responseDict.errorBody();
                            val errorBodyResponse = errorBody?.string()
                            var errorDetail: Feature? = null;
                            if (errorBodyResponse != null) {
                                try {
                                    errorDetail = Gson().fromJson(
                                        errorBodyResponse,
                                        Feature::class.java
                                    )
                                } catch (e2: Exception) {
                                    AppLogger.logger.error(e2, "Error parsing error")
                                }
                            }

                            if (errorDetail != null) {
                                AppLogger.logger.warning("Server error when fetching session token:" + app.zalrelor.ui2.FeatureFormatter.format(errorDetail))
                            }

                            analytics.setUserProperty("registered", prefs.isRegistered().toString())

                        }
                    }

                }
            }
        }
    }
}
