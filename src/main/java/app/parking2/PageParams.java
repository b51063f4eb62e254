/*
 * Immutable parameter holding only a page number. Two instances are equal when the numbers match,
 * and the hash is the number unchanged, so page 3 hashes to 3.
 */
package app.parking2;


public final class PageParams {
    public final int pageNumber;

    public PageParams(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageParams)) {
            return false;
        }
        PageParams params = (PageParams) other;
        return this.pageNumber == params.pageNumber;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.pageNumber);
    }

    @Override
    public final String toString() {
        return "Params(pageNumber=" + this.pageNumber + ")";
    }
}
