// Stand-in for ML Kit's detector base class (com.google.mlkit.vision.common.internal.MobileVisionBase,
// whose members are private in the library) as the app's R8 copy (NoOpCallable) reaches it: the
// logger that all detectors share, made when the class is loaded.
package app.core.tx;

import com.google.android.gms.common.internal.GmsLogger;

public final class VisionDetectorBase {

    /** The detectors' shared log. */
    public static final GmsLogger sharedSession = new GmsLogger("MobileVisionBase", "");

    private VisionDetectorBase() {
    }
}
