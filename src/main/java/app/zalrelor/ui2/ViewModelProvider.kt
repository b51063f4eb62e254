package app.zalrelor.ui2

/** The options a feature was started with, read when its use is logged. */
interface ViewModelProvider {
    fun options(): Map<String, Any?>
}
