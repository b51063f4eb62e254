package app.parking

/**
 * The scale a receipt page is drawn at (ActionHandler 3): pages are drawn at [scale] of their
 * measured size, and a page is never shorter than [scaledHeight].
 */
object PdfScale {
    var scale: Double = 1.0
    var scaledHeight: Int = 0
}
