package loader

/** Glide's registry of model loaders, under the name the loader holders use for it. */
typealias LoaderRegistry = com.bumptech.glide.load.model.MultiModelLoaderFactory
