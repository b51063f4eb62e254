// Stand-in for SaveableHolder of compose-runtime-saveable (internal there): what rememberSaveable
// keeps for one value. DispatchingLambda kind 7 copies its value provider, which saves the current
// value with the holder's saver; this keeps the members that copy reads: [reader] and [value].
package values

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

class ValueHolder(
    val reader: ValueReader,
    var value: Any?,
    private val registry: SaveableStateRegistry?,
) : SaverScope {

    /** A value can be saved when the registry can keep it (any value when there is no registry). */
    override fun canBeSaved(value: Any): Boolean = registry?.canBeSaved(value) ?: true
}

/** Saves a value with a Compose [Saver], in the scope of the holder that asks. */
class ValueReader(private val saver: Saver<Any, Any>) {
    fun read(holder: ValueHolder, value: Any): Any? = with(saver) { holder.save(value) }
}
