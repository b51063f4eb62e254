package app.checks

import app.text.ToStringBuilder

/** Starts the text of an object for its toString: its simple class name, then its values. */
object ToStringHelpers {

    fun of(self: Any): ToStringBuilder = ToStringBuilder(self.javaClass.simpleName)
}
