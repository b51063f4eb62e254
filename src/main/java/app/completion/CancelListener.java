package app.completion;

import com.google.android.gms.tasks.OnCanceledListener;

/**
 * Told when the task it listens to was cancelled; WrappedTarget passes the cancellation on to its
 * TaskCompletionSource. The same role as the Tasks API's OnCanceledListener.
 */
public interface CancelListener extends OnCanceledListener {
}
