package database

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.belrimex.brireza.db.BrireZaDb_Impl

/**
 * The open delegate of BrireZaDb (schema version 11): creates and drops the nine tables whose
 * columns the DAOs in app.components2 read and bind, and checks on open that every table still
 * has those columns.
 */
class AddTagResult(private val database: RoomDatabase) : RoomOpenHelper.Delegate(VERSION) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        TABLES.values.forEach { db.execSQL(it) }
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        TABLES.keys.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
    }

    /**
     * Nothing more is needed on create. Each open starts the invalidation tracker of [database]
     * (its modification-log table), which the observed queries need.
     */
    override fun onCreate(db: SupportSQLiteDatabase) = Unit

    override fun onOpen(db: SupportSQLiteDatabase) {
        (database as BrireZaDb_Impl).initInvalidationTracker(db)
    }

    /**
     * A table is valid when it exists and holds every column of its CREATE statement.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        TABLES.keys.forEach { table ->
            val missing = COLUMNS.getValue(table) - columnsOf(db, table)
            if (missing.isNotEmpty()) {
                return RoomOpenHelper.ValidationResult(
                    false,
                    "$table(${database.javaClass.simpleName}).\n Expected columns: ${COLUMNS.getValue(table)}\n Missing: $missing"
                )
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        const val VERSION = 11

        /** Table name to its CREATE statement, in the order of BrireZaDb_Impl's table list. */
        @JvmField
        val TABLES: Map<String, String> = linkedMapOf(
            "local_vehicles" to "CREATE TABLE IF NOT EXISTS `local_vehicles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `plate` TEXT NOT NULL, `label` TEXT NOT NULL, `colour` TEXT NOT NULL, `source` TEXT NOT NULL, `defaultVehicle` INTEGER NOT NULL, `validationStatus` TEXT NOT NULL, `parkingMenuItemType` TEXT NOT NULL)",
            "tickets" to "CREATE TABLE IF NOT EXISTS `tickets` (`id` INTEGER NOT NULL, `timeStamp` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `duration` INTEGER NOT NULL, `durationType` TEXT NOT NULL, `vehicleId` INTEGER NOT NULL, `vehicleLabel` TEXT NOT NULL, `vehiclePlate` TEXT NOT NULL, `price` REAL NOT NULL, `zoneName` TEXT NOT NULL, `clientName` TEXT NOT NULL, `ticketType` TEXT, `type` TEXT, `tripAssetName` TEXT, `description` TEXT, PRIMARY KEY(`id`))",
            "map_layer" to "CREATE TABLE IF NOT EXISTS `map_layer` (`id` TEXT NOT NULL, `associatedId` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `title` TEXT NOT NULL, `pinUrl` TEXT, `isNew` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "offer" to "CREATE TABLE IF NOT EXISTS `offer` (`id` INTEGER NOT NULL, `settingsTitle` TEXT NOT NULL, `settingsIconUrl` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `mapTitle` TEXT NOT NULL, `mapPinIconUrl` TEXT NOT NULL, `revealInstruction` TEXT NOT NULL, `redeemInstruction` TEXT NOT NULL, `revealImageUrl` TEXT NOT NULL, `partnerLogoUrl` TEXT NOT NULL, `termsAndConditionsUrl` TEXT NOT NULL, `associatedMapLayer` TEXT NOT NULL, `locationIds` TEXT NOT NULL, `isNew` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "enabled_offer" to "CREATE TABLE IF NOT EXISTS `enabled_offer` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "map_pin" to "CREATE TABLE IF NOT EXISTS `map_pin` (`id` TEXT NOT NULL, `associated_layer` TEXT NOT NULL, `associated_id` TEXT NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `pin_url` TEXT, `logo_url` TEXT, `icon_url` TEXT, `location_id` INTEGER, `last_modified_time` INTEGER, `title` TEXT, `snippet` TEXT, PRIMARY KEY(`id`))",
            "location" to "CREATE TABLE IF NOT EXISTS `location` (`id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT NOT NULL, `offerIds` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "q_park_tickets" to "CREATE TABLE IF NOT EXISTS `q_park_tickets` (`id` INTEGER NOT NULL, `parking_start` TEXT NOT NULL, `qr_code` TEXT, `location_name` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "recent_searches" to "CREATE TABLE IF NOT EXISTS `recent_searches` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `authority_id` INTEGER NOT NULL, `authority_name` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        )

        /** Table name to its column definitions ("`name` TYPE [NOT NULL]"), read from [TABLES]. */
        @JvmField
        val COLUMN_DEFINITIONS: Map<String, List<String>> = TABLES.mapValues { (_, sql) ->
            sql.substringAfter("(").substringBeforeLast(")").split(", ")
                .filter { it.startsWith("`") }
                .map { it.replace(" PRIMARY KEY AUTOINCREMENT", "") }
        }

        val COLUMNS: Map<String, Set<String>> = COLUMN_DEFINITIONS.mapValues { (_, definitions) ->
            definitions.map { it.substringAfter("`").substringBefore("`") }.toSet()
        }

        /** The column names that a table has in [db] now; empty when the table is missing. */
        @JvmStatic
        fun columnsOf(db: SupportSQLiteDatabase, table: String): Set<String> {
            val names = mutableSetOf<String>()
            db.query("PRAGMA table_info(`$table`)").use { cursor ->
                val nameIndex = cursor.getColumnIndexOrThrow("name")
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(nameIndex))
                }
            }
            return names
        }
    }
}
