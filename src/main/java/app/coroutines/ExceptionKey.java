package app.coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * The context key that coroutine exception handlers are registered under, so the coroutine
 * machinery finds a handler in a context.
 */
public final class ExceptionKey {

    public static final CoroutineContext.Key<CoroutineExceptionHandler> KEY = CoroutineExceptionHandler.Key;

    private ExceptionKey() {
    }
}
