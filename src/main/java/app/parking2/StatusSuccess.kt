package app.parking2

/** A motorist with the phone number exists; the reply is not read. */
object StatusSuccess : ItemBase() {
    override fun toString(): String = "Success"
}
