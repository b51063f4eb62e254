package app.bridge

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The update and delete statements of BrireZaDb's DAOs, one class chosen by kind (like
 * app.components2.VehicleSqlStatement). Callers bind values in the placeholder order of the text
 * of their kind.
 */
class UpdateStatement(database: RoomDatabase, @JvmField val kind: Int) :
    SharedSQLiteStatement(database) {

    public override fun createQuery(): String = when (kind) {
        19 -> "DELETE FROM enabled_offer"
        20 -> "UPDATE map_layer SET isEnabled = ? WHERE id = ?"
        // A layer the user has toggled is no longer new.
        21 -> "UPDATE map_layer SET isNew = 0 WHERE id = ?"
        22 -> "DELETE FROM map_layer WHERE id LIKE 'offer_%'"
        23 -> "DELETE FROM map_layer WHERE associatedId = ?"
        24 -> "DELETE FROM map_pin WHERE associated_layer = ?"
        25 -> "UPDATE offer SET isNew = 0 WHERE id = ?"
        26 -> "DELETE FROM offer WHERE id = ?"
        27 -> "DELETE FROM q_park_tickets"
        28 -> "DELETE FROM recent_searches WHERE id = ?"
        else -> "DELETE FROM tickets"
    }
}
