// Stand-in for CameraX's CaptureConfig (camera-core, restricted to the library): the surfaces,
// options, template, callbacks and tags of one capture request.
package capture

class CaptureSettings(
    @JvmField val surfaces: List<Any?>,
    @JvmField val options: Options,
    @JvmField val templateType: Int,
    @JvmField val callbacks: List<Any?>,
    @JvmField val useRepeatingSurface: Boolean,
    @JvmField val tags: Tags,
    @JvmField val cameraCaptureResult: CaptureResultInfo?
)
