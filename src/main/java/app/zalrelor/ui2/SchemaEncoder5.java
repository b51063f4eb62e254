package app.zalrelor.ui2;

import H6.ObjectEncoder;
import Sb.HashUtils;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;

public final class SchemaEncoder5 implements ObjectEncoder {
    public static final SchemaEncoder5 INSTANCE = new SchemaEncoder5();

    static {
        // Runs once at class load: five nested levels, numbered 1 innermost to 5 outermost.
        MiscUtils.copyUnmodifiable(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                G_2.o(G_2.n(Event.class,
                new EventEncoderStep(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Every call throws; obj2 is never read.
        throw HashUtils.exceptionFor(obj);
    }
}
