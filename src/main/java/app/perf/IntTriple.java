/*
 * Immutable holder of three int values, fixed at construction, with no behaviour beyond the
 * constructor.
 */
package app.perf;

public final class IntTriple {
    public final int first;
    public final int second;
    public final int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
