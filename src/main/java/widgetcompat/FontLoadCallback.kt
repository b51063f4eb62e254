package widgetcompat

/** AndroidX's font loading callback, under the name the holders use for it. */
typealias FontLoadCallback = androidx.core.content.res.ResourcesCompat.FontCallback
