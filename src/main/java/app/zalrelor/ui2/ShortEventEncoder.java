package app.zalrelor.ui2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;

import encoders.ObjectEncoder;
import support.InternalContainer;

public final class ShortEventEncoder implements ObjectEncoder {

    public static final ShortEventEncoder INSTANCE = new ShortEventEncoder();

    // Always throws; no value is encoded here.
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        throw InternalContainer.createUnsupportedException(obj);
    }

    // Builds the Event field descriptors; the resulting map is not kept.
    static {
        Class<Event> classCast2 = Event.class;
        // There are two steps, numbered 1 and 2 from the inner call outward, and the outer call
        // uses Event.class directly.
        MiscUtils.copyUnmodifiable(G_2.n(Event.class, G_2.o(G_2.n(classCast2, new EventEncoderStep(1)), 2)));
    }
}
