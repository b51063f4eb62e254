package work

import androidx.work.impl.model.WorkSpec
import java.util.UUID

/** A built work request: its id, its stored spec and its tags. */
class BuiltWorkRequest(@JvmField val id: UUID, @JvmField val workSpec: WorkSpec, @JvmField val tags: Set<*>) {
    val stringId: String
        get() = id.toString()
}
