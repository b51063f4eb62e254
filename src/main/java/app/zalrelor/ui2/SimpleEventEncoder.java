package app.zalrelor.ui2;


import com.google.firebase.encoders.ObjectEncoder;
import java.util.Collections;
import java.util.HashMap;
import com.google.firebase.encoders.EncodingException;

public final class SimpleEventEncoder implements ObjectEncoder {

    public static final SimpleEventEncoder INSTANCE = new SimpleEventEncoder();

    // Always throws; no value is encoded here.
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        throw new EncodingException("Couldn\'t find encoder for type " + obj.getClass().getCanonicalName());
    }


    // Builds the Event field descriptors; the resulting map is not kept.
    static {
        // This is a single step, number 1, with none of the nested calls seen in the other Event
        // encoders.
        Collections.unmodifiableMap(new HashMap(Collections.singletonMap(Event.class, new FieldTag(1))));
    }
}
