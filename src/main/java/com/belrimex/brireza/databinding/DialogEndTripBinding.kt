package com.belrimex.brireza.databinding

import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.R
import com.google.android.material.button.MaterialButton

/**
 * Views of layout dialog_end_trip (EndTripDialog, which looks them up itself): the three buttons,
 * the icon, title and [message] (the dialog's subtitle), the progress and the trip texts. [kind]
 * is the layout code the dialog builds it with.
 */
class DialogEndTripBinding(
    private val rootView: FrameLayout,
    val btnCancel: MaterialButton,
    val btnEndTrip: MaterialButton,
    val btnTakePhoto: MaterialButton,
    val icon: AppCompatImageView,
    val progressBar: ProgressBar,
    val tripStart: TextView,
    val message: TextView,
    val tripDuration: TextView,
    val tripCost: TextView,
    val title: TextView,
    val kind: Int,
) : ViewBinding {

    /** The text under the title: the message view. */
    val subtitle: TextView get() = message

    /** The submit-photo views: the buttons, the close icon, the three photo labels and the progress text. */
    val submitButton: MaterialButton get() = rootView.findViewById(R.id.submitButton)
    val cancelButton: MaterialButton get() = rootView.findViewById(R.id.cancelButton)
    val closeIcon: AppCompatImageView get() = rootView.findViewById(R.id.closeIcon)
    val firstPhotoLabel: TextView get() = rootView.findViewById(R.id.firstPhotoLabel)
    val secondPhotoLabel: TextView get() = rootView.findViewById(R.id.secondPhotoLabel)
    val thirdPhotoLabel: TextView get() = rootView.findViewById(R.id.thirdPhotoLabel)
    val progressMessage: TextView get() = rootView.findViewById(R.id.progressMessage)

    override fun getRoot(): FrameLayout = rootView
}
