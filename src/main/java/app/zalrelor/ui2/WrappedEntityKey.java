/*
 * Equality key that captures a MultiTypeHolder's value once, at construction, and compares
 * instances by that value.
 */
package app.zalrelor.ui2;

import com.google.common.base.Objects;
import app.util.compat.MultiTypeHolder;
import java.util.Arrays;

public final class WrappedEntityKey {
    public final Object key;

    public WrappedEntityKey(MultiTypeHolder multiTypeHolder) {
        this.key = multiTypeHolder.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WrappedEntityKey)) return false;
        WrappedEntityKey wrappedKey = (WrappedEntityKey) other;
        // Two null keys count as equal, and Arrays.hashCode gives a null key 31, so equals and
        // hashCode stay consistent.
        return Objects.equal(key, wrappedKey.key);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {key});
    }
}
