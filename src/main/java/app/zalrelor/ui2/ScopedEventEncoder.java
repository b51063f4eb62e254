package app.zalrelor.ui2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;

import encoders.ObjectEncoder;
import support.InternalContainer;

/**
 * The single shared instance is used by callers, and the class holds no fields.
 */
public final class ScopedEventEncoder implements ObjectEncoder {

    public static final ScopedEventEncoder INSTANCE = new ScopedEventEncoder();

    // Always throws; no value is encoded here.
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        throw InternalContainer.createUnsupportedException(obj);
    }

    // Builds the Event field descriptors; the resulting map is not kept.
    static {
        Class<Event> classCast5 = Event.class;
        Class<Event> classCast6 = Event.class;
        // The steps are numbered 3, 4 and 5 from the innermost call outward, and the outermost
        // call takes Event.class directly.
        MiscUtils.copyUnmodifiable(G_2.n(Event.class, G_2.o(G_2.n(classCast6, G_2.o(G_2.n(classCast5, new EventEncoderStep(3)), 4)), 5)));
    }
}
