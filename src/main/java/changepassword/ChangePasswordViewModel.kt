package changepassword

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.BaseViewModel
import app.parking.SingleEventLiveData

class ChangePasswordViewModel(private val changePasswordUseCase: ChangePasswordUseCase) : BaseViewModel() {
    val eventHandler: SingleEventLiveData<ChangePasswordState> by lazy { SingleEventLiveData<ChangePasswordState>() }

    suspend fun submitPassword(oldPassword: String, newPassword: String) {
        val params = PasswordParams(oldPassword, newPassword)
        changePasswordUseCase.params = params
        val useCaseResponse = withContext(Dispatchers.IO) {
            // a change that is already running is not started again
            if (changePasswordUseCase.isLoading) {
                InProgress
            } else {
                changePasswordUseCase.updatePassword(
                    (changePasswordUseCase.params as PasswordParams).oldPassword,
                    (changePasswordUseCase.params as PasswordParams).newPassword
                )
            }
        }
        when (useCaseResponse) {
            is PasswordUpdated -> eventHandler.value = PasswordChanged
            is FeatureError -> eventHandler.value =
                ErrorState(useCaseResponse.error)
            is ApiError -> eventHandler.value = PasswordChangeFailed
            is InProgress -> return
        }
        eventHandler.value = ChangePasswordProgressEvent(false)
    }
}
