package app.callbacks;

/**
 * Told when a dialog is cancelled or dismissed.
 */
public interface CancelListener {
    void onCancel();

    void onDismiss();
}
