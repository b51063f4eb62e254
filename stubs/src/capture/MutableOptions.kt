// Stand-in for CameraX's MutableOptionsBundle (camera-core, restricted to the library): options
// that can be set, a later insert replacing the value and priority of the same option.
package capture

class MutableOptions private constructor(
    entries: LinkedHashMap<Option, Pair<Options.Priority, Any?>>
) : OptionSnapshot(entries) {

    fun insert(option: Option, priority: Options.Priority, value: Any?) {
        entries[option] = Pair(priority, value)
    }

    companion object {
        @JvmStatic
        fun create(): MutableOptions = MutableOptions(LinkedHashMap())

        /** A settable copy of [options]. */
        @JvmStatic
        fun from(options: Options): MutableOptions {
            val copy = create()
            for (option in options.listOptions()) {
                copy.insert(option, options.getPriority(option), options.retrieve(option))
            }
            return copy
        }
    }
}
