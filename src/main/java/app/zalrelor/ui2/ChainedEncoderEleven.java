package app.zalrelor.ui2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;
import encoding.ObjectEncoder;
import util.HashUtils;

/**
 * Always-throwing encoder; static setup nests four field tags.
 */
public final class ChainedEncoderEleven implements ObjectEncoder {
    public static final ChainedEncoderEleven INSTANCE = new ChainedEncoderEleven();

    static {
        // Field tags 1 through 4 nested, tag 1 innermost.
        MiscUtils.copyUnmodifiable(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                new FieldTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // Never returns normally.
        throw HashUtils.newException(obj);
    }
}
