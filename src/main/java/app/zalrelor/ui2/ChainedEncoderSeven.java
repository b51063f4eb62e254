package app.zalrelor.ui2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;
import encoding.ObjectEncoder;
import util.HashUtils;

public final class ChainedEncoderSeven implements ObjectEncoder {
    public static final ChainedEncoderSeven INSTANCE = new ChainedEncoderSeven();

    static {
        MiscUtils.copyUnmodifiable(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        throw HashUtils.newException(obj);
    }
}
