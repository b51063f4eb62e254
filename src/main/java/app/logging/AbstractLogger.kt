package app.logging

import timber.log.Timber

/**
 * A Timber tree whose check takes the level before the tag. Timber's own check is answered by it,
 * so a planted subclass sees only the records its check lets through.
 */
abstract class AbstractLogger : Timber.Tree() {

    abstract fun isLoggable(level: Int, tag: String?): Boolean

    override fun isLoggable(tag: String?, priority: Int): Boolean = isLoggable(priority, tag)
}
