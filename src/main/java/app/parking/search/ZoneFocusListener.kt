/*
 * Focus listener on the search field that swaps the quick selection for the search results. It
 * always hides the confirm button; gaining focus shows the label and search list, and losing focus
 * shows the header, texts and zone list again.
 */
package app.parking.search

import android.view.View
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment
import app.parking.search.ZoneSearchBinding

/**
 * Switches between the quick selection and the search results when the search field gains or loses focus.
 */
internal class ZoneFocusListener(
    private val binding: ZoneSearchBinding,
    private val fragment: ZoneSearchFragment
) : android.view.View.OnFocusChangeListener {

    override fun onFocusChange(v: android.view.View?, hasFocus: Boolean) {
        binding.button.visibility = View.GONE
        binding.label?.visibility = if (hasFocus) View.VISIBLE else View.GONE
        binding.header.visibility = if (hasFocus) View.GONE else View.VISIBLE
        binding.messageText.visibility = if (hasFocus) View.GONE else View.VISIBLE
        binding.hintText.visibility = if (hasFocus) View.GONE else View.VISIBLE
        binding.searchRecycler.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        binding.zoneRecycler.visibility = if (hasFocus) View.INVISIBLE else View.VISIBLE
        if (hasFocus) {
            val zaObj = fragment.zoneAdapter
            val items = zaObj.currentList
            // Gaining focus also clears any quick selection: the selected item is unmarked and
            // redrawn, the position reset to -1 and the fragment's chosen zone dropped, so
            // confirming needs a new pick.
            items.getOrNull(zaObj.selectedPosition)?.isSelected = false
            zaObj.notifyItemChanged(zaObj.selectedPosition)
            zaObj.selectedPosition = -1
            fragment.conciseZone = null
        }
    }
}
