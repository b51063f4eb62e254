/*
 * Coroutine exception handler that logs the failure as "API error" and then reports it to a
 * BaseActivity. OptionalUtil.toFetchResult turns the Throwable into a FetchSystemDataContinuation,
 * and the activity receives that result through handleError.
 */
package app.network;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.zalrelor.ui2.OptionalUtil;

import app.vehicle.sync.FetchSystemDataContinuation;

import app.coroutines.ExceptionKey;

import app.logging.AppLogger;

public final class ApiErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final BaseActivity reporter;

    public ApiErrorHandler(BaseActivity reporter) {
        // The context element is registered under ExceptionKey.KEY, which is how a coroutine
        // context looks up this handler.
        super(ExceptionKey.KEY);
        this.reporter = reporter;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        AppLogger.instance.error(exception, "API error");
        // The activity receives the converted result, never the raw Throwable.
        FetchSystemDataContinuation result = OptionalUtil.toFetchResult(exception);
        reporter.handleError(result);
    }
}
