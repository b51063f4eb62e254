package app.zalrelor.ui2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;
import encoding.ObjectEncoder;
import util.HashUtils;

/**
 * Encoder whose encode never returns normally; the static block only runs once, on class load.
 */
public final class ChainedEncoderTwo implements ObjectEncoder {
    public static final ChainedEncoderTwo INSTANCE = new ChainedEncoderTwo();

    static {
        // Nests field tags 1 and 2, tag 1 innermost, for Event.
        MiscUtils.copyUnmodifiable(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                new FieldTag(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // Every call ends in the exception built from obj.
        throw HashUtils.newException(obj);
    }
}
