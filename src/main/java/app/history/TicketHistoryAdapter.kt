/*
 * Shows ticket history rows in a RecyclerView. Each row is created by inflating a layout and
 * resolving its child views into a binding, and that binding is filled from a TicketHistory on
 * every bind. Creation stops at the first missing child and throws an error naming that child's
 * resource. Binding formats cost, duration and start and end times in the Europe/London zone, and
 * attaches a ReceiptDownloadClickListener built with the adapter's ActionHandler. It then picks
 * one of five view arrangements from the ticket's fields, setting visibility again each time
 * because rows are recycled.
 */
package app.history

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import app.homeactions.ActionHandler
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.belrimex.brireza.models.TicketHistory
import com.belrimex.brireza.databinding.ItemTicketHistoryBinding
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import androidx.viewbinding.ViewBindings as ViewFinder
import android.view.View

/**
 * Submitted lists are diffed with TicketHistory.diffUtil; the one onDownloadListener is handed to
 * every row's click listener.
 */
class TicketHistoryAdapter(val onDownloadListener: ActionHandler) :
    ListAdapter<TicketHistory, TicketHistoryViewHolder>(TicketHistory.diffUtil) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketHistoryViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the root must be a
        // MaterialCardView for the cast when the binding is built.
        val view = LayoutInflater.from(parent.context).inflate(2131493043, parent, false)
        // Id of the child view being looked up; named in the error if it is missing
        var missingId = 2131296373
        // Each lookup leaves the block through return@run as soon as a view is missing, with
        // missingId still holding that view's id for the exception; only a full set of views
        // returns from the function.
        run {
            // Some lookups, like this one, only confirm that a view exists; the result is not
            // passed to the binding, but a missing view still aborts creation.
            if (ViewFinder.findChildViewById<View>(view, missingId) as Barrier? == null) return@run
            missingId = 2131296422
            val downloadButton =
                ViewFinder.findChildViewById<View>(view, missingId) as AppCompatImageButton? ?: return@run
            missingId = 2131296774
            val detailsGroup = ViewFinder.findChildViewById<View>(view, missingId) as Group? ?: return@run
            missingId = 2131296775
            val descriptionGroup = ViewFinder.findChildViewById<View>(view, missingId) as Group? ?: return@run
            missingId = 2131296856
            val icon = ViewFinder.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131296903
            val iconSecondary =
                ViewFinder.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131297380
            val tripLabelView =
                ViewFinder.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131297382
            val vehicleView =
                ViewFinder.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131297392
            val costView = ViewFinder.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131297393
            val secondaryView =
                ViewFinder.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131297398
            val startDateView =
                ViewFinder.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131297400
            if (ViewFinder.findChildViewById<View>(view, missingId) as AppCompatTextView? == null) return@run
            missingId = 2131297401
            val endView = ViewFinder.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131297402
            if (ViewFinder.findChildViewById<View>(view, missingId) as AppCompatTextView? == null) return@run
            missingId = 2131297403
            val startView = ViewFinder.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131297406
            if (ViewFinder.findChildViewById<View>(view, missingId) as AppCompatTextView? == null) return@run
            missingId = 2131297407
            val descriptionView =
                ViewFinder.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131297410
            val durationView =
                ViewFinder.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131297577
            val startTimeView =
                ViewFinder.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131297607
            val zoneView = ViewFinder.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131297608
            val titleView = ViewFinder.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131297624
            if (ViewFinder.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131297625
            val separator = ViewFinder.findChildViewById<View>(view, missingId) ?: return@run
            missingId = 2131297626
            if (ViewFinder.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131297627
            if (ViewFinder.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131297629
            if (ViewFinder.findChildViewById<View>(view, missingId) == null) return@run
            // Reached only when every lookup succeeded; the root cast throws ClassCastException
            // rather than the message below if the inflated root is another type.
            return TicketHistoryViewHolder(
                ItemTicketHistoryBinding(
                    view as MaterialCardView,
                    downloadButton,
                    detailsGroup,
                    descriptionGroup,
                    icon,
                    iconSecondary,
                    tripLabelView,
                    vehicleView,
                    costView,
                    secondaryView,
                    startDateView,
                    endView,
                    startView,
                    descriptionView,
                    durationView,
                    startTimeView,
                    zoneView,
                    titleView,
                    separator
                )
            )
        }
        // getResourceName turns the last id tried into its resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TicketHistoryViewHolder, position: Int) {
        // Holders are recycled, so this bind has to set text and visibility for every view it may
        // change, or values from the previous ticket remain.
        val ticket = getItem(position)

        holder.binding.run {
            // Duration is put into a string resource with one format argument.
            durationView.text = root.context.getString(
                2131952118,
                ticket.duration,
            )
            // Formats with two decimals under the default locale, trims leading and trailing
            // characters at or below a space, then turns any dot into a comma, so 3.5 becomes
            // "€3.50" and then "€3,50".
            costView.text = String.format("€%.2f", ticket.cost).trim { it <= ' ' }.replace(".", ",")
            zoneView.text = ticket.zoneName
            // Renders as "plate, label"; %s prints a null field as the text "null".
            vehicleView.text = String.format(
                "%s, %s", ticket.vehicleLicensePlate,
                ticket.vehicleLabel
            )

            // parseDate can return null; the start time and date strings then stay null and the
            // start column is blank.
            val startDate = TicketHistoryViewHolder.parseDate(ticket.startDate)
            val startTime =
                startDate?.let {
                    // A new formatter is built on each bind and pinned to Europe/London, so the
                    // time ignores the device zone: an instant at 12:00 UTC in summer shows as
                    // 13:00.
                    SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("Europe/London")
                    }.let {
                        it.format(startDate)
                    }
                }

            val startDateString =
                startDate?.let {
                    // Unpadded day, abbreviated month name in the default locale and four-digit
                    // year, in the same fixed zone.
                    SimpleDateFormat("d MMM yyyy", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("Europe/London")
                    }.let { it.format(startDate) }
                }
            startTimeView.text = startTime
            startDateView.setText(startDateString)

            // Captures this bind's holder, ticket and formatted start strings; rebinding the row
            // replaces the listener, so a click always sees the current ticket.
            val component = ReceiptDownloadClickListener(
                onDownloadListener,
                holder,
                startTime,
                ticket,
                startDateString,
            )
            downloadButton.setOnClickListener(component)

            // All flags are worked out before any view is changed; the branch chain below only
            // reads them.
            val hasDescription = ticket.description.isNullOrEmpty().not()
            val isNorsavex = ticket.ticketType == "Norsavex"
            // True only when there is no ticket type name and the zone name is non-null and,
            // lowercased, lacks a certain substring; a null zone name gives false through the
            // elvis.
            val isLib = ticket.ticketTypeName == null && ticket.zoneName?.lowercase()
                ?.contains("qpark")
                ?.not()
                ?: false
            val isTicketType = ticket.ticketTypeName.isNullOrEmpty().not()
            // Lowercases the client name before comparing; a null client name gives false.
            val isBleeper = ticket.clientName?.lowercase() == "bleeper"
            // Date on the first line and time on the second; blank when the start cannot be
            // parsed.
            startView.setText(
                if (startDate == null) "" else String.format(
                    startDateString + "\n" + startTime
                )
            )
            // End values use the same parsing, formats and zone as the start values.
            val endDate = TicketHistoryViewHolder.parseDate(ticket.endDate)
            val endTime =
                endDate?.let {
                    SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("Europe/London")
                    }.let {
                        it.format(endDate)
                    }
                }

            val endDateString =
                endDate?.let {
                    SimpleDateFormat("d MMM yyyy", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("Europe/London")
                    }.let { it.format(endDate) }
                }
            // Blank when the end date cannot be parsed.
            endView.setText(
                if (endDate == null) "" else String.format(
                    endDateString + "\n" + endTime
                )
            )

            // Reset on each bind because holders are reused. Only the norsavex branch hides this
            // group again.
            detailsGroup.isVisible = true

            // The first matching branch wins: norsavex, then bleeper, then ticket type, then isLib.
            // If none match, the icons and title are cleared and hidden, and the other views are
            // shown.
            if (isNorsavex) {
                // This arrangement keeps only cost, trip label and vehicle visible, and sets the
                // main icon to a fixed drawable.
                durationView.run {
                    isVisible = false
                }
                detailsGroup.run {
                    isVisible = false
                }
                costView.run {
                    isVisible = true
                }
                iconSecondary.run {
                    isVisible = false
                }
                icon.setImageResource(2131165825)
                // Replaces the "plate, label" text set earlier in this bind with the trip asset
                // name.
                vehicleView.run {
                    text = ticket.tripAssetName
                }
                zoneView.run {
                    isVisible = false
                }
                titleView.run {
                    isVisible = false
                }
                secondaryView.run {
                    isVisible = false
                }
                tripLabelView.run {
                    isVisible = true
                }
                vehicleView.run {
                    isVisible = true
                }
                separator.run {
                    isVisible = false
                }
            } else if (isBleeper) {
                // Formats with at most two decimals, and only an exact "0" counts as free: 0.004
                // becomes "0" and is free, while 0.01 becomes "0.01" and is not. A free ticket
                // shows secondaryView instead of the cost.
                val isCostFree = DecimalFormat("#.##").format(ticket.cost) == "0"
                iconSecondary.setImageResource(2131165703)
                vehicleView.isVisible = false
                tripLabelView.isVisible = false
                titleView.text = ticket.clientName ?: ""
                // Overwrites the zone name set earlier in this bind with the trip asset name.
                zoneView.text = ticket.tripAssetName
                // Cleared so that a drawable from an earlier bind of this holder does not stay on
                // screen.
                icon.setImageDrawable(null)
                iconSecondary.isVisible = true
                zoneView.isVisible = true
                titleView.isVisible = true
                separator.isVisible = false
                costView.run {
                    isVisible = !isCostFree
                }
                secondaryView.run {
                    isVisible = isCostFree
                }
                durationView.isVisible = true
            } else if (isTicketType) {
                titleView.run {
                    setText(2131952848)
                }
                // The ticket type name replaces the formatted duration text set at the start of
                // the bind.
                durationView.run {
                    text = ticket.ticketTypeName
                }
                iconSecondary.run {
                    setImageResource(2131165812)
                }
                icon.setImageDrawable(null)
                iconSecondary.isVisible = true
                tripLabelView.isVisible = true
                vehicleView.isVisible = true
                zoneView.isVisible = true
                titleView.isVisible = true
                costView.run {
                    isVisible = true
                }
                secondaryView.run {
                    isVisible = false
                }
                separator.run {
                    isVisible = true
                }
                durationView.isVisible = true
            } else if (isLib) {
                titleView.run {
                    setText(2131952848)
                }
                iconSecondary.isVisible = true
                icon.setImageDrawable(null)
                iconSecondary.setImageResource(2131165847)
                tripLabelView.isVisible = true
                vehicleView.isVisible = true
                costView.run {
                    isVisible = true
                }
                secondaryView.run {
                    isVisible = false
                }
                zoneView.isVisible = true
                titleView.isVisible = true
                separator.run {
                    isVisible = true
                }
                durationView.isVisible = true
            } else {
                icon.setImageDrawable(null)
                iconSecondary.setImageDrawable(null)
                iconSecondary.isVisible = false
                // The text is cleared as well as hidden, because an earlier bind may have set a
                // client name or title resource.
                titleView.text = ""
                titleView.isVisible = false
                tripLabelView.isVisible = true
                vehicleView.isVisible = true
                costView.isVisible = true
                secondaryView.isVisible = false
                zoneView.isVisible = true
                separator.isVisible = true
                durationView.isVisible = true
            }

            // Shown only for a non-empty description; a null description is bound as empty text,
            // so old text does not remain in the hidden views.
            descriptionGroup.run {
                isVisible = hasDescription
            }
            descriptionView.text =
                (ticket.description ?: "")

        }
    }
}
