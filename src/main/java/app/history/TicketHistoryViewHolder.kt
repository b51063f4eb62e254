package app.history

import androidx.recyclerview.widget.RecyclerView
import com.belrimex.brireza.databinding.ItemTicketHistoryBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * One row of the parking history list.
 */
class TicketHistoryViewHolder(val binding: ItemTicketHistoryBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        /**
         * Reads a server time ("2024-03-05T14:30:00", optionally with fractions and a zone
         * suffix) as a UTC time; null when the text is missing or not such a time.
         */
        fun parseDate(text: String?): Date? {
            if (text.isNullOrEmpty()) return null
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return try {
                format.parse(text.take(19))
            } catch (e: ParseException) {
                null
            }
        }
    }
}
