package longmap

/** The pointer changes of one input event, by pointer id (AndroidX's LongSparseArray). */
typealias SparseLongMap = androidx.collection.LongSparseArray<androidx.compose.ui.input.pointer.PointerInputChange>
