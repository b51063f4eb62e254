/*
 * Singleton ObjectEncoder that supports no type, so encode always throws an EncodingException.
 */
package app.zalrelor.ui2;

import com.google.firebase.encoders.ObjectEncoder;
import java.util.Collections;
import java.util.HashMap;
import com.google.firebase.encoders.EncodingException;

public final class RootEncoderB implements ObjectEncoder {
    public static final RootEncoderB INSTANCE = new RootEncoderB();

    static {
        // Builds, once at class load, an unmodifiable map from Event.class to FieldTag(1).
        Collections.unmodifiableMap(new HashMap(Collections.singletonMap(Event.class, new FieldTag(1))));
    }

    @Override
    public final void encode(Object obj, Object context) {
        // A null obj fails with NullPointerException from getClass.
        throw new EncodingException("Couldn\'t find encoder for type " + obj.getClass().getCanonicalName());
    }
}
