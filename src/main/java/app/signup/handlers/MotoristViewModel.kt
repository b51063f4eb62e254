/*
 * View model holding a parking status use case, a lazily created single-event live data of
 * effects, and an error handler bound to this instance.
 */
package app.signup.handlers

import app.network.BaseViewModel
import app.parking.SingleEventLiveData
import app.parking2.ParkingStatusUseCase

class MotoristViewModel(
    val getMotoristUseCase: ParkingStatusUseCase
) : BaseViewModel() {

    @JvmField
    val storeLazy = lazy {
        SingleEventLiveData<BaseEffect>()
    }

    val store: SingleEventLiveData<BaseEffect> by storeLazy

    val handleError = ViewModelErrorHandler(this)
}
