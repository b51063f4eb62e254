/*
 * Runs a password change on the IO dispatcher and turns its result into events on eventHandler. A
 * Mutex taken with tryLock, together with the use case's isLoading flag, makes a second submission
 * produce InProgress instead of sending another request.
 */
package changepassword

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import app.network.BaseViewModel
import app.parking.SingleEventLiveData

class ChangePasswordViewModel(private val changePasswordUseCase: ChangePasswordUseCase) : BaseViewModel() {
    val eventHandler: SingleEventLiveData<ChangePasswordState> by lazy { SingleEventLiveData<ChangePasswordState>() }
    private val submitLock = Mutex()

    suspend fun submitPassword(oldPassword: String, newPassword: String) {
        val params = PasswordParams(oldPassword, newPassword)
        val useCaseResponse = withContext(Dispatchers.IO) {
            // a change that is already running is not started again
            if (!submitLock.tryLock()) {
                InProgress
            } else try {
                // The lock is held for the whole call below, so this flag only matters for a
                // change that was started on the use case some other way.
                if (changePasswordUseCase.isLoading) {
                    InProgress
                } else {
                    changePasswordUseCase.params = params
                    changePasswordUseCase.updatePassword(
                        params.oldPassword,
                        params.newPassword
                    )
                }
            } finally {
                submitLock.unlock()
            }
        }
        when (useCaseResponse) {
            is PasswordUpdated -> eventHandler.value = PasswordChanged
            is FeatureError -> eventHandler.value =
                ErrorState(useCaseResponse.error)
            is ApiError -> eventHandler.value = PasswordChangeFailed
            is InProgress -> return
        }
        // Reached for every result except InProgress, after the outcome event, so a rejected
        // duplicate submission leaves the progress state unchanged.
        eventHandler.value = ChangePasswordProgressEvent(false)
    }
}
