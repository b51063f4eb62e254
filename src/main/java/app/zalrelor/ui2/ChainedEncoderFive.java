/*
 * Singleton ObjectEncoder that accepts no object: encode always throws EncodingException with the
 * object's canonical class name.
 */
package app.zalrelor.ui2;

import java.util.AbstractMap.SimpleImmutableEntry;
import com.google.firebase.encoders.ObjectEncoder;
import java.util.Collections;
import java.util.HashMap;
import com.google.firebase.encoders.EncodingException;

public final class ChainedEncoderFive implements ObjectEncoder {
    public static final ChainedEncoderFive INSTANCE = new ChainedEncoderFive();

    static {
        // Runs once at class load, after INSTANCE is set, and wraps an Event.class-to-FieldTag(1)
        // map in entries paired with 2, then 3, then 4, each under an Event.class key.
        Collections.unmodifiableMap(new HashMap(Collections.singletonMap(Event.class,
                new SimpleImmutableEntry<>(Collections.singletonMap(Event.class,
                new SimpleImmutableEntry<>(Collections.singletonMap(Event.class,
                new SimpleImmutableEntry<>(Collections.singletonMap(Event.class,
                new FieldTag(1)), 2)), 3)), 4))));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // A null obj throws NullPointerException from getClass before the message is built.
        throw new EncodingException("Couldn\'t find encoder for type " + obj.getClass().getCanonicalName());
    }
}
