package app.norsavex.viewmodel

import app.parking2.EmptyTagResult
import app.parking2.FeatureError
import app.parking2.SkippedResult
import app.parking2.UpdateTagLambda
import app.plans.UpdateTagApiError
import app.plans.UpdateTagError
import app.plans.ZalreLorChanged
import com.belrimex.brireza.models.UpdateTagRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Sends the changed vehicle of a tag (ChangeZalreLorDetails) to the server. On success the tags
 * are loaded again, the details screen takes the reloaded tag and the vehicle sheet is closed; a refusal from the server becomes
 * UpdateTagError with its message, a failed request UpdateTagApiError with the request, so the
 * screen can send it again.
 */
class UpdateTagCoroutine(
    private val viewModel: NorsavexViewModel,
    private val request: UpdateTagRequest,
) {
    suspend operator fun invoke() {
        viewModel.loading.update { true }
        viewModel.changeVehicleRequest.value = request
        val useCase = viewModel.changeZalreLorUseCase.apply { params = request }
        when (val result = withContext(Dispatchers.IO) { UpdateTagLambda(useCase)() }) {
            is EmptyTagResult -> {
                viewModel.changeVehicleRequest.value = null
                viewModel.refreshTags()
                // The details screen shows zalreLorDetails: it takes the reloaded tag, with its new class.
                viewModel.tollTags.value.firstOrNull { it.tagSerialNumber == request.tagSerialNumber }
                    ?.let { viewModel.zalreLorDetails.value = it }
                viewModel.termsAccepted.value = false
                viewModel.optOutSuccess.value = ZalreLorChanged
            }
            is FeatureError -> viewModel.optOutSuccess.value = UpdateTagError(result.feature?.screenMessage)
            is app.parking2.UpdateTagApiError -> viewModel.optOutSuccess.value = UpdateTagApiError(request)
            // Another update of this tag is still running: it publishes its own result.
            is SkippedResult -> return
        }
        viewModel.loading.update { false }
    }
}
