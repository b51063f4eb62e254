package app.zalrelor.ui2;

import base.Preconditions;
import app.util.compat.MultiTypeHolder;
import java.util.Arrays;

public final class WrappedEntityKey {
    public final EntityKey key;

    /**
     * holder.value must be an EntityKey, or the cast throws ClassCastException.
     */
    public WrappedEntityKey(MultiTypeHolder multiTypeHolder) {
        this.key = (EntityKey) multiTypeHolder.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WrappedEntityKey)) return false;
        WrappedEntityKey wrappedKey = (WrappedEntityKey) other;
        return Preconditions.equal(key, wrappedKey.key);
    }

    @Override
    public final int hashCode() {
        // One-element array hash: 31 + key.hashCode(), or 31 when key is null.
        return Arrays.hashCode(new Object[] {key});
    }
}
