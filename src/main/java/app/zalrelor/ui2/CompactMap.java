package app.zalrelor.ui2;

import java.util.AbstractMap;

/**
 * The read-only map the copied entry-set views (ImmutableEntryMap, SingletonEntryMap) belong to;
 * they look its values up by key.
 */
public abstract class CompactMap extends AbstractMap<Object, Object> {
}
