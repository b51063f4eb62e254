// Stand-in for CameraX's Config (camera-core, restricted to the library): options with a value and
// a priority each.
package capture

interface Options {

    fun listOptions(): Set<Option>

    /** The option's value; IllegalArgumentException if the option is not set. */
    fun retrieve(option: Option): Any?

    fun getPriority(option: Option): Priority

    /** Config.OptionPriority, strongest first. */
    enum class Priority {
        ALWAYS_OVERRIDE,
        HIGH_PRIORITY_REQUIRED,
        REQUIRED,
        OPTIONAL,
    }
}
