package device

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.core.impl.Quirks

/** The quirks of this device (not of one camera), as CameraX's camera2 layer loads them. */
object QuirkRegistry {
    @JvmStatic
    val quirks: Quirks
        get() = DeviceQuirks.getAll()
}
