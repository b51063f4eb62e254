package app.camera.internal

/** Takes the camera frames of an image-analysis use case, one at a time; it closes each frame when done with it. */
interface FrameAnalyzer {

    fun onFrameReady(frame: ImageFrame)
}
