/*
 * Use-case result for a failed HTTP response; error is null when the body is unparseable.
 */
package changepassword

import com.belrimex.brireza.models.Feature

data class FeatureError(val error: Feature?) : ChangePasswordResult() {
    override fun toString(): String = "Error(error=$error)"
}
