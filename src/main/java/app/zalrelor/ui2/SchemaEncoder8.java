package app.zalrelor.ui2;

import H6.ObjectEncoder;
import Sb.HashUtils;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;

public final class SchemaEncoder8 implements ObjectEncoder {
    public static final SchemaEncoder8 INSTANCE = new SchemaEncoder8();

    static {
        // Runs once at class load: eight nested levels, numbered 1 innermost to 8 outermost.
        MiscUtils.copyUnmodifiable(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                new EventEncoderStep(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Every call throws, and obj2 is never read.
        throw HashUtils.exceptionFor(obj);
    }
}
