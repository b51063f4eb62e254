package app.zalrelor.ui2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;

import encoders.ObjectEncoder;
import support.InternalContainer;

public final class FrameEventEncoder implements ObjectEncoder {

    public static final FrameEventEncoder INSTANCE = new FrameEventEncoder();

    // Always throws; no value is encoded here.
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        throw InternalContainer.createUnsupportedException(obj);
    }


    // Builds the Event field descriptors; the resulting map is not kept.
    static {
        Class<Event> classCast = Event.class;
        Class<Event> classCast2 = Event.class;
        Class<Event> classCast3 = Event.class;
        Class<Event> classCast4 = Event.class;
        Class<Event> classCast5 = Event.class;
        Class<Event> classCast6 = Event.class;
        // There are seven steps, numbered 1 to 7 from the innermost call outward. The outermost
        // call uses Event.class directly, so there is one local fewer than steps.
        MiscUtils.copyUnmodifiable(G_2.n(Event.class, G_2.o(G_2.n(classCast6, G_2.o(G_2.n(classCast5, G_2.o(G_2.n(classCast4, G_2.o(G_2.n(classCast3, G_2.o(G_2.n(classCast2, G_2.o(G_2.n(classCast, new EventEncoderStep(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }
}
