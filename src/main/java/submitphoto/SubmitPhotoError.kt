/*
 * A SubmitPhotoResult case holding an optional Feature. error may be null.
 */
package submitphoto

import com.belrimex.brireza.models.Feature

data class SubmitPhotoError(
  val error: Feature?
): SubmitPhotoResult()
