package fetch

/** Glide's fetcher of a resource's data, under the name the loader holders use for it. */
typealias ResourceFetcher = com.bumptech.glide.load.data.DataFetcher<*>
