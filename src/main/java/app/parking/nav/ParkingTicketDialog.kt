/*
 * A dialog fragment pinned to the bottom of the screen that works on a TicketRequest and reports
 * back to a ParkingDurationFragment. onViewCreated looks up the close image and the update and
 * confirm buttons by id and builds the binding from them. onStart then attaches a
 * ParkingDialogClickListener with code 0, 1 or 2 to update, confirm and close. Because binding is
 * lateinit, onStart depends on onViewCreated having run first, which the fragment lifecycle
 * guarantees.
 */
package app.parking.nav

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.parking3.ParkingDurationFragment
import androidx.viewbinding.ViewBindings as ViewLookup
import app.bridge.ActivityBinding as LayoutBinding
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.models.TicketRequest

class ParkingTicketDialog(
    val distance: Double,
    val ticketRequest: TicketRequest,
    val listener: ParkingDurationFragment
) : DialogFragment(2131492989) {

    companion object {

        const val DEFAULT_INDEX = 0

    }

    /**
     * Assigned only in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutBinding

    /**
     * A cancel, such as a back press or an outside tap, still submits the current ticket through
     * the listener before the dialog closes.
     */
    override fun onCancel(dialog: DialogInterface) {
        listener.submitCurrentTicket()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than later in the lifecycle.
        setStyle(DialogFragment.STYLE_NO_TITLE, 2132017464)
    }

    override fun onResume() {
        super.onResume()
        // The window is changed only when both a dialog and its window exist: full width, content
        // height, bottom gravity and a transparent background.
        if (dialog != null) {
            (dialog!!.window ?: return).apply {
                dialog?.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.BOTTOM)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        (binding.updateButton as MaterialButton).setOnClickListener(ParkingDialogClickListener(this, 0))
        (binding.confirmButton as MaterialButton).setOnClickListener(ParkingDialogClickListener(this, 1))
        (binding.layoutAddEmailCloseBtn as AppCompatImageView).setOnClickListener(ParkingDialogClickListener(this, 2))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the layout by hand; the id of the first missing view is reported
        var id = 2131296407
        val closeImage = ViewLookup.findChildViewById(view, id) as AppCompatImageView?
        if (closeImage != null) {
            id = 2131296461
            val updateButton = ViewLookup.findChildViewById(view, id) as MaterialButton?
            if (updateButton != null) {
                id = 2131296462
                val confirmButton = ViewLookup.findChildViewById(view, id) as MaterialButton?
                if (confirmButton != null) {
                    val root = view as ConstraintLayout
                    id = 2131297436
                    // The two text views are only checked for presence; neither is passed to the
                    // binding.
                    if (ViewLookup.findChildViewById(view, id) as AppCompatTextView? != null) {
                        id = 2131297460
                        if (ViewLookup.findChildViewById(view, id) as AppCompatTextView? != null) {
                            binding = LayoutBinding(root, closeImage, updateButton, confirmButton, 12)
                            return
                        }
                    }
                }
            }
        }
        // If the root is not a ConstraintLayout, the cast above throws ClassCastException before
        // this point is reached.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
