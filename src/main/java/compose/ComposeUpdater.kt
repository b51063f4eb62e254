/*
 * Wraps Compose's mutableStateOf for Boolean states, with the mutation policy passed explicitly,
 * such as Empty.DEFAULT.
 */
package compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf

/** Makes Compose states. */
object ComposeUpdater {
    @JvmStatic
    fun mutableState(value: Boolean, policy: SnapshotMutationPolicy<Boolean>): MutableState<Boolean> =
        mutableStateOf(value, policy)
}
