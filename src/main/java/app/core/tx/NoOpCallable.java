package app.core.tx;

import app.bridge.CameraSessionCompat;
import com.google.android.gms.common.internal.GmsLogger;

import java.util.concurrent.Callable;

/**
 * Stateless, so the shared instance can be reused. call always returns null.
 */
public final class NoOpCallable implements Callable {
    public static final NoOpCallable instance = new NoOpCallable();

    @Override
    public final Object call() {
        // Reading the shared field makes sure the detector base class is loaded.
        GmsLogger sharedSession = VisionDetectorBase.sharedSession;
        return null;
    }
}
