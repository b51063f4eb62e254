package app.zalrelor.ui2;

import android.content.Context;

import androidx.compose.ui.unit.AndroidDensity_androidKt;
import androidx.compose.ui.unit.Density;

import coil.ImageLoader;

public abstract class RendererFactory {
    /**
     * Create a renderer based on the given context.
     */
    public static final ImageLoader createRenderer(final Context context) {
        // The image loader with the library's defaults (memory and disk caches made on first use).
        return new ImageLoader.Builder(context).build();
    }

    /**
     * Create a display config based on the given context.
     * Falls back to a config built from the plain font scale when no lookup result exists.
     */
    public static final Density createDisplayConfig(Context context) {
        // The display density and font scale, with the font scale converter for non-linear
        // scaling where the platform has one.
        return AndroidDensity_androidKt.Density(context);
    }
}
