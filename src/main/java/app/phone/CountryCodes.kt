package app.phone

import app.country.Country

/** The countries whose phone numbers the app can take, Ireland first (the default). */
object CountryCodes {

    val list: List<Country> = listOf(
        Country("ie", "Ireland", 353),
        Country("gb", "United Kingdom", 44),
        Country("fr", "France", 33),
        Country("de", "Germany", 49),
        Country("es", "Spain", 34),
        Country("it", "Italy", 39),
        Country("nl", "Netherlands", 31),
        Country("be", "Belgium", 32),
        Country("pt", "Portugal", 351),
        Country("pl", "Poland", 48),
        Country("us", "United States", 1),
    )
}
