/*
 * Coroutine exception handler that turns a failure into a one-time error event on a
 * MotoristViewModel. It logs the Throwable through Timber as "API error" and converts it with
 * OptionalUtil.toFetchResult. It then wraps the result in ApiCallingError and sets it as the value
 * of the view model's SingleEventLiveData.
 */
package app.signup.handlers;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.parking.SingleEventLiveData;
import app.zalrelor.ui2.OptionalUtil;


import timber.log.Timber;

public final class ViewModelErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final MotoristViewModel source;

    public ViewModelErrorHandler(MotoristViewModel source) {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context that contains
        // this element use it for uncaught exceptions.
        super(CoroutineExceptionHandler.Key);
        this.source = source;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        Timber.e(exception, "API error");
        // The value from source.storeLazy is cast to SingleEventLiveData, so a value of any other
        // type throws ClassCastException here, and the error event is never delivered.
        ApiCallingError apiCallingError = new ApiCallingError(
                OptionalUtil.toFetchResult(exception));
        ((SingleEventLiveData) source.storeLazy.getValue()).setValue(apiCallingError);
    }
}
