/*
 * Draw listener that increments the onDrawCount field of the AppStartTrace it was built with each
 * time the view tree reports a draw pass.
 */
package app.perf;

import android.view.ViewTreeObserver;

import com.google.firebase.perf.metrics.AppStartTrace;

public final class AppStartDrawListener implements ViewTreeObserver.OnDrawListener {
    public final AppStartTrace trace;

    public AppStartDrawListener(AppStartTrace trace) {
        this.trace = trace;
    }

    @Override
    public final void onDraw() {
        // Counts the draw passes seen on the trace.
        trace.onDrawCount++;
    }
}
