package events

import androidx.collection.LongSparseArray
import androidx.compose.ui.input.pointer.PointerInputChange

/** One pointer input event: its changes by pointer id. */
class PointerEventData(@JvmField val changes: LongSparseArray<PointerInputChange>)
