package app.zalrelor.ui2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.G_2;

import encoders.ObjectEncoder;
import support.InternalContainer;

public final class SimpleEventEncoder implements ObjectEncoder {

    public static final SimpleEventEncoder INSTANCE = new SimpleEventEncoder();

    // Always throws; no value is encoded here.
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        throw InternalContainer.createUnsupportedException(obj);
    }


    // Builds the Event field descriptors; the resulting map is not kept.
    static {
        // This is a single step, number 1, with none of the nested calls seen in the other Event
        // encoders.
        MiscUtils.copyUnmodifiable(G_2.n(Event.class, new EventEncoderStep(1)));
    }
}
