package app.zalrelor.ui2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;
import encoding.ObjectEncoder;
import util.HashUtils;

/**
 * Encoder that always throws; its static setup uses a single field tag.
 */
public final class RootEncoder implements ObjectEncoder {
    public static final RootEncoder INSTANCE = new RootEncoder();

    static {
        // Only field tag 1 for Event, with no nesting.
        MiscUtils.copyUnmodifiable(G_2.n(Event.class, new FieldTag(1)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // Never returns normally; obj feeds the thrown exception.
        throw HashUtils.newException(obj);
    }
}
