package constraints

import android.content.Context
import android.util.AttributeSet

/** A ConstraintSet read from XML: the constraints of each view, by view id. */
class ConstraintTable {
    @JvmField
    val entries = HashMap<Int, ConstraintEntry>()

    companion object {
        /** Reads a Constraint (or Guideline, Barrier) tag: its android:id and its layout attributes. */
        @JvmStatic
        fun readConstraint(context: Context, attrs: AttributeSet): ConstraintEntry {
            val entry = ConstraintEntry(attrs.getIdAttributeResourceValue(-1))
            entry.layout.fill(context, attrs)
            return entry
        }
    }
}
