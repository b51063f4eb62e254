/*
 * A navigation destination shown as a floating window that carries the dialog fragment class name
 * read from navigation XML. Equality and hashing combine the base destination's identity with that
 * name.
 */
package app.lifecycle

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.NavDestination as Destination
import androidx.navigation.Navigator as DestinationNavigator
import androidx.navigation.FloatingWindow as FloatingDestination

class DialogFragmentNavigatorDestination(navigator: DestinationNavigator<out Destination>) :
    Destination(navigator), FloatingDestination {

    var className: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is DialogFragmentNavigatorDestination) return false
        return super.equals(other) && className == other.className
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mixes in the class name the same way equals compares it, so equal destinations hash
        // alike.
        result = 31 * result + (className?.hashCode() ?: 0)
        return result
    }

    override fun onInflate(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)
        context.resources.obtainAttributes(attrs, androidx.navigation.fragment.R.styleable.DialogFragmentNavigator).apply {
            // Reads the first attribute of the DialogFragmentNavigator styleable. If it is absent,
            // className keeps its previous value.
            getString(0)?.let {
                className = it
            }
            // The typed array is recycled only after the read, since it cannot be used afterwards.
            recycle()
        }
    }
}
