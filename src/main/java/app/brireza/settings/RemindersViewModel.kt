/*
 * Turns reminder screen actions into use case calls and posts each result as a RemindersState.
 * dispatch launches one coroutine per action in viewModelScope with exceptionHandler, runs the use
 * case on Dispatchers.IO, and maps the returned type to a failure or success state; loading the
 * current reminder is handed to loadSmsReminderCoroutine.
 */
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
     * Reading stateLazy.value here initialises it at construction; postState writes to the same
     * object that observers of state watch.
     */
    @Suppress("UNCHECKED_CAST")
    val state = stateLazy.value as SingleEventLiveData<RemindersState>

    // Context passed to every launched job so failures are reported to this view model
    val exceptionHandler = RemindersExceptionHandler(this)

    @Suppress("UNCHECKED_CAST")
    fun postState(state: RemindersState) {
        (stateLazy.value as SingleEventLiveData<RemindersState>).setValue(state)
    }

    /**
     * Unmatched action types throw on the caller's thread, before any coroutine exists, so
     * exceptionHandler does not handle them.
     */
    fun dispatch(action: Action2) {
        when (action) {
            is GetSmsReminderOptionsAction -> {
                viewModelScope.launch(exceptionHandler) {
                    val result = withContext(Dispatchers.IO) { getSmsReminderOptionsUseCase.execute() }
                    // Options are posted as returned, without copying; other result types throw
                    // inside the job and reach exceptionHandler.
                    when (result) {
                        is FeatureErrorState2 -> postState(GetSmsReminderOptionFailure(result.feature))
                        is SmsReminderSuccess -> postState(GetSmsReminderOptionsResult(result.smsReminderOptions))
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            is GetSmsReminderAction -> {
                val value = action.options
                viewModelScope.launch(exceptionHandler) {
                    // Posts the stored reminder together with the options it was asked for.
                    loadSmsReminderCoroutine(this@RemindersViewModel, value)
                }
            }
            is SetSmsReminderOptionAction -> {
                // The reminder is written to the use case on the calling thread, before the job
                // starts, so execute reads it from that shared field.
                setSmsReminderUseCase.reminder = action.selectedSmsOption
                viewModelScope.launch(exceptionHandler) {
                    val result = withContext(Dispatchers.IO) { setSmsReminderUseCase.execute() }
                    when (result) {
                        is FeatureError2 -> postState(SetSmsReminderFailure(result.feature))
                        is PlateLookupSuccess -> postState(SetSmsReminderSucceeded)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
