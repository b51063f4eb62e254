package app.core

import android.content.Context
import O5.OpenCallback
import V2.ChipSelectionManager
import V2.DatabaseOpenFactory
import V2.OpenResult
import W2.FrameworkOpenHelper

/**
 * Creates open helpers whose database is kept in the no backup directory.
 * The configuration must carry a non-empty database name.
 */
public class NoBackupOpenHelperFactory(public val context: Context) : DatabaseOpenFactory {
    /**
     * A missing name is caught before any helper exists, so a bad configuration fails here and
     * never opens a database.
     */
    override fun create(configuration: ChipSelectionManager): OpenResult {
        val callback = configuration.callback as OpenCallback
        // The name must be neither null nor empty. Either case throws IllegalArgumentException.
        val name = configuration.name as String?
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkOpenHelper(
            context,
            name,
            callback,
            true,
            true
        )
    }
}
