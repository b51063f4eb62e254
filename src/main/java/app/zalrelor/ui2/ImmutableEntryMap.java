/*
 * Entry-set view over a CompactMap: iteration and array copying go through a lazily created,
 * inherited cachedList holding an ImmutableEntryList over the entries array, while contains looks
 * values up in the map itself.
 */
package app.zalrelor.ui2;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntryMap extends EmptyTagResult {
    public final transient Object[] entries;
    public final transient CompactMap map;
    public final transient int length;

    public ImmutableEntryMap(CompactMap compactMap, Object[] entries) {
        this.map = compactMap;
        this.entries = entries;
        // The length is fixed at 1 whatever the array holds, so size, the list view and its bounds
        // check all cover exactly one entry.
        this.length = 1;
    }

    @Override
    public final int copyIntoArray(Object[] objects, int position) {
        FeatureTagResult featureTagResult = this.cachedList;
        if (featureTagResult == null) {
            this.cachedList = featureTagResult = new ImmutableEntryList(this);
        }
        return featureTagResult.copyIntoArray(objects, position);
    }

    @Override
    public final boolean contains(Object key) {
        if (key instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) key;
            Object entryKey = entry.getKey();
            Object value = entry.getValue();
            // An entry matches only when its value is non-null and equals the map's value for its
            // key; a non-entry argument never matches.
            if (value == null || !value.equals(this.map.get(entryKey))) return false;
            return true;
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        FeatureTagResult other = this.cachedList;
        if (other == null) {
            this.cachedList = other = new ImmutableEntryList(this);
        }
        return other.listIterator(0);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
