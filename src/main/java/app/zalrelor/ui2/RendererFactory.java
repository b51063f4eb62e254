package app.zalrelor.ui2;

import android.content.Context;

import C1.DisplayMetricsConfig;
import C1.FontScaleConfig;
import D1.FontScaleLookup;
import D1.FontScaleResult;
import F3.BitmapStore;
import J3.ResourceLoader;
import V6.MultiHolder;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import app.parking3.IntFactory;
import w3.ConfigData;
import w3.ImageLoader;
import w3.LazyProvider;

public abstract class RendererFactory {
    /**
     * Create a renderer based on the given context.
     */
    public static final ImageLoader createRenderer(final Context context) {
        // One holder feeds every argument, so both lazy providers (indices 0 and 1) and the direct
        // fields share the same state.
        MultiHolder internals = new MultiHolder(context);
        // The holder's primary, secondary and extra fields must hold a Context, BitmapStore and
        // ResourceLoader, or these casts throw.
        return new ImageLoader(
                (Context) internals.primary,
                (BitmapStore) internals.secondary,
                LazyKt.a(new LazyProvider(0, internals)),
                LazyKt.a(new LazyProvider(1, internals)),
                LazyKt.a(new IntFactory(10)),
                new ConfigData(
                        EmptyList.X,
                        EmptyList.X,
                        EmptyList.X,
                        EmptyList.X,
                        EmptyList.X
                ),
                (ResourceLoader) internals.extra
        );
    }

    /**
     * Create a display config based on the given context.
     * Falls back to a config built from the plain font scale when no lookup result exists.
     */
    public static final DisplayMetricsConfig createDisplayConfig(Context context) {
        // Read once so the lookup and the fallback get the same value; for example, 1.3 with no
        // lookup result gives FontScaleConfig(1.3).
        float scale = context.getResources().getConfiguration().fontScale;
        FontScaleResult converter;
        return new DisplayMetricsConfig(
                context.getResources().getDisplayMetrics().density,
                scale,
                (converter = FontScaleLookup.forScale(scale)) == null ? new FontScaleConfig(scale) : converter
        );
    }
}
