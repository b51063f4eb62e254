package app.parking2

/** The motorist (phone number) was added to the account; the reply carries no data. */
object CreateMotoristSuccess : FeatureErrorBase() {
    override fun toString(): String = "Success"
}

/** The SMS reminder option was stored; the reply carries no data. */
object PlateLookupSuccess : FeatureErrorBase() {
    override fun toString(): String = "Success"
}
