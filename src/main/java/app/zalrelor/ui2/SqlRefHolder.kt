/*
 * Returns the holder's cached wrapper when it wraps the given database; otherwise it builds a new
 * wrapper, stores it in the holder and returns it.
 */
package app.zalrelor.ui2

import android.database.sqlite.SQLiteDatabase
import app.sqlcache.CachedWrapper
import app.sqlcache.WrapperHolder

fun getOrCreateWrapper(refHolder: WrapperHolder, sqLiteDatabase: SQLiteDatabase): CachedWrapper {
    val a = refHolder.wrapper
    if (a == null || a.database != sqLiteDatabase) {
        val b = CachedWrapper(sqLiteDatabase)
        refHolder.wrapper = b
        return b
    }
    return a
}
