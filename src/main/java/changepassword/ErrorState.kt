/*
 * UI state carrying the parsed server error, which may be null.
 */
package changepassword

import com.belrimex.brireza.models.Feature

data class ErrorState(val error: Feature?) : ChangePasswordState() {
    override fun toString(): String = "Error(error=$error)"
}
