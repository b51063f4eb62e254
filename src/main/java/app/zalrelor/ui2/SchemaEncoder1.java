package app.zalrelor.ui2;

import H6.ObjectEncoder;
import Sb.HashUtils;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;

public final class SchemaEncoder1 implements ObjectEncoder {
    public static final SchemaEncoder1 INSTANCE = new SchemaEncoder1();

    static {
        // Runs once at class load; a single level, numbered 1.
        MiscUtils.copyUnmodifiable(G_2.n(Event.class, new EventEncoderStep(1)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Every call throws; obj2 is never read.
        throw HashUtils.exceptionFor(obj);
    }
}
