package app.di

import java.io.File

/** Deletes the stored parking history file from the app's files directory. */
class DeleteParkingHistoryFile(
    val host: TicketStoreContext,
) : suspend (xb.H_2) -> Boolean {
    /**
     * Returns false when the file does not exist or cannot be deleted.
     */
    override suspend fun invoke(scope: xb.H_2): Boolean =
        File(host.app.filesDir, "ParkingHistoryActivity.txt").delete()
}
