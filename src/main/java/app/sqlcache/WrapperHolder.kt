package app.sqlcache

/**
 * Holds the wrapper of the open helper's current database; replaced when the database changes.
 */
class WrapperHolder(var wrapper: CachedWrapper?)
