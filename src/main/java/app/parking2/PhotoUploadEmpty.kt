package app.parking2

/** No upload was made because one is already running; the caller posts nothing for it. */
object PhotoUploadEmpty : SheetBase() {
    override fun toString(): String = "InProgress"
}
