/*
 * Copies a saver, registry, key, value and inputs into a ValueHolder, and re-registers its
 * existing entry when the registry or key has changed.
 */
package lambdas

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import kotlin.jvm.internal.Lambda
import values.ValueHolder

class UpdateConfigLambda(
    val holder: ValueHolder,
    val state: Saver<Any, Any>,
    val mode:
    SaveableStateRegistry?,
    val name: String,
    val value: Any?,
    val values: Array<Any?>
) : Lambda<Any>(0), kotlin.jvm.functions.Function0<Any> {

    override fun invoke(): Any {
        var doNotify = false
        // The registry is compared by identity and the key by equality; saver, value and inputs
        // are overwritten without touching doNotify.
        if (holder.registry !== mode) {
            doNotify = true
            holder.registry = mode
        }
        if (holder.key != name) {
            doNotify = true
            holder.key = name
        }
        holder.saver = state
        holder.value = value
        holder.inputs = values
        // With no entry yet, the changes are stored but register() is not called here.
        if (holder.entry != null && doNotify) {
            (holder.entry as SaveableStateRegistry.Entry).unregister()
            holder.entry = null
            holder.register()
        }
        return Unit
    }

}
