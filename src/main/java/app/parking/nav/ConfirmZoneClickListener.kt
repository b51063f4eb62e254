/*
 * Handles a tap on a zone row. It creates a one-time tooltip keyed "confirming_zone" on the
 * confirm button, stores the zone as the view model's selection, records the row's adapter
 * position as selected and enables confirm. binding must be non-null here or the !! throws.
 */
package app.parking.nav

import grid.CountryListAdapter
import android.view.View
import app.datetime.picker.OneTimeTooltip
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.ui.parking.ParkingChooseZoneFragment

class ConfirmZoneClickListener(
    private val fragment: ParkingChooseZoneFragment,
    private val zone: ConciseZone,
    private val adapter: CountryListAdapter,
    private val holder: MenuTextViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        OneTimeTooltip(
            this.fragment.binding!!.confirmButton as MaterialButton,
            "confirming_zone",
            48
        )
        this.fragment.viewModel.zoneSelectionState.value = this.zone
        this.adapter.selectedPosition = this.holder.bindingAdapterPosition
        (this.fragment.binding!!.confirmButton as MaterialButton).isEnabled = true
        // Every row is redrawn, so the previously selected row loses its selected look as well.
        this.adapter.notifyDataSetChanged()
    }
}
