package app.camera

import androidx.camera.core.impl.DeferrableSurface
import java.io.Closeable

/**
 * A camera capture session as its registry tracks it: the surfaces it holds while open (null once
 * they are let go, guarded by [lock]) and [closer], which closes the session itself.
 */
class SessionEntry(
    val registry: SessionRegistry,
    val closer: Closeable,
) {
    val lock = Any()

    var surfaces: List<DeferrableSurface>? = null
}
