package app.zalrelor.ui2;

import java.util.AbstractMap.SimpleImmutableEntry;

import com.google.firebase.encoders.ObjectEncoder;
import java.util.Collections;
import java.util.HashMap;
import com.google.firebase.encoders.EncodingException;

public final class ShortEventEncoder implements ObjectEncoder {

    public static final ShortEventEncoder INSTANCE = new ShortEventEncoder();

    // Always throws; no value is encoded here.
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        throw new EncodingException("Couldn\'t find encoder for type " + obj.getClass().getCanonicalName());
    }

    // Builds the Event field descriptors; the resulting map is not kept.
    static {
        Class<Event> classCast2 = Event.class;
        // There are two steps, numbered 1 and 2 from the inner call outward, and the outer call
        // uses Event.class directly.
        Collections.unmodifiableMap(new HashMap(Collections.singletonMap(Event.class, new SimpleImmutableEntry<>(Collections.singletonMap(classCast2, new FieldTag(1)), 2))));
    }
}
