// Stand-in for Firebase's data transport PriorityMapping (runtime util): the numbers that transport
// contexts' priorities are stored under (DEFAULT 0, VERY_LOW 1, HIGHEST 2).
package standin.transport

import com.google.android.datatransport.Priority

object PriorityMapping {
    @JvmStatic
    fun valueOf(value: Int): Priority = when (value) {
        0 -> Priority.DEFAULT
        1 -> Priority.VERY_LOW
        2 -> Priority.HIGHEST
        else -> throw IllegalArgumentException("Unknown Priority for value $value")
    }
}
