/*
 * Immutable parameter holding a flag for including pending items. Instances are equal when the
 * flags match; Boolean.hashCode gives 1231 for true and 1237 for false, so equal instances hash
 * alike.
 */
package app.parking2;


public final class PendingParams {
    public final boolean includePending;

    public PendingParams(boolean includePending) {
        this.includePending = includePending;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingParams)) {
            return false;
        }
        PendingParams params = (PendingParams) other;
        return this.includePending == params.includePending;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.includePending);
    }

    @Override
    public final String toString() {
        return "Params(includePending=" + this.includePending + ")";
    }
}
