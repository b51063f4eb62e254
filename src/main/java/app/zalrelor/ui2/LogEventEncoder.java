package app.zalrelor.ui2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;

import encoders.ObjectEncoder;
import support.InternalContainer;

public final class LogEventEncoder implements ObjectEncoder {

    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    // Always throws; no value is encoded here.
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        throw InternalContainer.createUnsupportedException(obj);
    }

    // Builds the Event field descriptors; the resulting map is not kept.
    static {
        Class<Event> classCast = Event.class;
        Class<Event> classCast2 = Event.class;
        // The steps are numbered 1, 2 and 3 from the innermost call outward, and the outermost
        // call uses Event.class directly rather than a local.
        MiscUtils.copyUnmodifiable(G_2.n(Event.class, G_2.o(G_2.n(classCast2, G_2.o(G_2.n(classCast, new EventEncoderStep(1)), 2)), 3)));
    }
}
