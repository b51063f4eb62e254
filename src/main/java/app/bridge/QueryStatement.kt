/*
 * Room prepares the text from createQuery once and then calls bind for each row, so both methods
 * must pick the same table for a kind, and each bind index must be its column's position in that
 * kind's column list. Nullable text goes through bindText, and strings that can't be null are
 * bound directly. An entity of a class other than the one its kind expects fails with a
 * ClassCastException in bind.
 */
package app.bridge

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.belrimex.brireza.models.EnabledOffer
import com.belrimex.brireza.models.MapLayer
import com.belrimex.brireza.models.MapPin
import com.belrimex.brireza.models.QParkTicketEntity
import com.belrimex.brireza.models.Ticket
import search.RecentSearchesEntity

/**
 * The insert adapters of BrireZaDb's tables, one class chosen by kind (like
 * app.components2.ParkingEntityInsertAdapter): 7 enabled_offer, 8 map_layer, 9 map_pin,
 * 10 q_park_tickets, 11 recent_searches, any other kind tickets. Rows with an existing primary key
 * are replaced, except map layers: a stored layer keeps the user's on/off choice.
 */
class QueryStatement(database: RoomDatabase, @JvmField val kind: Int) :
    EntityInsertionAdapter<Any>(database) {

    /**
     * Each kind has as many placeholders as columns, for example seven for map_layer and sixteen
     * for tickets, so adding a column needs a placeholder and a bind at the same position.
     */
    override fun createQuery(): String = when (kind) {
        7 -> "INSERT OR REPLACE INTO `enabled_offer` (`id`) VALUES (?)"
        // Because IGNORE keeps the stored row whole, new values for a known layer id, such as a
        // changed title or sequence, are not written by this statement.
        8 -> "INSERT OR IGNORE INTO `map_layer` (`id`,`associatedId`,`isEnabled`,`sequence`,`title`,`pinUrl`,`isNew`) VALUES (?,?,?,?,?,?,?)"
        9 -> "INSERT OR REPLACE INTO `map_pin` (`id`,`associated_layer`,`associated_id`,`longitude`,`latitude`,`pin_url`,`logo_url`,`icon_url`,`location_id`,`last_modified_time`,`title`,`snippet`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        10 -> "INSERT OR REPLACE INTO `q_park_tickets` (`id`,`parking_start`,`qr_code`,`location_name`) VALUES (?,?,?,?)"
        11 -> "INSERT OR REPLACE INTO `recent_searches` (`id`,`name`,`authority_id`,`authority_name`,`timestamp`) VALUES (?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `tickets` (`id`,`timeStamp`,`startTime`,`endTime`,`duration`,`durationType`,`vehicleId`,`vehicleLabel`,`vehiclePlate`,`price`,`zoneName`,`clientName`,`ticketType`,`type`,`tripAssetName`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            // SQLite statements bind integers only as longs, so each integer id is widened with
            // toLong before binding.
            7 -> statement.bindLong(1, (entity as EnabledOffer).id.toLong())
            8 -> {
                val layer = entity as MapLayer
                statement.bindString(1, layer.id)
                statement.bindString(2, layer.associatedId)
                // Booleans are stored as 1 or 0, the same integer form that UpdateStatement's
                // map_layer updates set and compare.
                statement.bindLong(3, if (layer.isEnabled) 1L else 0L)
                statement.bindLong(4, layer.sequence.toLong())
                statement.bindString(5, layer.title)
                bindText(statement, 6, layer.pinUrl)
                statement.bindLong(7, if (layer.isNew) 1L else 0L)
            }
            9 -> {
                val pin = entity as MapPin
                statement.bindString(1, pin.id)
                statement.bindString(2, pin.associatedLayer)
                statement.bindString(3, pin.associatedId)
                statement.bindDouble(4, pin.longitude)
                statement.bindDouble(5, pin.latitude)
                bindText(statement, 6, pin.pinUrl)
                bindText(statement, 7, pin.logoUrl)
                bindText(statement, 8, pin.iconUrl)
                // A missing location id or modification time is written as NULL rather than 0.
                // bindLong returns Unit, which is never null, so the elvis branch runs only when
                // the value itself is null.
                pin.locationId?.let { statement.bindLong(9, it.toLong()) } ?: statement.bindNull(9)
                pin.lastModifiedTime?.let { statement.bindLong(10, it) } ?: statement.bindNull(10)
                // Title and snippet go through bindText, so a null value is stored as NULL.
                bindText(statement, 11, pin.getTitle())
                bindText(statement, 12, pin.getSnippet())
            }
            10 -> {
                val ticket = entity as QParkTicketEntity
                // The ticket id is the primary key, so with REPLACE a ticket saved again
                // overwrites its earlier row.
                statement.bindLong(1, ticket.ticketId.toLong())
                statement.bindString(2, ticket.parkingStart)
                bindText(statement, 3, ticket.qrCode)
                statement.bindString(4, ticket.locationName)
            }
            11 -> {
                val search = entity as RecentSearchesEntity
                // The zone id is the row id, so one zone is stored once.
                statement.bindLong(1, search.zoneId.toLong())
                statement.bindString(2, search.name)
                statement.bindLong(3, search.parkingAuthorityId.toLong())
                bindText(statement, 4, search.parkingAuthorityName)
                statement.bindLong(5, search.timestamp)
            }
            else -> {
                val ticket = entity as Ticket
                statement.bindLong(1, ticket.ticketId.toLong())
                statement.bindString(2, ticket.ticketTimeStamp)
                statement.bindString(3, ticket.ticketStartTime)
                statement.bindString(4, ticket.ticketEndTime)
                // The duration is stored as an integer, while parkingCost at index 10 is stored as
                // a double.
                statement.bindLong(5, ticket.duration.toLong())
                statement.bindString(6, ticket.ticketDurationType)
                statement.bindLong(7, ticket.vehicleId.toLong())
                statement.bindString(8, ticket.vehicleLabel)
                statement.bindString(9, ticket.vehiclePlate)
                statement.bindDouble(10, ticket.parkingCost)
                statement.bindString(11, ticket.zoneName)
                statement.bindString(12, ticket.clientName)
                bindText(statement, 13, ticket.ticketTypeName)
                bindText(statement, 14, ticket.type)
                bindText(statement, 15, ticket.tripAssetName)
                bindText(statement, 16, ticket.description)
            }
        }
    }

    /**
     * For example, a pin whose pinUrl is null gets NULL at index 6, while a non-null pinUrl is
     * bound there as text.
     */
    private fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }
}
