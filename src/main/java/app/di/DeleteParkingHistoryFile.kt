package app.di

import kotlinx.coroutines.CoroutineScope
import java.io.File

/** Deletes the stored parking history file from the app's files directory. */
class DeleteParkingHistoryFile(
    val host: TicketStoreContext,
) : suspend (CoroutineScope) -> Boolean {
    /**
     * Returns false when the file does not exist or cannot be deleted.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        File(host.app.filesDir, "ParkingHistoryActivity.txt").delete()
}
