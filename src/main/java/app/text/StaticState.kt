package app.text

import androidx.compose.runtime.State

/** A state that never changes. */
class StaticState(override val value: Boolean) : State<Boolean>
