// Stand-in for Firebase Analytics' measurement internals (an obfuscated class of
// play-services-measurement-impl): the process-wide version of the cached measurement flags. Raising
// it makes every cached flag value stale, so the next read fetches it again.
package standin.measurement;

import java.util.concurrent.atomic.AtomicInteger;

public final class FlagVersion {

    /** The current flag version; starts at 0. */
    public static final AtomicInteger globalVersion = new AtomicInteger();

    private FlagVersion() {
    }
}
