package protocol

/** The settings of an HTTP/2 SETTINGS frame: which ids are set, and their values. */
class FrameSettings {
    private var set = 0

    @JvmField
    val values = IntArray(10)

    fun set(id: Int, value: Int): FrameSettings {
        if (id >= 0 && id < values.size) {
            set = set or (1 shl id)
            values[id] = value
        }
        return this
    }

    fun isSet(id: Int): Boolean = (set and (1 shl id)) != 0
}
