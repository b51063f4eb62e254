/*
 * Provides an ObjectEncoder singleton that throws EncodingException for any object passed to
 * encode. Its static block builds one map that nests FieldTag(1) under Event.class inside entries
 * tagged 2 and 3.
 */
package app.zalrelor.ui2;

import java.util.AbstractMap.SimpleImmutableEntry;

import com.google.firebase.encoders.ObjectEncoder;
import java.util.Collections;
import java.util.HashMap;
import com.google.firebase.encoders.EncodingException;

public final class ErrorEventEncoder implements ObjectEncoder {

    public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

    // Always throws; no value is encoded here.
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // A null obj throws NullPointerException from getClass() rather than EncodingException.
        throw new EncodingException("Couldn\'t find encoder for type " + obj.getClass().getCanonicalName());
    }

    // Builds the Event field descriptors; the resulting map is not kept.
    static {
        Class<Event> classCast = Event.class;
        Class<Event> classCast2 = Event.class;
        Collections.unmodifiableMap(new HashMap(Collections.singletonMap(Event.class, new SimpleImmutableEntry<>(Collections.singletonMap(classCast2, new SimpleImmutableEntry<>(Collections.singletonMap(classCast, new FieldTag(1)), 2)), 3))));
    }
}
