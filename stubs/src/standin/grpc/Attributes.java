// Stand-in for gRPC's io.grpc.Attributes and Attributes.Key (the library is not part of this build; the
// app's R8-merged attributes builder uses them): an immutable map of typed keys, compared by identity.
package standin.grpc;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

public final class Attributes {
    /** The entries (Key to value); keys are compared by reference. */
    @SuppressWarnings("rawtypes")
    public final Map data;

    public Attributes(IdentityHashMap<Key<?>, Object> data) {
        this.data = Collections.unmodifiableMap(data);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Key<T> key) {
        return (T) data.get(key);
    }

    @Override
    public String toString() {
        return data.toString();
    }

    /** A key of an attribute; two keys with the same name are still different keys. */
    public static final class Key<T> {
        private final String debugString;

        public Key(String debugString) {
            this.debugString = debugString;
        }

        @Override
        public String toString() {
            return debugString;
        }
    }
}
