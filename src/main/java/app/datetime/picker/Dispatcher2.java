package app.datetime.picker;

/**
 * Listener of the error dialog (ErrorDialogFragment): its confirm button calls onComplete and its
 * cancel button calls onCancel; both buttons then dismiss the dialog. Cancelling does nothing
 * unless the listener says otherwise.
 */
public interface Dispatcher2 {
    void onComplete();

    default void onCancel() {
    }
}
