package app.zalrelor.ui2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;
import encoding.ObjectEncoder;
import util.HashUtils;

/**
 * Always-throwing encoder with a single field tag in its static setup.
 */
public final class RootEncoderB implements ObjectEncoder {
    public static final RootEncoderB INSTANCE = new RootEncoderB();

    static {
        MiscUtils.copyUnmodifiable(G_2.n(Event.class, new FieldTag(1)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // No output is written; the call always throws.
        throw HashUtils.newException(obj);
    }
}
