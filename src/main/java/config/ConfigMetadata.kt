package config

/** What the config client remembers between fetches. */
interface ConfigMetadata {
    fun lastFetchTimeMillis(): Long
}
