package app.parking.home;

import androidx.collection.MutableScatterMap;

/**
 * The slot arrays and slot operations of a MutableScatterMap. The collection library keeps them for
 * its own inline functions (Kotlin sees them as internal); in the class files they are public, so
 * Java reads them here for ScopeMapStorage.
 */
final class ScopeMapSlots {

    private ScopeMapSlots() {
    }

    static long[] metadata(MutableScatterMap<Object, Object> map) {
        return map.metadata;
    }

    static Object[] keys(MutableScatterMap<Object, Object> map) {
        return map.keys;
    }

    static Object[] values(MutableScatterMap<Object, Object> map) {
        return map.values;
    }

    /** The slot of key; when absent, the inverse of the slot claimed for it (its key not yet set). */
    static int findInsertIndex(MutableScatterMap<Object, Object> map, Object key) {
        return map.findInsertIndex(key);
    }

    static void removeValueAt(MutableScatterMap<Object, Object> map, int index) {
        map.removeValueAt(index);
    }
}
