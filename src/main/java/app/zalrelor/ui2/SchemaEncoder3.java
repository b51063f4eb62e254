/*
 * Singleton object encoder whose encode call throws an encoding exception for every input; loading
 * the class first builds a nested unmodifiable map keyed by Event.class.
 */
package app.zalrelor.ui2;

import com.google.firebase.encoders.ObjectEncoder;
import java.util.Collections;
import java.util.HashMap;
import com.google.firebase.encoders.EncodingException;
import java.util.AbstractMap.SimpleImmutableEntry;

public final class SchemaEncoder3 implements ObjectEncoder {
    public static final SchemaEncoder3 INSTANCE = new SchemaEncoder3();

    static {
        // Three levels deep: FieldTag(1) goes in a singleton map, paired with 2 in an immutable
        // entry, wrapped and paired with 3, then copied into a HashMap.
        Collections.unmodifiableMap(new HashMap(Collections.singletonMap(Event.class,
                new SimpleImmutableEntry<>(Collections.singletonMap(Event.class,
                new SimpleImmutableEntry<>(Collections.singletonMap(Event.class,
                new FieldTag(1)), 2)), 3))));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A null first argument fails with NullPointerException before the message exists.
        throw new EncodingException("Couldn\'t find encoder for type " + obj.getClass().getCanonicalName());
    }
}
