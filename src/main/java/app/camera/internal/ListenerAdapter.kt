package app.camera.internal

import app.logging.AppLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Listens for the end of a detection task of the scan analyzer; [kind] picks what happens then:
 * 26 hands the detections of a successful task to the callback [target] (UiCallback kind 6, which
 * redraws the overlay and reports the first code), a failure is only logged; 27 closes the
 * analysed frame [target], so the camera sends the next one, whatever the outcome.
 */
class ListenerAdapter(private val target: Any?, private val kind: Int) : OnCompleteListener<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            26 -> if (task.isSuccessful) {
                (target as (Any?) -> Any?).invoke(task.result)
            } else {
                AppLogger.instance.warn(task.exception, "Barcode detection failed")
            }
            27 -> (target as ImageFrame).close()
            else -> throw IllegalArgumentException("No listener of kind $kind")
        }
    }
}
