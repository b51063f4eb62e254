/*
 * Coroutine exception handler that logs each failure as "API error" and passes it on to a
 * BaseFragment. OptionalUtil.toFetchResult maps the Throwable to a FetchSystemDataContinuation,
 * which the fragment receives through handleState.
 */
package app.network;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.zalrelor.ui2.OptionalUtil;

import app.vehicle.sync.FetchSystemDataContinuation;

import app.coroutines.ExceptionKey;

import app.logging.AppLogger;

public final class SessionErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final BaseFragment target;

    public SessionErrorHandler(BaseFragment target) {
        // The element key is ExceptionKey.KEY, which is how the coroutine context finds this
        // handler.
        super(ExceptionKey.KEY);
        this.target = target;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        AppLogger.instance.error(exception, "API error");
        // The fragment receives the converted fetch result, not the Throwable.
        FetchSystemDataContinuation result = OptionalUtil.toFetchResult(exception);
        target.handleState(result);
    }
}
