// Stand-in for a CameraX-internal video encoder (ActionRunnable, type 2): the codec that stop() halts.
package app.camera.internal

interface HardwareCodec {
    fun stop()
}
