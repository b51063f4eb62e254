// Stand-in for CameraX's queued still-capture request (camera-core, private to the library): a
// capture that runs when the camera thread gets to it.
package capture

interface CaptureTask {

    fun execute()
}
