/*
 * Reads the saved ticket history file one line at a time, parses each line as a TicketHistory JSON
 * object, and returns the entries in descending order.
 */
package app.di

import app.logging.AppLogger
import com.belrimex.brireza.models.TicketHistory
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

class TicketHistoryLoader(private val repository: TicketStoreContext) {

    fun load(): ArrayList<TicketHistory> {
        val tickets = ArrayList<TicketHistory>()
        // A read or parse error is logged and stops the reading, but entries parsed before it are
        // kept. A missing file gives an empty list.
        try {
            val file = File(repository.app.filesDir, "ParkingHistoryActivity.txt")
            if (file.exists()) {
                repository.app.openFileInput(file.name).use { stream ->
                    BufferedReader(InputStreamReader(stream)).use { reader ->
                        reader.forEachLine { tickets.add(repository.gson.fromJson(it, TicketHistory::class.java)!!) }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logger.error(e, "Failed to fetch ticket history")
        }
        // Sorting and then reversing puts the greatest entry by TicketHistory's own ordering
        // first.
        tickets.sort()
        tickets.reverse()
        return tickets
    }
}
