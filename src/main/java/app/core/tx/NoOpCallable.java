package app.core.tx;

import app.bridge.CameraSessionCompat;

import java.util.concurrent.Callable;

/**
 * Stateless, so the shared instance can be reused. call always returns null.
 */
public final class NoOpCallable implements Callable {
    public static final NoOpCallable instance = new NoOpCallable();

    @Override
    public final Object call() {
        // Reading the shared field makes sure the detector base class is loaded.
        CameraSessionCompat sharedSession = VisionDetectorBase.sharedSession;
        return null;
    }
}
