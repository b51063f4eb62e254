package app.country

/**
 * A country the phone number field offers: its ISO code in lower case ("ie"), its name and its
 * international dialling code (353).
 */
data class Country(
    val code: String,
    val name: String,
    val countryCode: Int
) {
    /** The drawable "flag_<code>" of this country, or 0 when the app has none. */
    fun flagResource(context: android.content.Context): Int =
        context.resources.getIdentifier("flag_$code", "drawable", context.packageName)
}
