/*
 * Parameters fixed at page size 50 and page number 1, with no fields. Every instance equals every
 * other, and all hash to 50 * 31 + 1 = 1551.
 */
package app.parking2;

public final class DefaultParams {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefaultParams)) {
            return false;
        }
        ((DefaultParams) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        int num = Integer.hashCode(50) * 31;
        return Integer.hashCode(1) + num;
    }

    @Override
    public final String toString() {
        return "Params(pageSize=50, pageNumber=1)";
    }
}
