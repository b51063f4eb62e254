package constraints

import android.content.Context
import android.util.AttributeSet

/**
 * One view's constraints read from a ConstraintSet XML: its [viewId], the layout values and the
 * property, transform and motion attributes, and its custom attributes by name.
 */
class ConstraintEntry(@JvmField val viewId: Int) {
    @JvmField val layout = LayoutValues()
    @JvmField val propertySet = AttributeGroup()
    @JvmField val transform = AttributeGroup()
    @JvmField val motion = AttributeGroup()
    @JvmField val customAttributes = HashMap<String, String?>()

    /** The raw attributes of one tag, by name. */
    open class AttributeGroup {
        @JvmField val values = HashMap<String, String?>()

        fun fill(context: Context, attrs: AttributeSet) {
            for (index in 0 until attrs.attributeCount) {
                values[attrs.getAttributeName(index)] = attrs.getAttributeValue(index)
            }
        }
    }

    /** The layout attributes, and whether the view is a guideline or (helperType 1) a barrier. */
    class LayoutValues : AttributeGroup() {
        @JvmField var isGuideline = false
        @JvmField var helperType = -1
    }
}
