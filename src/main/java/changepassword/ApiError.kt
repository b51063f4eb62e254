/*
 * Result wrapping any exception caught while changing the password.
 */
package changepassword

data class ApiError(val exception: Exception) : ChangePasswordResult()
