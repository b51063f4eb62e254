/*
 * Presents an ImmutableEntryMap's key/value array as a read-only list of map entries, building a
 * new entry on each get.
 */
package app.zalrelor.ui2;

import com.google.common.base.Preconditions;
import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList extends FeatureTagResult {
    public final ImmutableEntryMap owner;

    public ImmutableEntryList(ImmutableEntryMap immutableEntryMap) {
        owner = immutableEntryMap;
    }

    @Override
    public final Object get(int index) {
        ImmutableEntryMap immutableMap = this.owner;
        // The index must be below the owner's length, or IndexOutOfBoundsException is thrown;
        // index 0 reads the key at entries[0] and the value at entries[1].
        Preconditions.checkElementIndex(index, immutableMap.length);
        // keys and values are stored interleaved
        int offset = 2 * index;
        Object key = immutableMap.entries[offset];
        // A null key or value throws NullPointerException instead of producing an entry.
        Objects.requireNonNull(key);
        Object value = this.owner.entries[offset + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.owner.length;
    }
}
