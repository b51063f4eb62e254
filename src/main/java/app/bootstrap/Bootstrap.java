/*
 * When the class first loads, subscribes a Dispatcher to the camera QuirkSettingsHolder. The
 * Dispatcher is built from an ActiveTripSuccess made with index 2 and the value 4, and its
 * notifications are delivered on the executor that BitmapLoader supplies.
 */
package app.bootstrap;

import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.QuirkSettingsHolder;
import java.util.concurrent.Executor;
import androidx.core.util.Consumer;
import app.dispatch.ActiveTripSuccess;
import app.zalrelor.ui2.BitmapLoader;
import app.ui.Dispatcher;

public abstract class Bootstrap {
    public static volatile Quirks registry;

    static
    {
        QuirkSettingsHolder camera = QuirkSettingsHolder.instance();
        Executor executor = BitmapLoader.executor();
        final int index = 2;
        ActiveTripSuccess success = new ActiveTripSuccess(index);
        camera.getClass();
        Dispatcher dispatcher = new Dispatcher(success, 4);
        camera.observe(executor, (Consumer) dispatcher);
    }
}
