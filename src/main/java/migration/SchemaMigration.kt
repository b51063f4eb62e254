package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import database.AddTagResult

/**
 * One automatic schema step of BrireZaDb, from [startVersion] to [endVersion]; [step] is the
 * position of the step in BrireZaDb_Impl's list. Each step brings the stored tables up to the
 * current schema the way Room's automatic migrations do: tables that are missing are created, and
 * columns that a stored table lacks are added with a default (0 for numbers, '' for text, NULL
 * where the column may be null), so the rows already stored are kept.
 */
class SchemaMigration(startVersion: Int, endVersion: Int, @JvmField val step: Int) :
    Migration(startVersion, endVersion) {

    /** The step from version 7 to 8. */
    constructor() : this(7, 8, 7)

    override fun migrate(db: SupportSQLiteDatabase) {
        AddTagResult.TABLES.forEach { (table, createSql) ->
            val existing = AddTagResult.columnsOf(db, table)
            if (existing.isEmpty()) {
                db.execSQL(createSql)
                return@forEach
            }
            AddTagResult.COLUMN_DEFINITIONS.getValue(table).forEach { definition ->
                val column = definition.substringAfter("`").substringBefore("`")
                if (column !in existing) {
                    db.execSQL("ALTER TABLE `$table` ADD COLUMN $definition${defaultFor(definition)}")
                }
            }
        }
    }

    private fun defaultFor(definition: String): String = when {
        !definition.endsWith("NOT NULL") -> ""
        definition.contains(" TEXT ") -> " DEFAULT ''"
        else -> " DEFAULT 0"
    }
}
