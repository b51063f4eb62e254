package app.zalrelor.ui2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;
import encoding.ObjectEncoder;
import util.HashUtils;

/**
 * Always-throwing encoder; static setup nests field tags 1 and 2.
 */
public final class ChainedEncoderOne implements ObjectEncoder {
    public static final ChainedEncoderOne INSTANCE = new ChainedEncoderOne();

    static {
        MiscUtils.copyUnmodifiable(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                new FieldTag(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // Every call throws an exception built from obj.
        throw HashUtils.newException(obj);
    }
}
