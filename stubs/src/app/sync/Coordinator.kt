// Stand-in for a CameraX-internal use-case coordinator (ActionRunnable, type 22): recalculate marks
// that its configuration must be worked out again when markDisconnected() runs.
package app.sync

interface Coordinator {
    var recalculate: Boolean
    fun markDisconnected()
}
