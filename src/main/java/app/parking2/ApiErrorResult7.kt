package app.parking2

data class ApiErrorResult7(
		val exception: Exception
) : ApiResult() {
	/**
	 * Labelled ApiError, not ApiErrorResult7, in string output and logs.
	 */
	override fun toString(): String = "ApiError(exception=$exception)"
}
