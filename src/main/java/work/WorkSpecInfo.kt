package work

import app.bridge.o_2
import java.util.UUID

/**
 * Tags are a Set, so duplicate tag strings collapse to one entry.
 */
class WorkSpecInfo(val id: UUID, val workSpec: o_2, val tags: Set<String>)
