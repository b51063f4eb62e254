/*
 * State posted when a request returns a Feature error, possibly null.
 */
package app.login

import com.belrimex.brireza.models.Feature

data class FeatureErrorEvent(val error: Feature?) : AppComponent() {
    override fun toString() = "Error(error=$error)"
}
