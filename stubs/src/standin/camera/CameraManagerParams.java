// Stand-in for CameraX camera2's CameraManagerCompat parameters (package-private in camera-camera2):
// the availability callback wrappers by callback (Y, also the lock of that map) and the handler camera
// calls are posted on (Z). The names are the ones the app's R8-merged copy reads.
package standin.camera;

import android.hardware.camera2.CameraManager;
import android.os.Handler;
import java.util.HashMap;

public class CameraManagerParams {
    public final HashMap<CameraManager.AvailabilityCallback, AvailabilityCallbackWrapper> Y = new HashMap<>();
    public final Handler Z;

    public CameraManagerParams(Handler handler) {
        this.Z = handler;
    }
}
