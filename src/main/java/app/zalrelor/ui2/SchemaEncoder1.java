/*
 * Singleton object encoder that rejects every value passed to encode by throwing an encoding
 * exception.
 */
package app.zalrelor.ui2;

import com.google.firebase.encoders.ObjectEncoder;
import java.util.Collections;
import java.util.HashMap;
import com.google.firebase.encoders.EncodingException;

public final class SchemaEncoder1 implements ObjectEncoder {
    public static final SchemaEncoder1 INSTANCE = new SchemaEncoder1();

    static {
        Collections.unmodifiableMap(new HashMap(Collections.singletonMap(Event.class, new FieldTag(1))));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The message carries the first argument's canonical type name, and a null first argument
        // throws NullPointerException from getClass instead.
        throw new EncodingException("Couldn\'t find encoder for type " + obj.getClass().getCanonicalName());
    }
}
