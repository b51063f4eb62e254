// Stand-in for androidx.activity's FullyDrawnReporter posting state (private to the library): the
// posted report that tells the activity it is fully drawn once no reporter is left.
package standin.activity

class FullyDrawnReport(private val reportFullyDrawn: () -> Unit) {

    private val lock = Any()

    @JvmField
    var reporterCount = 0

    @JvmField
    var reportPosted = false

    @JvmField
    var reportedFullyDrawn = false

    /** Runs the posted report: reports once, and only when no reporter is left. */
    fun report() {
        synchronized(lock) {
            reportPosted = false
            if (reporterCount == 0 && !reportedFullyDrawn) {
                reportFullyDrawn()
                reportedFullyDrawn = true
            }
        }
    }
}
