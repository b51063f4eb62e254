// Stand-in for the CameraX-internal releaser of a deferrable surface (ActionRunnable, type 24).
package app.surface

interface DeferrableSurfaceReleaser {
    fun release()
}
