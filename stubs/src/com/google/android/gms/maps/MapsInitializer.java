// Stand-in for Google Play services Maps: com.google.android.gms.maps.MapsInitializer. The stand-in
// map needs no native renderer: it takes the renderer asked for and reports it to the callback on the
// main thread, as the real initializer does once it is ready.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MapsInitializer {

    /** The map renderers that can be asked for. */
    public enum Renderer {
        LEGACY,
        LATEST
    }

    private static Renderer renderer;

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return initialize(context, null, null);
    }

    public static synchronized int initialize(Context context, Renderer preferredRenderer,
            final OnMapsSdkInitializedCallback callback) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        if (renderer == null) {
            renderer = preferredRenderer != null ? preferredRenderer : Renderer.LATEST;
        }
        final Renderer chosen = renderer;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapsSdkInitialized(chosen));
        }
        return 0;
    }
}
