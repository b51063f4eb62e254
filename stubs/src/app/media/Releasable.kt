// Stand-in for a CameraX-internal media resource (ActionRunnable, type 19): release() frees it.
package app.media

interface Releasable {
    fun release()
}
