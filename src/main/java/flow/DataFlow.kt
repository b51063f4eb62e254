package flow

/** A cold flow of stored values, under the name the data store holders use for it. */
typealias DataFlow = kotlinx.coroutines.flow.Flow<Any?>
