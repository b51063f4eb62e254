/*
 * Singleton ObjectEncoder that accepts no object, so encode always ends in an EncodingException
 * with the class name.
 */
package app.zalrelor.ui2;

import java.util.AbstractMap.SimpleImmutableEntry;
import com.google.firebase.encoders.ObjectEncoder;
import java.util.Collections;
import java.util.HashMap;
import com.google.firebase.encoders.EncodingException;

public final class ChainedEncoderSeven implements ObjectEncoder {
    public static final ChainedEncoderSeven INSTANCE = new ChainedEncoderSeven();

    static {
        // Runs once at class load, after INSTANCE is set, and nests an Event.class-to-FieldTag(1)
        // map in entries paired with 2 and then 3, each keyed by Event.class.
        Collections.unmodifiableMap(new HashMap(Collections.singletonMap(Event.class,
                new SimpleImmutableEntry<>(Collections.singletonMap(Event.class,
                new SimpleImmutableEntry<>(Collections.singletonMap(Event.class,
                new FieldTag(1)), 2)), 3))));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // A null obj fails with NullPointerException from getClass.
        throw new EncodingException("Couldn\'t find encoder for type " + obj.getClass().getCanonicalName());
    }
}
