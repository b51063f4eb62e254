/*
 * A RecyclerView adapter whose holder type and binding are chosen by the viewType given to its
 * constructor, not by each item. onCreateViewHolder builds the holder for that mode. The first two
 * modes share a dialog-container binding, and the third inflates a row layout and checks each
 * required child view before it builds a binding. onBindViewHolder then casts owner and items to
 * the matching types, fills in the texts and sets a click listener. That listener gets the adapter
 * plus the holder, or the parking entry and its matched vehicle, so clicks are handled outside
 * this class.
 */
package app.network

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.parking.offstreet.BrireZaRowBinding as ActivityBinding
import app.layouts.DialogParkingDurationContainerBinding
import app.parking.callbacks.DispatchingClickListener
import app.parking.offstreet.OffStreetBrireZa
import app.parking.offstreet.BrireZaListFragment
import app.parking.offstreet.TagResult
import app.vehicle.actions.ItemClickListener
import com.belrimex.brireza.R
import com.belrimex.brireza.models.TopUpAmount
import com.belrimex.brireza.models.TopUpThreshold
import com.belrimex.brireza.ui.base.BaseTopUpThresholdActivity

/**
 * viewType is fixed for the whole adapter, so every row is built and bound the same way. With 0,
 * owner must be an AbstractTopUpActivity and items TopUpAmount; with 1, a
 * BaseTopUpThresholdActivity and TopUpThreshold; otherwise a BrireZaListFragment and
 * OffStreetBrireZa.
 */
class SelectionAdapter(
    val owner: Any,
    val items: ArrayList<*>,
    val onItemClick: Function<*>,
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * An empty list shows no rows.
     */
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            // The item is read at the holder's layoutPosition. Its description is wrapped with
            // format_bracketed, and its isSelected value sets the text view's selected state. The
            // root click goes to DispatchingClickListener with code 4.
            0 -> (holder as ItemViewHolder).apply {

                (binding.valueText as AppCompatTextView).text =
                    (adapter.owner as AbstractTopUpActivity).getString(
                        R.string.format_bracketed,
                        (adapter.items[layoutPosition] as TopUpAmount).description
                    )

                (binding.valueText as AppCompatTextView).isSelected =
                    (adapter.items[layoutPosition] as TopUpAmount).isSelected

                (binding.root as AppCompatTextView).setOnClickListener(
                    DispatchingClickListener(4, adapter, this)
                )
            }

            // This mirrors mode 0 but uses a threshold item, a BaseTopUpThresholdActivity owner
            // and code 5 for the click listener.
            1 -> (holder as RowViewHolder).apply {
                (binding.valueText as AppCompatTextView).text =
                    (adapter.owner as BaseTopUpThresholdActivity).getString(
                        R.string.format_bracketed,
                        (adapter.items[layoutPosition] as TopUpThreshold).description
                    )

                (binding.valueText as AppCompatTextView).isSelected =
                    (adapter.items[layoutPosition] as TopUpThreshold).isSelected

                (binding.root as AppCompatTextView).setOnClickListener(
                    DispatchingClickListener(5, adapter, this)
                )
            }

            else -> (holder as TagResult).apply {
                // The hint and indicator below are only ever set to VISIBLE, never reset. Because
                // this holder is not recycled, that state is never carried over to another row.
                setIsRecyclable(false)
                val parking = items[position] as OffStreetBrireZa
                val fragment = adapter.owner as BrireZaListFragment
                (binding.tagNumberText as TextView).isEnabled = false
                (binding.tagNumberText as TextView).text = parking.tagNumber
                val vehicleRegistration = parking.vehicleReg
                // The first vehicle whose plate equals the entry's registration is used. With no
                // match, the label and plate texts are set to null, and ItemClickListener receives
                // a null vehicle.
                val vehicle = fragment.getViewModel().vehicles.firstOrNull {
                    it.vehiclePlate == vehicleRegistration
                }
                (binding.labelText as AppCompatTextView).text = vehicle?.vehicleLabel
                (binding.plateText as AppCompatTextView).text = vehicle?.vehiclePlate
                val errorMessage = parking.tagNumber
                // A null or blank tag number reveals the hint text and the indicator.
                if (errorMessage.isNullOrBlank()) {
                    (binding.hintText as AppCompatTextView).visibility = View.VISIBLE
                    (binding.indicatorView as View).visibility = View.VISIBLE
                }
                (binding.root as LinearLayout).setOnClickListener(
                    ItemClickListener(adapter, parking, vehicle)
                )
            }
        }

    }

    /**
     * The viewType parameter is not read; the adapter-wide this.viewType decides which holder is
     * built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> ItemViewHolder(
                this,
                DialogParkingDurationContainerBinding.inflate((LayoutInflater.from(parent.context)), parent)
            )
            1 -> RowViewHolder(
                this,
                DialogParkingDurationContainerBinding.inflate((LayoutInflater.from(parent.context)), parent)
            )
            else -> {
                // The view is not attached to the parent, because the RecyclerView adds holder
                // views itself.
                val view = LayoutInflater.from(parent.context).inflate(2131493040, parent, false)
                // missingId always holds the id currently being checked, and each found view
                // advances it to the next id. If, say, the first four lookups succeed but the
                // fifth fails, the exception names that fifth id. Some lookups only confirm a view
                // exists and do not pass it to the binding.
                var missingId = 2131296369
                if (ViewBindings.findChildViewById<Barrier>(view, 2131296369) != null) {
                    missingId = 2131296425
                    if (ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131296425) != null) {
                        missingId = 2131296846
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296846) != null) {
                            missingId = 2131296901
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296901) != null) {
                                missingId = 2131297347
                                val hintText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131297347)
                                if (hintText != null) {
                                    missingId = 2131297562
                                    val tagNumberText = ViewBindings.findChildViewById<TextView>(view, 2131297562)
                                    if (tagNumberText != null) {
                                        missingId = 2131297563
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131297563) != null) {
                                            missingId = 2131297598
                                            val labelText =
                                                ViewBindings.findChildViewById<AppCompatTextView>(view, 2131297598)
                                            if (labelText != null) {
                                                missingId = 2131297599
                                                val plateText =
                                                    ViewBindings.findChildViewById<AppCompatTextView>(view, 2131297599)
                                                if (plateText != null) {
                                                    missingId = 2131297623
                                                    if (ViewBindings.findChildViewById<View>(view, 2131297623) != null) {
                                                        missingId = 2131297638
                                                        val indicatorView =
                                                            ViewBindings.findChildViewById<View>(view, 2131297638)
                                                        if (indicatorView != null) {
                                                            // The binding receives the root and the six views
                                                            // that bind reads.
                                                            return TagResult(
                                                                this,
                                                                ActivityBinding(
                                                                    view as LinearLayout,
                                                                    hintText,
                                                                    tagNumberText,
                                                                    labelText,
                                                                    plateText,
                                                                    indicatorView,
                                                                    21
                                                                )
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The message uses the resource name of the first required child that was not
                // found.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }


}
