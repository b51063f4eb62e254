package app.parking2

/** The toll tag was removed from the account; the reply carries no data. */
object DeleteSuccess : ProductBase() {
    override fun toString(): String = "Success"
}

/** No delete was made because one is already running. */
object DeleteCancelled : ProductBase() {
    override fun toString(): String = "InProgress"
}
