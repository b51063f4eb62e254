/*
 * Provides an ObjectEncoder singleton whose encode rejects every object with an EncodingException
 * naming its canonical class. INSTANCE is assigned before the static block runs. That block nests
 * FieldTag(1) in eleven maps keyed on Event.class and copies the result twice.
 */
package app.zalrelor.ui2;

import java.util.AbstractMap.SimpleImmutableEntry;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.EncodingException;

import java.util.Collections;
import java.util.HashMap;

public final class MapEventEncoder implements ObjectEncoder {

    public static final MapEventEncoder INSTANCE = new MapEventEncoder();

    // Always throws; no value is encoded here.
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // A null obj fails at getClass() with NullPointerException; an anonymous class yields a
        // message ending in null.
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
        Class<Event> classCast7 = Event.class;
        Class<Event> classCast8 = Event.class;
        Class<Event> classCast9 = Event.class;
        Class<Event> classCast10 = Event.class;
        // Inside out: Event.class maps to FieldTag(1), then each map is paired with the next
        // integer from 2 up to 11 and stored under Event.class again.
        HashMap map = new HashMap(Collections.singletonMap(Event.class, new SimpleImmutableEntry<>(Collections.singletonMap(classCast10, new SimpleImmutableEntry<>(Collections.singletonMap(classCast9, new SimpleImmutableEntry<>(Collections.singletonMap(classCast8, new SimpleImmutableEntry<>(Collections.singletonMap(classCast7, new SimpleImmutableEntry<>(Collections.singletonMap(classCast6, new SimpleImmutableEntry<>(Collections.singletonMap(classCast5, new SimpleImmutableEntry<>(Collections.singletonMap(classCast4, new SimpleImmutableEntry<>(Collections.singletonMap(classCast3, new SimpleImmutableEntry<>(Collections.singletonMap(classCast2, new SimpleImmutableEntry<>(Collections.singletonMap(classCast1, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
        // The unmodifiable view wraps a fresh HashMap copy, so later changes to map would not show
        // through it.
        Collections.unmodifiableMap(new HashMap(map));
    }
}
