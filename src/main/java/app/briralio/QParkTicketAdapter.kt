/*
 * Lists parking tickets as rows showing the location, a start time, and either a scannable QR code
 * or a warning state. Binding formats the start in London time, renders the QR bitmap when a code
 * exists, and sends an image tap to a shared dispatching click listener along with this adapter
 * and the ticket. Row views are built by looking up each child in one inflated layout; the first
 * missing child throws an exception naming its resource.
 */
package app.briralio

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.parking.callbacks.DispatchingClickListener
import app.qr.QrCodeGenerator
import androidx.viewbinding.ViewBindings as ViewFinder
import app.ui.binding.ScreenBinding
import app.ui.common.Utils2
import android.view.LayoutInflater
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class QParkTicketAdapter(
    expandCallback: (QParkTicketItem) -> Unit
) : ListAdapter<QParkTicketItem, RecyclerView.ViewHolder>(QParkTicketItem.diffCallback) {

    /**
     * Held on the adapter; the tap listener below receives the adapter and the ticket rather than
     * this callback.
     */
    val onExpandClick = expandCallback

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh       = holder as QParkTicketViewHolder
        val item     = getItem(position)
        val ticketData = item as QParkTicketItem

        // If the start time cannot be parsed, the date text is cleared.
        val parkingDate = Utils2.parseLondonDate(ticketData.parkingStart)
        val binding     = vh.binding

        // The parsed time is shown as HH:mm in Europe/London whatever the device zone, with digits
        // from the device locale, and is passed as the argument of a string resource. A start that
        // London shows as 14:05 becomes "14:05" inside that text.
        if (parkingDate != null) {
            (binding.dataHolder as TextView).setText(
                    binding.layout.getResources().getString(
                            2131952321,
                            SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
                                timeZone = TimeZone.getTimeZone("Europe/London")
                            }.format(parkingDate)
                    )
            )
        } else {
            (binding.dataHolder as TextView).setText("")
        }

        (binding.stateHolder as TextView).setText(ticketData.locationName)
        val descView   = binding.extraView as TextView
        val extraView  = binding.contentHolder as TextView
        val statusGroup = binding.containerView as Group
        val warningImg = binding.endView as AppCompatImageView

        // Null and empty codes take the same warning branch.
        val qrCode = ticketData.qrCode
        if (!qrCode.isNullOrEmpty()) {
            // With a code, the bitmap is shown, the warning image is hidden and the group is
            // shown, along with the two QR texts.
            val bitmap = QrCodeGenerator.generate(qrCode)
            (binding.centerView as AppCompatImageView).setImageBitmap(bitmap)
            // INVISIBLE rather than GONE keeps the hidden view's space, so the row keeps the same
            // layout in both states.
            warningImg.setVisibility(View.INVISIBLE)
            statusGroup.setVisibility(View.VISIBLE)
            extraView.setText(2131952318)
            descView.setText(2131952317)
        } else {
            // Without a code, the group is hidden and the warning is shown, with the other pair of
            // texts.
            statusGroup.setVisibility(View.INVISIBLE)
            warningImg.setVisibility(View.VISIBLE)
            extraView.setText(2131952320)
            descView.setText(2131952319)
        }

        (binding.startView as AppCompatImageView).setOnClickListener(
                DispatchingClickListener(20, vh.adapter, ticketData)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(2131493045, parent, false)
        val layout = view as ConstraintLayout

        // Every child view must be present; a missing one is reported by its resource name
        var id = 2131296784
        // A view found under this id but of a different class fails the cast with
        // ClassCastException before the elvis runs.
        val group = ViewFinder.findChildViewById<View>(view, id) as Group? ?: throw missingView(view, id)

        id = 2131296862
        val quoteIcon = ViewFinder.findChildViewById<View>(view, id) as AppCompatImageView? ?: throw missingView(view, id)

        id = 2131296873
        val qrIcon = ViewFinder.findChildViewById<View>(view, id) as AppCompatImageView? ?: throw missingView(view, id)

        id = 2131296893
        val warningIcon = ViewFinder.findChildViewById<View>(view, id) as AppCompatImageView? ?: throw missingView(view, id)

        id = 2131296894
        val copyIcon = ViewFinder.findChildViewById<View>(view, id) as AppCompatImageView? ?: throw missingView(view, id)

        id = 2131297405
        val topLabel = ViewFinder.findChildViewById<View>(view, id) as TextView? ?: throw missingView(view, id)

        id = 2131297503
        val locationText = ViewFinder.findChildViewById<View>(view, id) as TextView? ?: throw missingView(view, id)

        id = 2131297504
        val qrLabel = ViewFinder.findChildViewById<View>(view, id) as TextView? ?: throw missingView(view, id)

        id = 2131297505
        val qrInstruction = ViewFinder.findChildViewById<View>(view, id) as TextView? ?: throw missingView(view, id)

        id = 2131297582
        val dateText = ViewFinder.findChildViewById<View>(view, id) as TextView? ?: throw missingView(view, id)

        val binding = ScreenBinding(
                layout,
                group, quoteIcon, warningIcon, qrIcon,
                topLabel, locationText, qrLabel, dateText
        )

        return QParkTicketViewHolder(this, binding)
    }

    /**
     * Builds the exception but does not throw it; callers throw it. getResourceName throws
     * Resources.NotFoundException if the id is not a resource.
     */
    private fun missingView(root: View, id: Int): NullPointerException {
        val name = root.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $name")
    }
}
