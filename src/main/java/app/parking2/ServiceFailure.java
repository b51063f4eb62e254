/*
 * Failure result holding an integer service code. Two failures are equal when their codes match,
 * and the hash is the code itself, so code 404 hashes to 404.
 */
package app.parking2;


public final class ServiceFailure extends ServiceResultBase {
    public final int serviceCode;

    public ServiceFailure(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceFailure)) {
            return false;
        }
        ServiceFailure failure = (ServiceFailure) other;
        return this.serviceCode == failure.serviceCode;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.serviceCode);
    }

    @Override
    public final String toString() {
        return "Failure(failureServiceCode=" + this.serviceCode + ")";
    }
}
