package app.sqlcache

import android.database.sqlite.SQLiteDatabase

/**
 * A framework database as the open helper hands it out, kept together with the database it
 * wraps so that the same database is wrapped only once (see getOrCreateWrapper).
 */
class CachedWrapper(val database: SQLiteDatabase)
