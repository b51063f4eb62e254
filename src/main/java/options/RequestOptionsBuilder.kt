package options

/** Glide's request options, under the name the holders use for them. */
typealias RequestOptionsBuilder = com.bumptech.glide.request.RequestOptions
