package app.parking2

/** The photo of the finished trip reached the server; the reply carries no data. */
object UploadSuccess : SheetBase() {
    override fun toString(): String = "Success"
}
