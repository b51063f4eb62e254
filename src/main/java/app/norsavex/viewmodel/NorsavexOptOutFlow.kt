/*
 * Deletes the user's tag to opt out. The loading and in-progress flags stay raised while the
 * delete runs on the IO dispatcher. Success stores a preference and publishes optOutSuccess, and
 * each failure kind is mapped onto norsavexError.
 */
package app.norsavex.viewmodel

import app.parking.UserPrefs
import app.parking2.DeleteSuccess
import app.parking2.DeleteCancelled
import app.parking2.FeatureFailure4
import app.parking2.ApiErrorResult6
import app.parking2.TagParams
import app.plans.ShowNoneAction
import app.plans.NorsavexInfoError
import app.plans.NorsavexOptOutSuccess
import app.zalrelor.ui2.putBooleanPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class NorsavexOptOutFlow(
    private val viewModel: NorsavexViewModel,
) {
    suspend operator fun invoke() {
        viewModel.optOutInProgress.update { true }
        viewModel.loading.update { true }
        // With no tag details loaded, the serial is an empty string and the delete still goes
        // ahead with it.
        val tagSerial = viewModel.zalreLorDetails.value?.tagSerialNumber.orEmpty()
        // The shared action object is changed in place, so these params stay set on it after this
        // call.
        val action = viewModel.deleteTagAction.apply { params = TagParams(tagSerial) }
        when (val result = withContext(Dispatchers.IO) { action.deleteZalreLor() }) {
            is DeleteSuccess -> {
                // Flag that the opt-out alert should be displayed
                UserPrefs.getPreferences()?.putBooleanPref("displayNorsavexOptOutAlert", true)
                viewModel.optOutSuccess.value = NorsavexOptOutSuccess
            }
            is FeatureFailure4 -> viewModel.norsavexError.value = NorsavexInfoError(result.error?.screenMessage)
            is ApiErrorResult6 -> viewModel.norsavexError.value = ShowNoneAction
            is DeleteCancelled -> return // progress flags are left unchanged
        }
        // Reached after success and both failure kinds. A cancelled delete returns earlier,
        // leaving loading and optOutInProgress true.
        viewModel.loading.update { false }
        viewModel.optOutInProgress.update { false }
    }
}
