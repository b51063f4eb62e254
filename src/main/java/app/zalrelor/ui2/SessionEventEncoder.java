/*
 * Provides an ObjectEncoder singleton whose encode throws EncodingException for every object,
 * naming its canonical class. INSTANCE is assigned first and the static block runs after it, as
 * static initializers run in textual order. The block builds seven nested maps under Event.class.
 */
package app.zalrelor.ui2;

import java.util.AbstractMap.SimpleImmutableEntry;

import com.google.firebase.encoders.ObjectEncoder;
import java.util.Collections;
import java.util.HashMap;
import com.google.firebase.encoders.EncodingException;

public final class SessionEventEncoder implements ObjectEncoder {

    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();

    // Always throws; no value is encoded here.
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // A null obj fails at getClass() with NullPointerException instead.
        throw new EncodingException("Couldn\'t find encoder for type " + obj.getClass().getCanonicalName());
    }

    // Builds the Event field descriptors; the resulting map is not kept.
    static {
        Class<Event> classCast1 = Event.class;
        Class<Event> classCast2 = Event.class;
        Class<Event> classCast3 = Event.class;
        Class<Event> classCast4 = Event.class;
        Class<Event> classCast5 = Event.class;
        Class<Event> classCast6 = Event.class;
        // Inside out: FieldTag(1) under Event.class, then each map paired with the next integer, 2
        // through 7.
        Collections.unmodifiableMap(new HashMap(Collections.singletonMap(Event.class, new SimpleImmutableEntry<>(Collections.singletonMap(classCast6, new SimpleImmutableEntry<>(Collections.singletonMap(classCast5, new SimpleImmutableEntry<>(Collections.singletonMap(classCast4, new SimpleImmutableEntry<>(Collections.singletonMap(classCast3, new SimpleImmutableEntry<>(Collections.singletonMap(classCast2, new SimpleImmutableEntry<>(Collections.singletonMap(classCast1, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7))));
    }
}
