package app.signup.handlers

import kotlinx.coroutines.Dispatchers
import app.parking2.FeatureError3
import app.parking2.StatusSuccess
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun saveVerificationCode(owner:MotoristViewModel,phoneNumber: String) = coroutineScope {
    // The number must be set before invoke, because invoke takes no arguments.
    owner.useCase.phoneNumber = phoneNumber
    val result = withContext(Dispatchers.IO) {
        owner.useCase.invoke()
    }
    // A result of any other type posts nothing.
    when (result) {
        is StatusSuccess -> {
            owner.liveDataHolder.value.postValue(ApiSuccess)
        }
        is FeatureError3 -> {
            owner.liveDataHolder.value.postValue(GetFeature(result.feature))
        }
    }
}
