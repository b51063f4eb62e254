/*
 * Three distinct instances, ascending, descending and none, told apart only by identity; none is
 * assigned in the static block.
 */
package app.parking2;

public final class SortOrder extends ApiStateBase {
    public static final SortOrder ascendingInstance = new SortOrder();
    public static final SortOrder descendingInstance = new SortOrder();
    public static final SortOrder noneInstance;

    static {
        SortOrder order = new SortOrder();
        noneInstance = order;
    }
}
