package app.di.map

/**
 * Collects the graph's map of key (a ViewModel class) to provider, in insertion order. A key put
 * twice is refused, so one class never has two providers.
 */
class ProviderMapBuilder(expectedSize: Int) {

    @JvmField
    val map: LinkedHashMap<Any, Any> = LinkedHashMap(expectedSize)

    fun put(key: Any, provider: Any): ProviderMapBuilder {
        require(!map.containsKey(key)) { "Duplicate key: $key" }
        map[key] = provider
        return this
    }
}
