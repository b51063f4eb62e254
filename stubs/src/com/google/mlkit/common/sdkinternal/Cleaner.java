// Stand-in for ML Kit: com.google.mlkit.common.sdkinternal.Cleaner, which runs a clean-up action once
// its referent is only phantom-reachable. The reference queue is drained by a thread its creator starts.
package com.google.mlkit.common.sdkinternal;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Cleaner {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    // Holds the registered references so they stay reachable until they are cleaned.
    public final Set<Cleanable> references = Collections.synchronizedSet(new HashSet<>());

    /** The body of the daemon thread: cleans each reference the queue hands over, until none is left. */
    public static Runnable drain(ReferenceQueue<Object> queue, Set<Cleanable> references) {
        return () -> {
            while (!references.isEmpty()) {
                try {
                    ((Cleanable) queue.remove()).clean();
                } catch (InterruptedException e) {
                    // Keep draining: the thread ends only when every reference is cleaned.
                }
            }
        };
    }

    public static final class Cleanable extends PhantomReference<Object> {
        private final Set<Cleanable> references;
        private final Runnable action;

        public Cleanable(Object referent, ReferenceQueue<Object> queue, Set<Cleanable> references, Runnable action) {
            super(referent, queue);
            this.references = references;
            this.action = action;
        }

        /** Runs the action at most once. */
        public void clean() {
            if (references.remove(this)) {
                clear();
                action.run();
            }
        }
    }
}
