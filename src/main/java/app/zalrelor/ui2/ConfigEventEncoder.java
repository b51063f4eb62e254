package app.zalrelor.ui2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;

import encoders.ObjectEncoder;
import support.InternalContainer;

import java.util.Collections;
import java.util.HashMap;

public final class ConfigEventEncoder implements ObjectEncoder {

    public static final ConfigEventEncoder INSTANCE = new ConfigEventEncoder();

    // Always throws; no value is encoded here.
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        throw InternalContainer.createUnsupportedException(obj);
    }

    // Builds two sets of Event field descriptors; neither result is kept.
    static {
        Class<Event> classCast1 = Event.class;
        Class<Event> classCast2 = Event.class;
        Class<Event> classCast3 = Event.class;
        Class<Event> classCast4 = Event.class;
        Class<Event> classCast5 = Event.class;
        Class<Event> classCast6 = Event.class;
        Class<Event> classCast7 = Event.class;
        Class<Event> classCast8 = Event.class;
        Class<Event> classCast9 = Event.class;
        Class<Event> classCast10 = Event.class;
        // There are eleven steps, numbered 1 to 11 from the innermost call outward. Every local is
        // Event.class, so the nesting depth decides the order.
        HashMap objectEncoderMap = G_2.n(Event.class, G_2.o(G_2.n(classCast10, G_2.o(G_2.n(classCast9, G_2.o(G_2.n(classCast8, G_2.o(G_2.n(classCast7, G_2.o(G_2.n(classCast6, G_2.o(G_2.n(classCast5, G_2.o(G_2.n(classCast4, G_2.o(G_2.n(classCast3, G_2.o(G_2.n(classCast2, G_2.o(G_2.n(classCast1, new EventEncoderStep(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11));
        // The map is copied before wrapping, so later changes to objectEncoderMap would not show
        // through.
        Collections.unmodifiableMap(new HashMap(objectEncoderMap));
        Class<Event> classCast12 = Event.class;
        Class<Event> classCast13 = Event.class;
        Class<Event> classCast14 = Event.class;
        // The second set continues the numbering at 12 to 15 instead of restarting at 1, with 12
        // innermost.
        MiscUtils.copyUnmodifiable(G_2.n(Event.class, G_2.o(G_2.n(classCast14, G_2.o(G_2.n(classCast13, G_2.o(G_2.n(classCast12, new EventEncoderStep(12)), 13)), 14)), 15)));
    }
}
