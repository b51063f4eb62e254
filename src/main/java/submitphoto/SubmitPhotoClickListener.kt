/*
 * Click listener whose action code picks the behaviour. SUBMIT_PHOTO shows progress, then
 * dispatches a SubmitVehiclePhoto action to the fragment's view model. Any other value dispatches
 * PhotoCancelled.
 */
package submitphoto

import android.view.View
import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoFragment
import app.ui.links.PhotoCancelled
import app.ui.links.SubmitVehiclePhoto as SubmitVehiclePhotoAction
import app.zalrelor.ui2.BitmapLoader

class SubmitPhotoClickListener(
  private val fragment: SubmitPhotoFragment,
  private val action: Int
): View.OnClickListener {

  override fun onClick(view: View?) {
    when (action) {
      SUBMIT_PHOTO -> submitPhoto()
      else -> cancelPhoto()
    }
  }

  private fun submitPhoto() {
    fragment.showProgress(true)
    fragment.viewModel.dispatch(
      SubmitVehiclePhotoAction(
        reservationId = fragment.navArgs.submitPhotoArgs.tripSummary.reservationId,
        photo = BitmapLoader.load(fragment.requireContext(), fragment.photoUri!!)
      )
    )
  }

  private fun cancelPhoto() {
    fragment.viewModel.dispatch(PhotoCancelled)
  }

  companion object {
    const val SUBMIT_PHOTO = 0
  }
}
