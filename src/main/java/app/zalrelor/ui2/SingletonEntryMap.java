/*
 * Set view over a CompactMap backed by a one-element SingletonList: copying and iteration delegate
 * to that list, while membership asks the map.
 */
package app.zalrelor.ui2;

import java.util.Iterator;

public final class SingletonEntryMap extends EmptyTagResult {
    public final transient CompactMap map;
    public final transient SingletonList entries;

    public SingletonEntryMap(CompactMap compactMap, SingletonList singletonList) {
        this.map = compactMap;
        this.entries = singletonList;
    }

    @Override
    public final int copyIntoArray(Object[] objects, int position) {
        return this.entries.copyIntoArray(objects, position);
    }

    @Override
    public final boolean contains(Object key) {
        // Tests the argument as a map key, returning true whenever the map gives a non-null value
        // for it.
        Object value = this.map.get(key);
        return value != null;
    }

    @Override
    public final Iterator iterator() {
        return this.entries.listIterator(0);
    }

    @Override
    public final int size() {
        // Singleton map → always size 1
        return 1;
    }
}
