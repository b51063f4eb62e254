package app.brireza.settings

import androidx.lifecycle.viewModelScope
import app.network.BaseViewModel
import app.parking.SingleEventLiveData
import app.parking.callbacks.Action2
import app.parking2.DeviceApiUseCase
import app.parking2.DeviceAuthTicketsUseCase
import app.parking2.FeatureError2
import app.parking2.FeatureErrorState2
import app.parking2.PlateLookupSuccess
import app.parking2.PlateLookupUseCase
import app.parking2.SmsReminderSuccess
import app.parking3.IntFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemindersViewModel(
    val getSmsReminderOptionsUseCase: DeviceAuthTicketsUseCase,
    val getSmsReminderUseCase: DeviceApiUseCase,
    val setSmsReminderUseCase: PlateLookupUseCase
) : BaseViewModel() {

    val stateLazy = lazy(IntFactory(5))

    /**
     * state and postState read the same lazy instance, so observers of state receive every value
     * passed to postState.
     */
    @Suppress("UNCHECKED_CAST")
    val state = stateLazy.value as SingleEventLiveData<RemindersState>

    // Context passed to every launched job so failures are reported to this view model
    val exceptionHandler = RemindersExceptionHandler(this)

    @Suppress("UNCHECKED_CAST")
    private fun postState(state: RemindersState) {
        (stateLazy.value as SingleEventLiveData<RemindersState>).setValue(state)
    }

    /**
     * Only the three RemindersAction types are handled; any other action throws
     * NoWhenBranchMatchedException in the caller before any job starts.
     */
    fun dispatch(action: Action2) {
        when (action) {
            is RemindersAction.GetSmsReminderOptionsAction -> {
                viewModelScope.launch(exceptionHandler) {
                    val result = withContext(Dispatchers.IO) { getSmsReminderOptionsUseCase.execute() }
                    // A result of any other type throws inside the job and is passed to
                    // exceptionHandler.
                    when (result) {
                        is FeatureErrorState2 -> postState(SmsReminderOptionsFailed(result.feature))
                        is SmsReminderSuccess -> postState(SmsReminderOptionsLoaded(result.options))
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            is RemindersAction.GetSmsReminderAction -> {
                val value = action.value
                viewModelScope.launch(exceptionHandler) {
                    // This action posts no state, and the use case result is not used.
                    withContext(Dispatchers.IO) { getSmsReminderUseCase.execute(value) }
                }
            }
            is RemindersAction.SetSmsReminderOptionAction -> {
                // The use case reads the reminder from this field, so it has to be assigned before
                // execute runs.
                setSmsReminderUseCase.reminder = action.reminder
                viewModelScope.launch(exceptionHandler) {
                    val result = withContext(Dispatchers.IO) { setSmsReminderUseCase.execute() }
                    when (result) {
                        is FeatureError2 -> postState(SetSmsReminderFailed(result.feature))
                        is PlateLookupSuccess -> postState(SetSmsReminderSucceeded)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
