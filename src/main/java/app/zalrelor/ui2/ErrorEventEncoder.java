package app.zalrelor.ui2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;

import encoders.ObjectEncoder;
import support.InternalContainer;

public final class ErrorEventEncoder implements ObjectEncoder {

    public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

    // Always throws; no value is encoded here.
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        throw InternalContainer.createUnsupportedException(obj);
    }

    // Builds the Event field descriptors; the resulting map is not kept.
    static {
        Class<Event> classCast = Event.class;
        Class<Event> classCast2 = Event.class;
        // There are three steps, numbered 1 to 3 from the innermost call outward. The outermost
        // call uses Event.class directly instead of a third local.
        MiscUtils.copyUnmodifiable(G_2.n(Event.class, G_2.o(G_2.n(classCast2, G_2.o(G_2.n(classCast, new EventEncoderStep(1)), 2)), 3)));
    }
}
