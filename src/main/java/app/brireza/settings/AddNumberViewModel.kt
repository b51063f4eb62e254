/*
 * Turns add-number screen actions into use case calls and posts each outcome as an AddNumberState.
 * dispatch launches one coroutine per action in viewModelScope with exceptionHandler, runs the use
 * case on Dispatchers.IO and maps its result type to a failure or success state through postState.
 * Motorist lookup and creation first write their input into a field of a shared use case, so each
 * write and its execute run together under their own mutex.
 */
package app.brireza.settings

import androidx.lifecycle.viewModelScope
import app.network.BaseViewModel
import app.parking.SingleEventLiveData
import app.parking.callbacks.Action2
import app.parking2.CreateMotoristSuccess
import app.parking2.CreateMotoristUseCase
import app.parking2.DeviceAuthTicketsUseCase
import app.parking2.FeatureError3
import app.parking2.FeatureError6
import app.parking2.FeatureErrorState2
import app.parking2.ParkingStatusUseCase
import app.parking2.SmsReminderSuccess
import app.parking2.StatusSuccess
import app.parking3.IntFactory
import com.belrimex.brireza.models.CreateMotoristModel
import com.belrimex.brireza.models.SmsReminderOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AddNumberViewModel(
    val getMotoristUseCase: ParkingStatusUseCase,
    val getSmsReminderOptionsUseCase: DeviceAuthTicketsUseCase,
    val addMotoristUse: CreateMotoristUseCase
) : BaseViewModel() {

    val stateLazy = lazy(IntFactory(4))

    /**
     * Reading stateLazy.value initialises the lazy at construction; state and postState share that
     * one object, so observers of state see every posted value.
     */
    @Suppress("UNCHECKED_CAST")
    val state = stateLazy.value as SingleEventLiveData<AddNumberState>

    // Context passed to every launched job so failures are reported to this view model
    val exceptionHandler = AddNumberExceptionHandler(this)

    /**
     * Held across the phoneNumber write and execute, so a second lookup cannot replace the number
     * before the first call reads it; addMotoristLock does the same for the model.
     */
    private val getMotoristLock = Mutex()
    private val addMotoristLock = Mutex()

    @Suppress("UNCHECKED_CAST")
    private fun postState(state: AddNumberState) {
        (stateLazy.value as SingleEventLiveData<AddNumberState>).setValue(state)
    }

    /**
     * Unknown actions throw NoWhenBranchMatchedException on the calling thread, outside any
     * coroutine, so exceptionHandler never sees them.
     */
    fun dispatch(action: Action2) {
        when (action) {
            is GetMotoristAction -> {
                val phoneNumber = action.phoneNumber
                viewModelScope.launch(exceptionHandler) {
                    val result = getMotoristLock.withLock {
                        getMotoristUseCase.phoneNumber = phoneNumber
                        // The lock is released only after the IO call returns; the state is then
                        // posted back on viewModelScope's main dispatcher.
                        withContext(Dispatchers.IO) { getMotoristUseCase.execute() }
                    }
                    // Other result types throw inside the job and reach exceptionHandler; each
                    // failed field is null when feature is null.
                    when (result) {
                        is FeatureError3 -> postState(
                            GetMotoristFailed(
                                result.feature?.message,
                                result.feature?.screenMessage,
                                result.feature?.statusCode
                            )
                        )
                        is StatusSuccess -> postState(GetMotoristSucceeded)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            is GetSmsReminderOptionsAction -> {
                viewModelScope.launch(exceptionHandler) {
                    val result = withContext(Dispatchers.IO) { getSmsReminderOptionsUseCase.execute() }
                    // Unlocked, as this use case takes no input field; a non-null list is copied
                    // into a new ArrayList, and a null one gives null options.
                    when (result) {
                        is FeatureErrorState2 -> postState(GetSmsReminderOptionsFailed(result.feature))
                        is SmsReminderSuccess -> postState(GetSmsReminderOptionsLoaded(result.smsReminderOptions?.let { ArrayList<SmsReminderOption?>(it) }))
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            is AddMotoristAction -> {
                val number = action.number
                val smsReminderOptionId = action.smsReminderOptionId
                val name = action.name
                viewModelScope.launch(exceptionHandler) {
                    val model = CreateMotoristModel(name, number, smsReminderOptionId)
                    val result = addMotoristLock.withLock {
                        addMotoristUse.model = model
                        withContext(Dispatchers.IO) { addMotoristUse.execute() }
                    }
                    when (result) {
                        is FeatureError6 -> postState(AddMotoristFailed(result.feature))
                        is CreateMotoristSuccess -> postState(AddMotoristSucceeded)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
