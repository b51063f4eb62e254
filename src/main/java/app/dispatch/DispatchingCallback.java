package app.dispatch;

import app.bridge.ToolbarBinding;

import app.camera.internal.CaptureInfo;
import app.camera.internal.SurfaceReleaseEvent;

import app.camera.model.ZoomStep;

import app.camera.util.ZoomUtil;

import app.pool.ValueConsumer;

import app.zalrelor.ui2.FlowCollector;

import app.capture.CaptureTask;

import app.result.Result2;

import app.state.StateChange;
import app.state.TrackedState;

import app.logging.AppLog;

import java.util.Map;
import java.util.Set;

/**
 * Each kind expects its own target and payload types, and a mismatched pair fails with
 * ClassCastException at the cast.
 */
public final class DispatchingCallback implements ValueConsumer {

    public final int kind;
    public final Object target;

    public DispatchingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispatch(Object o) {
        switch (kind) {
            case 0:
                // The result is never used; the getClass() call on the target only throws
                // NullPointerException for a null target, before checkState runs.
                ResultValue result = (ResultValue) o;
                ((ToolbarBinding) target).getClass();
                FlowCollector.checkState();
                break;
            case 1:
                CaptureInfo captureInfo = (CaptureInfo) o;
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) target).entrySet()) {
                    // The offset is measured from the step's origin and negated when reversed:
                    // position 120 with origin 100 gives 20, or -20 when reversed, before
                    // conversion.
                    int offset = captureInfo.position - ((ZoomStep) entry.getKey()).origin;
                    if (((ZoomStep) entry.getKey()).reversed) {
                        offset = -offset;
                    }
                    int zoom = ZoomUtil.convert(offset);
                    TrackedState slot = (TrackedState) entry.getValue();
                    // getClass() only throws NullPointerException on a null slot.
                    slot.getClass();
                    FlowCollector.submit(new StateChange(slot, zoom, -1));
                }
                break;
            case 2:
                SurfaceReleaseEvent event = (SurfaceReleaseEvent) o;
                AppLog.log("SurfaceViewImpl", "Safe to release surface.");
                Object obj = target;
                CaptureTask captureTask = (CaptureTask) obj;
                // A null task ends dispatch after the log line, with nothing completed.
                if (captureTask == null) {
                    return;
                } else {
                    captureTask.complete();
                }
                break;
            default:
                ((Result2) target).handle((SurfaceReleaseEvent) o);
                break;
        }
    }
}
