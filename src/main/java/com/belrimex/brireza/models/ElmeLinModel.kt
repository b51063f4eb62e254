/*
 * A ViewModel that publishes payment-means state through LiveData and keeps the payment means from
 * the latest success. It also sends the top-up amount and threshold to the server.
 * userAuthParkingApi must be assigned before updateElmeLinAmountAndThreshold is called, and that
 * update runs on the IO dispatcher.
 */
package com.belrimex.brireza.models

import app.parking.UserPrefs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.network3.BrireZaApi2

class ElmeLinModel : ViewModel() {

    private val _paymentMeansStateLiveData = MutableLiveData<PaymentMeansState>()
    val paymentMeansStateLiveData: LiveData<PaymentMeansState>
        get() = _paymentMeansStateLiveData

    fun setPaymentMeansState(state: PaymentMeansState?) {
        // Setting value must happen on the main thread. A null state is published as it is, and
        // paymentMeans keeps its earlier value for any state other than Success.
        _paymentMeansStateLiveData.value = state
        if (state is PaymentMeansState.Success) {
            paymentMeans = state.paymentMeans
        }
    }

    var paymentMeans: PaymentMeans? = null

    lateinit var userAuthParkingApi: BrireZaApi2

    /**
     * -1 means no value has been chosen yet. The update's default arguments read these fields at
     * call time.
     */
    var topUpAmount: Int = -1
    var topUpThreshold: Int = -1

    suspend fun updateElmeLinAmountAndThreshold(
        topUpAmountVal: Int = topUpAmount,
        thresholdAmountVal: Int = topUpThreshold,
    ) = withContext(Dispatchers.IO) {
        // Sends the user id from UserPrefs along with both values, and the function returns
        // whatever this call returns.
        userAuthParkingApi.updateAccountTopUp(
            UserPrefs.getUserId(),
            UpdateTopUpAndThresholdModel(topUpAmountVal, thresholdAmountVal)
        )
    }
}
