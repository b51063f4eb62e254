package tasks

import app.measurement.MapSession

/**
 * A measurement task run on its session's worker; [kind] picks what it does with [owner]. Kind 21
 * (queued by the measurement receiver when the platform says attribution triggers are available)
 * runs the session's trigger processing.
 */
class ProcessOwnerTask(val kind: Int) : Runnable {

    var owner: Any? = null

    override fun run() {
        when (kind) {
            21 -> (owner as MapSession).triggerProcessor.run()
            else -> throw IllegalArgumentException("No measurement task of kind $kind")
        }
    }
}
