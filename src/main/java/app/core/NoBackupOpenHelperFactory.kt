package app.core

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * Creates open helpers whose database is kept in the no backup directory.
 * The configuration must carry a non-empty database name.
 */
public class NoBackupOpenHelperFactory(public val context: Context) : SupportSQLiteOpenHelper.Factory {
    /**
     * A missing name is caught before any helper exists, so a bad configuration fails here and
     * never opens a database.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val callback = configuration.callback
        // The name must be neither null nor empty. Either case throws IllegalArgumentException.
        val name = configuration.name as String?
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration(
            context,
            name,
            callback,
            true,
            true
        ))
    }
}
