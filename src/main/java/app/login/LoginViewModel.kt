/*
 * Turns login, reset-password and refresh actions into background work and reports progress and
 * outcomes through one LiveData of untyped states. dispatch posts AddTagFailure(true), hands input
 * to a use case through its params field, and runs the call on Dispatchers.IO. Back on the main
 * thread, it posts AddTagFailure(false) plus an outcome object. A successful login is a two-step
 * chain: the access token from LoginUseCase is exchanged through SessionTokenCreator for a
 * session, which is then persisted and reported to Firebase Analytics. The refresh action posts
 * nothing and only runs repository work in order.
 */
package app.login

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.RefreshTicketsAction
import app.di.TicketRepository
import app.di.VehicleCleanupLambda
import app.di.VehicleRepository
import app.network.BaseViewModel
import app.parking.UserPrefs
import app.parking.callbacks.Action2
import app.parking2.AccessTokenParams
import app.parking2.AccessTokenSuccessState
import app.parking2.ApiErrorFailure
import app.parking2.ApiErrorNotice
import app.parking2.CancelledState
import app.parking2.EmailParams
import app.parking2.FeatureErrorNotice
import app.parking2.LoginFeatureErrorState
import app.parking2.LoginParams
import app.parking2.LoginUseCase
import app.parking2.ParkingSessionLambda
import app.parking2.SessionTokenCreator
import app.parking2.ResetPasswordUseCase
import app.parking2.SessionErrorState
import app.parking2.SessionSuccessState
import app.parking2.TagApiErrorState
import app.parking2.TagRefreshLambda
import app.session.SaveUserSessionTokenLambda
import com.google.firebase.analytics.FirebaseAnalytics
import com.belrimex.brireza.models.CredentialType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel(
    val ticketStore: TicketRepository,
    private val vehiclesStore: VehicleRepository,
    private val loginUseCase: LoginUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val sessionTokenUseCase: SessionTokenCreator,
    private val firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel() {
    /**
     * Starts at AddTagFailure(false) and holds only the latest value, so an observer attaching
     * later sees the last state set, not the sequence.
     */
    val stateLiveData: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>(AddTagFailure(false)) }
    /**
     * LoginAction and ResetPasswordAction call setValue before launching, so dispatch must run on
     * the main thread. Action types not matched below are ignored.
     */
    fun dispatch(action: Action2) {
        when (action) {
            is LoginAction -> {
                // Posted synchronously, before the coroutine starts, so the pending state is
                // visible at once.
                stateLiveData.setValue(AddTagFailure(true))
                viewModelScope.launch {
                    val email = action.email
                    val password = action.password
                    val rememberCredentials = action.rememberMe
                    // LoginUseCase takes its input through this mutable field, so it has to be
                    // assigned before login() runs.
                    loginUseCase.params = LoginParams(email, password)

                    // Only the call runs on IO. The result is handled back on viewModelScope's
                    // main dispatcher, which keeps the setValue calls below on the main thread. A
                    // result of any other type posts nothing and leaves AddTagFailure(true) held.
                    when (val result = withContext(Dispatchers.IO) { loginUseCase.login() }) {
                        is AccessTokenSuccessState -> {
                            val token = result.accessToken
                            // A success without a token posts only AddTagFailure(false), with no
                            // error event.
                            if (token != null) {
                                // exchange the access token for a user session
                                viewModelScope.launch {
                                    // This runs in a second coroutine; the outer one finishes
                                    // without waiting for it.
                                    sessionTokenUseCase.params = AccessTokenParams(token)
                                    // ParkingSessionLambda is passed as withContext's block, and
                                    // with() makes its result the receiver. So userSessionToken,
                                    // sessionResponse, exception and error below are read from
                                    // that result.
                                    with(
                                        withContext(
                                            Dispatchers.IO,
                                            ParkingSessionLambda(sessionTokenUseCase)
                                        )
                                    ) {
                                        if (this is SessionSuccessState) {
                                            // Credentials are stored only when rememberMe was set.
                                            // Each preference write is skipped if
                                            // UserPrefs.getPreferences() returns null.
                                            if (rememberCredentials) {
                                                UserPrefs.getPreferences()?.let {
                                                    val editor = it.edit()
                                                    editor.putString("username", email)
                                                    editor.apply()
                                                }
                                                UserPrefs.getPreferences()?.let {
                                                    val editor = it.edit()
                                                    editor.putString("usernameType", CredentialType.EMAIL.name)
                                                    editor.apply()
                                                }
                                                UserPrefs.setPassword(password)
                                            }
                                            // The session token is saved on IO and awaited before
                                            // any success state is posted, so observers reacting
                                            // to ConnectivityOwner run after it is stored.
                                            withContext(
                                                Dispatchers.IO,
                                                SaveUserSessionTokenLambda(userSessionToken)
                                            )
                                            // If the response has no userId, UserPrefs.setUserId
                                            // is not called.
                                            sessionResponse?.userId?.let {
                                                UserPrefs.setUserId(
                                                    it
                                                )
                                            }
                                            // AddTagFailure(false) goes out before
                                            // ConnectivityOwner, so ConnectivityOwner is the value
                                            // left held after success.
                                            stateLiveData.setValue(AddTagFailure(false))
                                            stateLiveData.setValue(ConnectivityOwner)
                                            val bundle = Bundle()
                                            bundle.putString(
                                                "user_type",
                                                "account_holder"
                                            )
                                            firebaseAnalytics.logEvent("login",bundle)
                                            // Reads the id back from UserPrefs rather than from
                                            // the response, so it is whatever UserPrefs returns at
                                            // this point.
                                            firebaseAnalytics.setUserId(UserPrefs.getUserId().toString())
                                            firebaseAnalytics.setUserProperty(
                                                "user_type",
                                                "account_holder"
                                            )
                                            firebaseAnalytics.setUserProperty(
                                                "remember_credentials",
                                                java.lang.String.valueOf(rememberCredentials)
                                            )
                                            firebaseAnalytics.setUserProperty(
                                                "registered",
                                                "true"
                                            )

                                        } else if (this is ApiErrorFailure) {
                                            // Session failures post AddTagFailure(false) first and
                                            // the error event second, so the event is the value
                                            // left held.
                                            stateLiveData.setValue(AddTagFailure(false))
                                            stateLiveData.setValue(
                                                ApiErrorEvent(exception)
                                            )
                                        } else if (this is SessionErrorState) {
                                            stateLiveData.setValue(AddTagFailure(false))
                                            stateLiveData.setValue(FeatureErrorEvent(error))
                                        }
                                    }

                                }
                            } else {
                                stateLiveData.setValue(AddTagFailure(false))
                            }

                        }
                        is TagApiErrorState -> {
                            // These login-failure branches post the event first, so
                            // AddTagFailure(false) is left held afterwards and only observers
                            // active at that moment receive the error.
                            stateLiveData.setValue(ApiErrorEvent(result.exception))
                            stateLiveData.setValue(AddTagFailure(false))
                        }
                        is LoginFeatureErrorState -> {
                            stateLiveData.setValue(FeatureErrorEvent(result.error))
                            stateLiveData.setValue(AddTagFailure(false))
                        }
                    }
                }
            }

            is RefreshDataAction -> viewModelScope.launch {
                // Vehicle cleanup completes before the ticket refresh starts, because both run in
                // sequence in one coroutine.
                withContext(Dispatchers.IO, VehicleCleanupLambda(vehiclesStore))
                // RefreshTicketsAction is built and invoked at once inside the IO block.
                withContext(Dispatchers.IO) { RefreshTicketsAction(ticketStore)() }
            }

            is ResetPasswordAction -> {
                // Follows the same pending-then-outcome pattern as login, but with a single
                // use-case call.
                stateLiveData.setValue(AddTagFailure(true))
                viewModelScope.launch {
                    val email = action.email
                    // Input again goes through the use case's params field before TagRefreshLambda
                    // runs it on IO.
                    resetPasswordUseCase.params = EmailParams(email)
                    when (val result =
                        withContext(Dispatchers.IO, TagRefreshLambda(resetPasswordUseCase))) {
                        is CancelledState -> {
                            stateLiveData.setValue(AddTagFailure(false))
                            // CancelledState is the only result that posts ScanningState. It comes
                            // after AddTagFailure(false), so it is the value left held.
                            stateLiveData.setValue(ScanningState)
                        }
                        is ApiErrorNotice -> {
                            stateLiveData.setValue(ApiErrorEvent(result.exception))
                            stateLiveData.setValue(AddTagFailure(false))
                        }
                        is FeatureErrorNotice -> {
                            stateLiveData.setValue(FeatureErrorEvent(result.feature))
                            stateLiveData.setValue(AddTagFailure(false))
                        }
                    }
                }
            }
        }
    }
}
