package config

/** A store of fetched or activated config values: the values as last written. */
interface ConfigCache {
    fun get(): Map<String, String>?
}
