package app.brireza.settings

import com.belrimex.brireza.ui.profile.EditCardActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Task EditCardActivity starts when it opens: loads the account's payment means and fills the
 * card form (see loadPaymentMeans). The continuation argument is the one the compiled task
 * carried; a new task starts without one.
 */
class FetchPaymentMeansUseCase(
    private val activity: EditCardActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.loadPaymentMeans()
    }
}
