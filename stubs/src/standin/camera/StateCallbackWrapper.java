// Stand-in for CameraX camera2's CameraDeviceCompat.StateCallbackExecutorWrapper (package-private in
// camera-camera2): passes the state of a camera device to a callback on an executor.
package standin.camera;

import android.hardware.camera2.CameraDevice;
import java.util.concurrent.Executor;

public class StateCallbackWrapper extends CameraDevice.StateCallback {
    private final Executor executor;
    private final CameraDevice.StateCallback callback;

    public StateCallbackWrapper(Executor executor, CameraDevice.StateCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        executor.execute(() -> callback.onOpened(camera));
    }

    @Override
    public void onClosed(CameraDevice camera) {
        executor.execute(() -> callback.onClosed(camera));
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        executor.execute(() -> callback.onDisconnected(camera));
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        executor.execute(() -> callback.onError(camera, error));
    }
}
