/*
 * Compares two ints with ==, with no boxing involved.
 */
package app.zalrelor.ui2;

public abstract class IntEquality {

    public static final boolean intsEqual(int a, int b) {
        return a == b;
    }
}
