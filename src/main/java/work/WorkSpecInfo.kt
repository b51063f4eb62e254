/*
 * Holder bundling a work ID with its WorkSpec and tag set.
 */
package work

import androidx.work.impl.model.WorkSpec
import java.util.UUID

class WorkSpecInfo(val id: UUID, val workSpec: WorkSpec, val tags: Set<String>)
