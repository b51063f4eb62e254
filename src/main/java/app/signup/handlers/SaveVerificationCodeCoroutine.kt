/*
 * Looks up a motorist by phone number and posts the outcome to owner.store.
 */
package app.signup.handlers

import kotlinx.coroutines.Dispatchers
import app.parking2.FeatureError3
import app.parking2.StatusSuccess
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun saveVerificationCode(owner:MotoristViewModel,phoneNumber: String) = coroutineScope {
    // params must be set before invoke, which runs on Dispatchers.IO.
    owner.getMotoristUseCase.params = phoneNumber
    val result = withContext(Dispatchers.IO) {
        owner.getMotoristUseCase.invoke()
    }
    // Results other than StatusSuccess and FeatureError3 post nothing.
    when (result) {
        is StatusSuccess -> {
            owner.store.postValue(NavigateEffect.Done)
        }
        is FeatureError3 -> {
            owner.store.postValue(GetFeature(result.feature))
        }
    }
}
