package binding

/** AndroidX's view binding, under the name the holders use for it. */
typealias RootBinding = androidx.viewbinding.ViewBinding
