package compose

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.neverEqualPolicy

/** The mutation policy under which every write counts as a change. */
object Empty {
    @JvmField
    val DEFAULT: SnapshotMutationPolicy<Boolean> = neverEqualPolicy()
}
