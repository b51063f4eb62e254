package camera

import android.hardware.camera2.CaptureResult

/** The 3A states and timestamp of one completed capture, read from its camera2 result. */
interface CaptureResultSource {
    fun getTagBundle(): CaptureTags?

    fun getTimestamp(): Long

    fun getAeState(): AutoExposureState

    fun getAfState(): AutoFocusState

    fun getAwbState(): WhiteBalanceState

    fun getCaptureResult(): CaptureResult?
}
