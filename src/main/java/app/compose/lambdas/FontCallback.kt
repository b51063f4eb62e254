package app.compose.lambdas

/** Told the outcome of a font load; an empty consumer (CompatHelper kind 4) ignores it. */
interface FontCallback {
    fun onResult(result: Any?)
}
