/*
 * Immutable parameter holding a user id. Instances are equal when the ids match, and the hash is
 * the id itself, so UserParams(12) hashes to 12.
 */
package app.parking2;


public final class UserParams {
    public final int userId;

    public UserParams(int userId) {
        this.userId = userId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserParams)) {
            return false;
        }
        UserParams params = (UserParams) other;
        return this.userId == params.userId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.userId);
    }

    @Override
    public final String toString() {
        return "Params(userId=" + this.userId + ")";
    }
}
