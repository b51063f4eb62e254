package loader

/** Builds a model loader from the registry of the other loaders (Glide's ModelLoaderFactory). */
interface LoaderFactory {
    fun build(registry: LoaderRegistry): ResourceLoader
}
