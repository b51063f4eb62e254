/*
 * Failure result wrapping the exception raised while fetching or processing free assets; equality
 * and hashCode both follow that exception.
 */
package app.parking2;

public final class AssetsFailure extends FailureBase {
    public final Exception exception;

    public AssetsFailure(Exception exception) {
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AssetsFailure)) {
            return false;
        }
        AssetsFailure failure = (AssetsFailure) other;
        // The exception must be non-null: equals here and hashCode both call it directly.
        if (!this.exception.equals(failure.exception)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode() - 1451520007;
    }

    @Override
    public final String toString() {
        return "Failure(msg=Unable to fetch or process free assets, exception=" + this.exception + ")";
    }
}
