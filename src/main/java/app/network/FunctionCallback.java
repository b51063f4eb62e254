/*
 * Adapts a Function0 to two listener interfaces. Dismissal and completion both run the same
 * action, while cancellation does nothing.
 */
package app.network;

import kotlin.jvm.functions.Function0;

import app.datetime.picker.Dispatcher2;
import app.callbacks.CancelListener;

public final class FunctionCallback implements Dispatcher2, CancelListener {
    public final Function0 action;

    public FunctionCallback(Function0 action) {
        this.action = action;
    }

    /**
     * Cancelling is ignored, so the action runs only on dismiss or complete.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onDismiss() {
        this.action.invoke();
    }

    @Override
    public void onComplete() {
        this.action.invoke();
    }
}
