/*
 * A navigation destination that carries a fragment class name read from navigation XML. equals and
 * hashCode include that name alongside the base destination's own checks, and toString appends it.
 */
package app.lifecycle

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.NavDestination as Destination
import androidx.navigation.Navigator as DestinationNavigator

class FragmentNavigatorDestination(
    navigator: DestinationNavigator<out Destination>
) : Destination(navigator) {

    var className: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is FragmentNavigatorDestination) return false
        return super.equals(other) && className == other.className
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Follows equals by folding the class name into the base hash, with a null name counting
        // as 0.
        result = 31 * result + (className?.hashCode() ?: 0)
        return result
    }

    override fun onInflate(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)
        context.resources.obtainAttributes(attrs, androidx.navigation.fragment.R.styleable.FragmentNavigator).apply {
            // Reads the first attribute of the FragmentNavigator styleable, and a missing
            // attribute leaves className as it was.
            getString(0)?.let {
                className = it
            }
            recycle()
        }
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(super.toString())
        sb.append(" class=")
        // A missing name prints as the literal text null.
        if (className == null) {
            sb.append("null")
        } else {
            sb.append(className)
        }
        return sb.toString()
    }

}
