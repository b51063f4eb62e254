/*
 * Shared Runnable that calls incrementAndGet on FlagVersion.globalVersion once per run and ignores
 * the returned value.
 */
package app.measurement;

import standin.measurement.FlagVersion;

public final class IncrementTask implements Runnable {
    public static final IncrementTask INSTANCE = new IncrementTask();

    @Override
    public final void run() {
        FlagVersion.globalVersion.incrementAndGet();
    }
}
