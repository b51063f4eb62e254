/*
 * Provides an ObjectEncoder singleton whose encode rejects every object with an EncodingException
 * that names the object's canonical class name. Loading the class assigns INSTANCE first, since
 * static initializers run in textual order, and then runs the static block. That block builds two
 * nested map structures keyed on Event.class from FieldTag values and running integers.
 */
package app.zalrelor.ui2;

import java.util.AbstractMap.SimpleImmutableEntry;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.EncodingException;

import java.util.Collections;
import java.util.HashMap;

public final class ConfigEventEncoder implements ObjectEncoder {

    public static final ConfigEventEncoder INSTANCE = new ConfigEventEncoder();

    // Always throws; no value is encoded here.
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // A null obj fails at getClass() with NullPointerException instead; an anonymous class has
        // a null canonical name, so the message ends in null.
        throw new EncodingException("Couldn\'t find encoder for type " + obj.getClass().getCanonicalName());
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
        // Read inside out: Event.class maps to FieldTag(1), that map is paired with 2 and stored
        // under Event.class again, and so on until the pair with 11 sits in the outermost map.
        HashMap objectEncoderMap = new HashMap(Collections.singletonMap(Event.class, new SimpleImmutableEntry<>(Collections.singletonMap(classCast10, new SimpleImmutableEntry<>(Collections.singletonMap(classCast9, new SimpleImmutableEntry<>(Collections.singletonMap(classCast8, new SimpleImmutableEntry<>(Collections.singletonMap(classCast7, new SimpleImmutableEntry<>(Collections.singletonMap(classCast6, new SimpleImmutableEntry<>(Collections.singletonMap(classCast5, new SimpleImmutableEntry<>(Collections.singletonMap(classCast4, new SimpleImmutableEntry<>(Collections.singletonMap(classCast3, new SimpleImmutableEntry<>(Collections.singletonMap(classCast2, new SimpleImmutableEntry<>(Collections.singletonMap(classCast1, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
        Collections.unmodifiableMap(new HashMap(objectEncoderMap));
        Class<Event> classCast12 = Event.class;
        Class<Event> classCast13 = Event.class;
        Class<Event> classCast14 = Event.class;
        // Same nesting with FieldTag(12) innermost, then 13, 14 and 15 outward.
        Collections.unmodifiableMap(new HashMap(Collections.singletonMap(Event.class, new SimpleImmutableEntry<>(Collections.singletonMap(classCast14, new SimpleImmutableEntry<>(Collections.singletonMap(classCast13, new SimpleImmutableEntry<>(Collections.singletonMap(classCast12, new FieldTag(12)), 13)), 14)), 15))));
    }
}
