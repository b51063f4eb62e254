package app.signup.handlers

import app.network.BaseViewModel
import app.parking.SingleEventLiveData
import app.parking2.ParkingStatusUseCase

class MotoristViewModel(
    private val getMotoristUseCase: ParkingStatusUseCase
) : BaseViewModel() {

    /**
     * Read by store during construction, so this is created as soon as the view model is.
     */
    private val _store by lazy {
        SingleEventLiveData()
    }

    val store: SingleEventLiveData = _store

    private val handleError = ViewModelErrorHandler(this)
}
