package loader

/** Glide's model loader, under the name the loader holders use for it. */
typealias ResourceLoader = com.bumptech.glide.load.model.ModelLoader<*, *>
