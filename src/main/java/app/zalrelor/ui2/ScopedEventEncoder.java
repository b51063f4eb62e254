/*
 * Provides an ObjectEncoder singleton that rejects every object with EncodingException. Its static
 * block nests FieldTag(3) under Event.class inside entries tagged 4 and 5.
 */
package app.zalrelor.ui2;

import java.util.AbstractMap.SimpleImmutableEntry;

import com.google.firebase.encoders.ObjectEncoder;
import java.util.Collections;
import java.util.HashMap;
import com.google.firebase.encoders.EncodingException;

public final class ScopedEventEncoder implements ObjectEncoder {

    public static final ScopedEventEncoder INSTANCE = new ScopedEventEncoder();

    // Always throws; no value is encoded here.
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // A null obj throws NullPointerException from getClass() first.
        throw new EncodingException("Couldn\'t find encoder for type " + obj.getClass().getCanonicalName());
    }

    // Builds the Event field descriptors; the resulting map is not kept.
    static {
        Class<Event> classCast5 = Event.class;
        Class<Event> classCast6 = Event.class;
        // Innermost is FieldTag(3), then the pair with 4, then the outer pair with 5.
        Collections.unmodifiableMap(new HashMap(Collections.singletonMap(Event.class, new SimpleImmutableEntry<>(Collections.singletonMap(classCast6, new SimpleImmutableEntry<>(Collections.singletonMap(classCast5, new FieldTag(3)), 4)), 5))));
    }
}
