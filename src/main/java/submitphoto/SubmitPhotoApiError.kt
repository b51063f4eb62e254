/*
 * A SubmitPhotoResult case that wraps an Exception.
 */
package submitphoto

data class SubmitPhotoApiError(
  val exception: Exception
): SubmitPhotoResult()
