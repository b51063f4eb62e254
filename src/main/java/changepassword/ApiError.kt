package changepassword

data class ApiError(val exception: Exception) : AddTagResult()
