package app.datetime.picker

import app.tasks.ActionRunnable
import com.belrimex.brireza.ui.view.BrireZaStayAdjuster
import java.util.TimerTask

/**
 * Runs when a stay within the allowed range has settled: on the main thread, the stay adjuster's
 * duration listener validates the chosen minutes (ActionRunnable type 14).
 */
class DurationCheckTask(private val adjuster: BrireZaStayAdjuster) : TimerTask() {

    override fun run() {
        adjuster.post(ActionRunnable(adjuster, 14))
    }
}
