/*
 * Prepares the subscription order screen. Plans are fetched only when none are held yet, and
 * availability only when requested and the user is registered. Both loads are started with async
 * inside one coroutineScope, so they run together, and a thrown error in either cancels the other.
 * Their results are copied into the view model's flows. This code re-enables the order button only
 * on the two failure results.
 */
package app.norsavex.viewmodel

import app.parking.UserPrefs
import app.parking2.ApiFailureState
import app.parking2.FeatureFailure3
import app.parking2.NoNorsavexData
import app.parking2.NorsavexSuccess
import app.plans.ShowNoneAction
import app.plans.NorsavexInfoError
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

class OrderSubscriptionFlow(
    private val viewModel: NorsavexViewModel,
    private val checkAvailability: Boolean,
) {
    suspend operator fun invoke() {
        coroutineScope {
            viewModel.buttonEnabled.update { false }
            viewModel.loading.update { true }
            val plansDeferred = if (viewModel.plans.value.isEmpty()) async {
                viewModel.loadNorsavexData()
            } else null
            val availabilityDeferred = if (checkAvailability && UserPrefs.isRegistered()) async {
                viewModel.loadAvailability()
            } else null
            // Availability is awaited first, but the plan load has already been started and runs
            // alongside it.
            val availabilityResult = availabilityDeferred?.await()
            when (val result = plansDeferred?.await()) {
                is NorsavexSuccess -> {
                    // Only the plan with id 1 is offered
                    val plans = result.norsavexData.plans.find { it.id == 1 }
                    // If no plan has id 1, plans becomes empty, so the next call loads the data
                    // again.
                    viewModel.plans.update { plans?.let { listOf(it) } ?: emptyList() }
                    viewModel.benefits.update { result.norsavexData.benefits }
                    viewModel.vehicleTypes.update { result.norsavexData.vehicleTypes }
                }
                is FeatureFailure3 -> {
                    viewModel.buttonEnabled.update { true }
                    viewModel.norsavexError.value = NorsavexInfoError(result.feature?.screenMessage)
                }
                is ApiFailureState -> {
                    viewModel.buttonEnabled.update { true }
                    viewModel.norsavexError.value = ShowNoneAction
                }
                is NoNorsavexData, null -> Unit
            }
            // Skipped when availability was not requested; otherwise it is applied after the plan
            // outcome.
            availabilityResult?.let { viewModel.applyResult(it) }
            viewModel.loading.update { false }
        }
    }
}
