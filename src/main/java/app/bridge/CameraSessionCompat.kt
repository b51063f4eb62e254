package app.bridge

import android.hardware.camera2.CameraCaptureSession
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Holds two values whose meaning depends on [kind]:
 * - 20, the parking duration container: its root layout and its ParkHeaderView ([header]);
 * - 21, a row of the zone list: its text view as [root];
 * - 19, a camera capture session from before API 28 with the holder of the handler its
 *   callbacks run on ([captureSession], [handlerHolder]).
 */
class CameraSessionCompat(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flag: Boolean
) : ViewBinding {

    constructor(captureSession: CameraCaptureSession, handlerHolder: Any?) :
        this(19, captureSession, handlerHolder, false)

    /** The root view of a layout kind. */
    @JvmField
    val root: Any? = first

    /** Kind 20: the screen header. */
    val header: Any?
        get() = second

    /** Kind 19: the wrapped session. */
    val captureSession: CameraCaptureSession
        get() = first as CameraCaptureSession

    /** Kind 19: the holder of the callback handler. */
    val handlerHolder: Any?
        get() = second

    override fun getRoot(): View = first as View
}
