package app.loglevel

/**
 * The lowest Android log priority (Log.VERBOSE .. Log.ASSERT) a logger writes.
 */
class LevelLimit(@JvmField val threshold: Int)
