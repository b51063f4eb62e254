package app.dispatch;

import imaging.SynchronizedImageReader;

/**
 * Only kind 1 tolerates a null reader; kind 0 and every other kind call finish() directly and
 * throw NullPointerException on null.
 */
public final class DelegatingRunnable implements Runnable {

    public final int kind;
    public final SynchronizedImageReader target;

    public DelegatingRunnable(SynchronizedImageReader imageReader, int kind) {
        this.kind = kind;
        this.target = imageReader;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                target.finish();
                break;
            case 1:
                SynchronizedImageReader originalImageReference = target;
                if (originalImageReference != null) {
                    originalImageReference.finish();
                }
                break;
            default:
                target.finish();
                break;
        }
    }
}
