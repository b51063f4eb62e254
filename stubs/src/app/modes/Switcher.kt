// Stand-in for a CameraX-internal mode switcher (ActionRunnable, type 26): recalculate marks that its
// mode must be worked out again when markDisconnected() runs.
package app.modes

interface Switcher {
    var recalculate: Boolean
    fun markDisconnected()
}
