// Stand-in for a CameraX-internal holder of an observable state (ActionRunnable, type 3).
package app.camera.internal

interface StateHolder {
    val state: Any?
}
