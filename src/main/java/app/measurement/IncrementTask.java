package app.measurement;

import com.google.android.gms.internal.measurement.L1_2;

/**
 * Holds no state. Each run calls incrementAndGet on L1_2.i exactly once.
 */
public final class IncrementTask implements Runnable {
    public static final IncrementTask INSTANCE = new IncrementTask();

    @Override
    public final void run() {
        L1_2.i.incrementAndGet();
    }
}
