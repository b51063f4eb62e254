// Stand-in for a CameraX-internal pending event that owns a closeable (ActionRunnable, type 1): the
// closeable and the pending marker are read and cleared under lock; close() shuts the closeable.
package app.camera.internal

class Event(@JvmField var closeable: AutoCloseable?) {
    @JvmField val lock = Any()
    @JvmField var pending: Any? = null

    fun close(closeable: AutoCloseable) {
        closeable.close()
    }
}
