package app.zalrelor.ui2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;
import encoding.ObjectEncoder;
import util.HashUtils;

/**
 * Always-throwing encoder; static setup nests three field tags.
 */
public final class ChainedEncoderFour implements ObjectEncoder {
    public static final ChainedEncoderFour INSTANCE = new ChainedEncoderFour();

    static {
        // Field tags 1, 2, 3 nested, tag 1 innermost.
        MiscUtils.copyUnmodifiable(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // Never returns normally.
        throw HashUtils.newException(obj);
    }
}
