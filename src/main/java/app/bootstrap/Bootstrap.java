package app.bootstrap;

import app.camera.core.CameraQuirks;
import app.camera.core.CameraRegistry;
import app.concurrent.ExecutorProvider;
import app.dispatch.ActiveTripSuccess;
import app.zalrelor.ui2.BitmapLoader;
import app.ui.Dispatcher;

/**
 * Runs its static block once, on first use of the class, to hook a dispatcher onto the camera hub.
 */
public abstract class Bootstrap {
    public static volatile CameraQuirks registry;

    static
    {
        CameraRegistry camera = CameraRegistry.instance;
        ExecutorProvider executor = BitmapLoader.executorProvider();
        final int index = 2;
        ActiveTripSuccess success = new ActiveTripSuccess(index);
        // Throws NullPointerException if instance is null, before any observer gets added.
        camera.getClass();
        Dispatcher dispatcher = new Dispatcher(success, 4);
        camera.hub.addObserver(executor, dispatcher);
    }
}
