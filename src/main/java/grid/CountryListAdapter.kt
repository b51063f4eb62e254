package grid

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge.CameraSessionCompat
import app.parking.nav.ConfirmZoneClickListener
import app.parking.nav.MenuTextViewHolder
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.ui.parking.ParkingChooseZoneFragment

/**
 * The zones of the chosen authority as a grid of names on the choose-zone screen. The zone tapped
 * last (or, before any tap, the zone already selected in the shared view model) is shown in bold;
 * a tap selects it through ConfirmZoneClickListener.
 */
class CountryListAdapter(
    private val fragment: ParkingChooseZoneFragment,
    private val zones: List<ConciseZone>
) : RecyclerView.Adapter<MenuTextViewHolder>() {

    var selectedPosition: Int = zones.indexOf(fragment.viewModel.zoneSelectionState.value)

    override fun getItemCount(): Int = zones.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuTextViewHolder {
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        val text = AppCompatTextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        }
        return MenuTextViewHolder(this, CameraSessionCompat(21, text, null, false))
    }

    override fun onBindViewHolder(holder: MenuTextViewHolder, position: Int) {
        val zone = zones[position]
        val text = holder.binding.root as AppCompatTextView
        val selected = position == selectedPosition
        text.text = zone.name
        text.isSelected = selected
        text.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        text.setOnClickListener(ConfirmZoneClickListener(fragment, zone, this, holder))
    }
}
