package app.homeactions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.Calendar
import java.util.TimeZone

/**
 * Publishes the elapsed trip time once per second while the trip timer job is active.
 */
internal suspend fun CoroutineScope.runTripTimer(
    startEpochMs: Long,
    viewModel: MobilityHomeViewModel,
) {
    while (true) {
        val now = Calendar.getInstance()
        now.timeZone = TimeZone.getTimeZone("Europe/London")
        val currentTime = now.time.time
        val elapsed = currentTime - startEpochMs
        delay(1000)
        val job = viewModel.tripTimerJob
        if (job != null && !job.isCancelled) {
            viewModel.tripDuration.value = elapsed
        }
    }
}
