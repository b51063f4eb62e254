package app.util.compat

/** Whether the barcode scanner runs with its model in the app (thick) or from Play services (thin). */
object ClientCheck {
    private const val BUNDLED_SCANNER = "com.google.mlkit.vision.barcode.bundled.internal.ThickBarcodeScannerCreator"

    @JvmStatic
    fun isThick(): Boolean =
        try {
            Class.forName(BUNDLED_SCANNER)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
}
