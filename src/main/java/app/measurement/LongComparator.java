/*
 * Shared Comparator that orders boxed Longs numerically through Long.compare, so 3 sorts before
 * 10; a null argument throws NullPointerException on unboxing.
 */
package app.measurement;

import java.util.Comparator;

public final class LongComparator implements Comparator {
    public static final LongComparator INSTANCE = new LongComparator();

    @Override
    public final int compare(Object first, Object second) {
        Long firstLong = (Long) first;
        Long secondLong = (Long) second;
        return Long.compare(firstLong, secondLong);
    }
}
