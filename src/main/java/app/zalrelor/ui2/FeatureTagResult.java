package app.zalrelor.ui2;

import java.util.AbstractList;

/**
 * Base of the read-only list views copied from the ML Kit library's collections (SingletonList,
 * ImmutableEntryList): a list that can copy itself into an array.
 */
public abstract class FeatureTagResult extends AbstractList<Object> {

    /**
     * Copies the elements into {@code dst} from {@code offset} on and returns the position after
     * the last one copied.
     */
    public int copyIntoArray(Object[] dst, int offset) {
        int count = size();
        for (int i = 0; i < count; i++) {
            dst[offset + i] = get(i);
        }
        return offset + count;
    }
}
