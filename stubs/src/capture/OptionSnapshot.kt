// Stand-in for CameraX's OptionsBundle (camera-core, restricted to the library): a fixed copy of a
// set of options.
package capture

open class OptionSnapshot protected constructor(
    @JvmField protected val entries: LinkedHashMap<Option, Pair<Options.Priority, Any?>>
) : Options {

    override fun listOptions(): Set<Option> = entries.keys

    override fun retrieve(option: Option): Any? {
        val entry = entries[option] ?: throw IllegalArgumentException("Option does not exist: $option")
        return entry.second
    }

    override fun getPriority(option: Option): Options.Priority {
        val entry = entries[option] ?: throw IllegalArgumentException("Option does not exist: $option")
        return entry.first
    }

    companion object {
        /** A copy of [options]; later changes to them do not reach it. */
        @JvmStatic
        fun from(options: Options): OptionSnapshot {
            val copy = LinkedHashMap<Option, Pair<Options.Priority, Any?>>()
            for (option in options.listOptions()) {
                copy[option] = Pair(options.getPriority(option), options.retrieve(option))
            }
            return OptionSnapshot(copy)
        }
    }
}
