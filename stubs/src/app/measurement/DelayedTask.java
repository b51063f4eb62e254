// Stand-in for Firebase Analytics' measurement internals (an obfuscated class of
// play-services-measurement-impl): a task the measurement service runs once after a delay on the
// main thread; scheduling it again replaces the run that is still pending.
package app.measurement;

import android.os.Handler;
import android.os.Looper;

public final class DelayedTask {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;

    public DelayedTask(Runnable task) {
        this.task = task;
    }

    /** Runs the task once after delayMillis; a run that is still pending is dropped. */
    public void schedule(long delayMillis) {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayMillis);
    }
}
