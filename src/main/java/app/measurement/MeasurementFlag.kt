package app.measurement

/** One measurement flag, named as its override is stored, with the value used when none is set. */
class MeasurementFlag(val name: String, val defaultValue: Boolean)

/** The flags the measurement receiver reads. */
object MeasurementFlags {

    /** Whether the receiver acts on the platform's "triggers available" broadcast. */
    @JvmField
    val TRIGGERS_ENABLED = MeasurementFlag("measurement.triggers.enabled", true)
}
