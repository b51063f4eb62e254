// Stand-in for CameraX's CameraCaptureResult (camera-core, restricted to the library): the result
// of an earlier capture that a reprocessing capture refers to.
package capture

interface CaptureResultInfo
