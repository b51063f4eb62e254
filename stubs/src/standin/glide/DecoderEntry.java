// Stand-in for Glide's ResourceDecoderRegistry.Entry (private in glide): a decoder registered for a
// data class (a) producing a resource class (b). The names are the ones the app's R8-merged copy reads.
package standin.glide;

import com.bumptech.glide.load.ResourceDecoder;

public class DecoderEntry {
    public final Class<?> a;
    public final Class<?> b;
    public final ResourceDecoder<?, ?> decoder;

    public DecoderEntry(Class<?> dataClass, Class<?> resourceClass, ResourceDecoder<?, ?> decoder) {
        this.a = dataClass;
        this.b = resourceClass;
        this.decoder = decoder;
    }
}
