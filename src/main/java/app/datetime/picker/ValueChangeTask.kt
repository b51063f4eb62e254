package app.datetime.picker

import app.tasks.ActionRunnable
import com.belrimex.brireza.ui.view.BrireZaTimeAdjuster
import java.util.TimerTask

/**
 * Runs when an adjuster's value has stayed put for the timer's delay: on the main thread, the
 * adjuster's change listener checks the stay again (ActionRunnable's adjuster case).
 */
class ValueChangeTask(
    private val adjuster: BrireZaTimeAdjuster,
    private val value: Int
) : TimerTask() {

    override fun run() {
        adjuster.post(ActionRunnable(adjuster, value))
    }
}
