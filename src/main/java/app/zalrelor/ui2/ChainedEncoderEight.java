package app.zalrelor.ui2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;
import encoding.ObjectEncoder;
import util.HashUtils;

public final class ChainedEncoderEight implements ObjectEncoder {
    public static final ChainedEncoderEight INSTANCE = new ChainedEncoderEight();

    static {
        MiscUtils.copyUnmodifiable(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                new FieldTag(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw HashUtils.newException(obj);
    }
}
