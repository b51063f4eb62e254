/*
 * Read-only one-element list view over a shared array that reads its value at a fixed offset.
 */
package app.zalrelor.ui2;

import com.google.common.base.Preconditions;
import java.util.Objects;

public final class SingletonList extends FeatureTagResult {
    public final transient Object[] values;
    public final transient int offset;
    public final transient int length;

    public SingletonList(Object[] objects, int offset) {
        this.values = objects;
        this.offset = offset;
        this.length = 1;
    }

    @Override
    public final Object get(int position) {
        Preconditions.checkElementIndex(position, this.length);
        // The index is doubled before the offset is added, which steps over interleaved pairs;
        // with length 1 only index 0 passes, reading values[offset].
        Object value = this.values[position + position + this.offset];
        Objects.requireNonNull(value);
        return value;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
