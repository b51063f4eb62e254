// Stand-in for a CameraX-internal disposable resource (R8-merged into ActionRunnable, type 23): something
// whose dispose() lets go of what it holds.
package app.camera.internal

interface Disposable {
    fun dispose()
}
