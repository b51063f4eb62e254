/*
 * The activity sends actions through dispatch, and each action runs as a coroutine in
 * viewModelScope. Every run posts AccountLoading(true), calls a use case, maps the result onto one
 * of two lazily created single-event streams, and then posts AccountLoading(false). Deletion is
 * also gated by a preference flag, and once it succeeds it wipes the local vehicle, ticket and
 * user preference data.
 */
package app.profile.accountdetails

import androidx.lifecycle.viewModelScope
import app.di.TicketRepository
import app.di.VehicleRepository
import app.network.BaseViewModel
import app.parking.FeatureManager
import app.parking.SingleEventLiveData
import app.parking.UserPrefs
import app.parking.callbacks.Action2
import app.parking2.ApiFailureStatus
import app.parking2.DeleteAccountError
import app.parking2.DeleteAccountUseCase
import app.parking2.DoneState
import app.parking2.EmptyState
import app.parking2.UpdateUserFailure
import app.parking2.UpdateUserSuccess
import app.parking2.UserNameParams
import app.parking2.UserUpdater
import app.parking3.IntFactory
import account.AccountDeleted
import account.AccountLoading
import account.DeletionBlockedByBalance
import account.DeletionBlockedByParking
import account.DeletionFailed
import account.DeletionNetworkError
import kotlinx.coroutines.launch
import logging.AppLogger

class AccountDetailsViewModel(
    val featureManager: FeatureManager,
    val deleteAccountUseCase: DeleteAccountUseCase,
    val updateUserUseCase: UserUpdater,
    val ticketStore: TicketRepository,
    val vehiclesStore: VehicleRepository,
) : BaseViewModel() {
    /**
     * Both streams are created on first access through IntFactory with kinds 6 and 7. The
     * unchecked casts in the getters below depend on it returning SingleEventLiveData.
     */
    val eventsLazy = lazy(IntFactory(6))
    val loadingLazy = lazy(IntFactory(7))

    @Suppress("UNCHECKED_CAST")
    val loading: SingleEventLiveData<Any>
        get() = loadingLazy.value as SingleEventLiveData<Any>

    @Suppress("UNCHECKED_CAST")
    val events: SingleEventLiveData<AccountDetailsState>
        get() = eventsLazy.value as SingleEventLiveData<AccountDetailsState>

    fun dispatch(action: Action2) {
        when (action) {
            DeleteAccountAction -> {
                // A missing flag counts as false, so deletion stays off until the preference is
                // set. In that case the action is only logged, and the screen gets no loading or
                // event update.
                if (!featureManager.preferences().getBoolean("featureDeleteAccount", false)) {
                    AppLogger.log("Delete account feature not enabled")
                } else {
                    viewModelScope.launch {
                        loading.value = AccountLoading(true)
                        when (val result = deleteAccountUseCase.execute()) {
                            is EmptyState -> viewModelScope.launch {
                                // Drop everything stored locally for the deleted account
                                vehiclesStore.clear()
                                ticketStore.clear()
                                // If getPreferences returns null, the clear is skipped. apply
                                // writes the emptied preferences asynchronously.
                                UserPrefs.getPreferences()?.let { preferences ->
                                    val editor = preferences.edit()
                                    editor.clear()
                                    editor.apply()
                                }
                                // AccountDeleted is posted on the loading stream rather than
                                // events, so observers of loading must handle it as well as
                                // AccountLoading.
                                loading.value = AccountDeleted
                            }
                            DeleteAccountError.Refused -> events.value = DeletionFailed
                            DeleteAccountError.Blocked -> events.value = DeletionBlockedByBalance
                            DeleteAccountError.NotAllowed -> events.value = DeletionBlockedByParking
                            is ApiFailureStatus -> events.value = DeletionNetworkError(result.exception)
                        }
                        // Each branch above only posts a value, so this reset runs after errors as
                        // well as after success.
                        loading.value = AccountLoading(false)
                    }
                }
            }
            is UpdateUserAction -> viewModelScope.launch {
                loading.value = AccountLoading(true)
                // The use case reads its input from params, so params must be set before execute.
                // For example, UpdateUserAction(7, first, last) becomes UserNameParams(7, first,
                // last).
                updateUserUseCase.params = UserNameParams(action.userId, action.firstName, action.lastName)
                when (val result = updateUserUseCase.execute()) {
                    UpdateUserSuccess -> events.value = UserUpdated
                    is UpdateUserFailure -> events.value = UpdateUserErrorState(result.featureError)
                }
                loading.value = AccountLoading(false)
            }
        }
    }
}
