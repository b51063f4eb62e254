/*
 * Screen state carrying the exception of a failed API call.
 */
package app.profile.accountdetails

data class ApiErrorState(val exception: Exception) : AccountDetailsState() {
    override fun toString() = "ApiError(exception=$exception)"
}
