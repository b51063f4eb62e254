/*
 * Singleton object encoder that throws an encoding exception for each encode call, after its
 * static setup builds a five-level nested map keyed by Event.class.
 */
package app.zalrelor.ui2;

import com.google.firebase.encoders.ObjectEncoder;
import java.util.Collections;
import java.util.HashMap;
import com.google.firebase.encoders.EncodingException;
import java.util.AbstractMap.SimpleImmutableEntry;

public final class SchemaEncoder5 implements ObjectEncoder {
    public static final SchemaEncoder5 INSTANCE = new SchemaEncoder5();

    static {
        // Each level wraps the previous one in a singleton map under Event.class and pairs it with
        // the next number, so FieldTag(1) ends innermost and 5 outermost.
        Collections.unmodifiableMap(new HashMap(Collections.singletonMap(Event.class,
                new SimpleImmutableEntry<>(Collections.singletonMap(Event.class,
                new SimpleImmutableEntry<>(Collections.singletonMap(Event.class,
                new SimpleImmutableEntry<>(Collections.singletonMap(Event.class,
                new SimpleImmutableEntry<>(Collections.singletonMap(Event.class,
                new FieldTag(1)), 2)), 3)), 4)), 5))));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The thrown message names the first argument's canonical type; a null first argument
        // throws NullPointerException instead.
        throw new EncodingException("Couldn\'t find encoder for type " + obj.getClass().getCanonicalName());
    }
}
