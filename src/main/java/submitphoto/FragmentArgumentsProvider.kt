/*
 * Callable provider over a SubmitPhotoFragment. Action ARGUMENTS yields the fragment's arguments
 * Bundle and throws IllegalStateException if it is null. Any other action yields the fragment
 * itself.
 */
package submitphoto

import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoFragment

class FragmentArgumentsProvider(
  private val fragment: SubmitPhotoFragment,
  private val action: Int
): () -> Any {

  override fun invoke(): Any {
    return when (action) {
      ARGUMENTS -> fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
      else -> fragment
    }
  }

  companion object {
    const val ARGUMENTS = 0
  }
}
