package app.result

/**
 * Takes one result: the ActivityResult of a started activity (GoActivityResultHandler) or a code
 * read by the barcode analyser (ScanController hands it to ScanCodeViewModel).
 */
fun interface ResultListener {
    fun onResult(value: Any?)
}
