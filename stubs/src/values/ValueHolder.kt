// Stand-in for SaveableHolder of compose-runtime-saveable (internal there): what rememberSaveable
// keeps for one value. DispatchingLambda kind 7 copies its value provider, which saves the current
// value with the holder's saver; this keeps the members that copy reads: [reader] and [value].
// lambdas.UpdateConfigLambda copies its update(): it sets the registry, key, saver, value and inputs
// and, when the registry or key changed, unregisters the [entry] and calls [register] again.
package values

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import app.vehicle.actions.DispatchingLambda

class ValueHolder(
    var reader: ValueReader,
    var value: Any?,
    var registry: SaveableStateRegistry?,
    var key: String,
    var inputs: Array<Any?>,
) : SaverScope {

    /** The registry's entry that provides this value when the registry saves, while registered. */
    var entry: SaveableStateRegistry.Entry? = null

    /** The saver the holder saves its value with; a new saver gives the holder a new reader. */
    var saver: Saver<Any, Any>
        get() = reader.saver
        set(saver) {
            reader = ValueReader(saver)
        }

    /** A value can be saved when the registry can keep it (any value when there is no registry). */
    override fun canBeSaved(value: Any): Boolean = registry?.canBeSaved(value) ?: true

    /**
     * Registers the value provider (DispatchingLambda kind 7: the value saved with the saver) under
     * the key, once its current result is known to be savable. Nothing is registered without a
     * registry.
     */
    fun register() {
        val registry = registry
        require(entry == null) { "entry($entry) is not null" }
        if (registry != null) {
            val provider = DispatchingLambda(this, 7)
            val saved = provider.invoke()
            require(saved == null || registry.canBeSaved(saved)) { "$saved cannot be saved using the current SaveableStateRegistry" }
            entry = registry.registerProvider(key, provider)
        }
    }
}

/** Saves a value with a Compose [Saver], in the scope of the holder that asks. */
class ValueReader(val saver: Saver<Any, Any>) {
    fun read(holder: ValueHolder, value: Any): Any? = with(saver) { holder.save(value) }
}
