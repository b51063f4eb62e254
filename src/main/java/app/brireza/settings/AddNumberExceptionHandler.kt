package app.brireza.settings

import app.zalrelor.ui2.OptionalUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Context of AddNumberViewModel's jobs: a call that throws is reported to the screen as
 * ApiCallingError2 with the error it maps to.
 */
class AddNumberExceptionHandler(private val viewModel: AddNumberViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.state.setValue(ApiCallingError2(OptionalUtil.toFetchResult(exception)))
    }
}
