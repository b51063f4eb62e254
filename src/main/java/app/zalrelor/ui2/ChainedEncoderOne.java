/*
 * Singleton ObjectEncoder whose encode always throws an EncodingException naming the object's
 * class.
 */
package app.zalrelor.ui2;

import java.util.AbstractMap.SimpleImmutableEntry;
import com.google.firebase.encoders.ObjectEncoder;
import java.util.Collections;
import java.util.HashMap;
import com.google.firebase.encoders.EncodingException;

public final class ChainedEncoderOne implements ObjectEncoder {
    public static final ChainedEncoderOne INSTANCE = new ChainedEncoderOne();

    static {
        // Runs once at class load, after INSTANCE exists, and nests an Event.class-to-FieldTag(1)
        // map in an entry paired with 2, keyed again by Event.class.
        Collections.unmodifiableMap(new HashMap(Collections.singletonMap(Event.class,
                new SimpleImmutableEntry<>(Collections.singletonMap(Event.class,
                new FieldTag(1)), 2))));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // A null obj throws NullPointerException from getClass.
        throw new EncodingException("Couldn\'t find encoder for type " + obj.getClass().getCanonicalName());
    }
}
