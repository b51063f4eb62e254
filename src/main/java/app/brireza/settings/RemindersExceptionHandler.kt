package app.brireza.settings

import app.zalrelor.ui2.OptionalUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Context of RemindersViewModel's jobs: a call that throws is reported to the screen as
 * ApiCallingError with the error it maps to.
 */
class RemindersExceptionHandler(private val viewModel: RemindersViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.state.setValue(ApiCallingError(OptionalUtil.toFetchResult(exception)))
    }
}
