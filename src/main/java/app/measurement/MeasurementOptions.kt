package app.measurement

/**
 * The measurement service's flags: a value given for a flag's name, for the app id or (under a
 * null id) for every app, overrides the flag's default.
 */
class MeasurementOptions(
    private val overrides: Map<Pair<String?, String>, Boolean>,
) : MeasurementComponent() {

    fun isEnabled(appId: String?, flag: MeasurementFlag): Boolean =
        overrides[appId to flag.name] ?: overrides[null to flag.name] ?: flag.defaultValue
}
