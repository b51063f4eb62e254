// Stand-in for CameraX camera2's CameraManagerCompat.AvailabilityCallbackExecutorWrapper
// (package-private in camera-camera2): passes camera availability to a callback on an executor until
// it is disabled. c is the lock and d the disabled flag, the names the app's R8-merged copy uses.
package standin.camera;

import android.hardware.camera2.CameraManager;
import java.util.concurrent.Executor;

public class AvailabilityCallbackWrapper extends CameraManager.AvailabilityCallback {
    private final Executor executor;
    private final CameraManager.AvailabilityCallback callback;
    public final Object c = new Object();
    public boolean d;

    public AvailabilityCallbackWrapper(Executor executor, CameraManager.AvailabilityCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    private boolean disabled() {
        synchronized (c) {
            return d;
        }
    }

    @Override
    public void onCameraAccessPrioritiesChanged() {
        if (!disabled()) {
            executor.execute(callback::onCameraAccessPrioritiesChanged);
        }
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        if (!disabled()) {
            executor.execute(() -> callback.onCameraAvailable(cameraId));
        }
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        if (!disabled()) {
            executor.execute(() -> callback.onCameraUnavailable(cameraId));
        }
    }
}
