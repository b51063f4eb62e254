package app.zalrelor.ui2;

import java.util.AbstractSet;

/**
 * Base of the read-only entry-set views copied from the ML Kit library's collections
 * (ImmutableEntryMap, SingletonEntryMap); a view keeps its list form once it has made it.
 */
public abstract class EmptyTagResult extends AbstractSet<Object> {
    /** The list form of this set, made on first use. */
    transient FeatureTagResult cachedList;

    /**
     * Copies the entries into {@code dst} from {@code offset} on and returns the position after
     * the last one copied.
     */
    public abstract int copyIntoArray(Object[] dst, int offset);
}
