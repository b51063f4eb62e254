/*
 * Immutable parameter holding an offer id. Equality compares ids, and the hash is the id itself,
 * so OfferParams(7) hashes to 7 and equals any other OfferParams(7).
 */
package app.parking2;


public final class OfferParams {
    public final int offerId;

    public OfferParams(int offerId) {
        this.offerId = offerId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OfferParams)) {
            return false;
        }
        OfferParams params = (OfferParams) other;
        return this.offerId == params.offerId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.offerId);
    }

    @Override
    public final String toString() {
        return "Params(offerId=" + this.offerId + ")";
    }
}
