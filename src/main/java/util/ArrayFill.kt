package util

import longmap.ScatterHelpers
import java.util.Arrays

/** Array filling of the collection copies. */
object ArrayFill {
    /** Marks every slot of a map's metadata empty. */
    @JvmStatic
    fun fillEmpty(metadata: LongArray) {
        Arrays.fill(metadata, ScatterHelpers.ALL_EMPTY)
    }

    @JvmStatic
    fun fill(array: Array<Any?>, value: Any?, from: Int, to: Int) {
        Arrays.fill(array, from, to, value)
    }
}
