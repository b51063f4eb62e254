package B9

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The producers of the mobility screens' lazy values, by [kind]: 23 and 26 give [target]'s
 * arguments (a fragment's navigation arguments; a fragment without arguments throws), 27 calls
 * [target] (a producer of the view model's owner) and gives what it returns.
 */
class ProducerLambda<T>(private val target: Any, private val kind: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        23, 26 -> {
            val fragment = target as Fragment
            (fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")) as T
        }
        27 -> (target as () -> Any?)() as T
        else -> throw IllegalArgumentException("Unknown producer kind $kind")
    }
}
