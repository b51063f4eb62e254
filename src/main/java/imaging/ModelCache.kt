package imaging

/** Glide's cache of model loads, under the name the holders use for it. */
typealias ModelCache = com.bumptech.glide.load.model.ModelCache<Any?, Any?>
