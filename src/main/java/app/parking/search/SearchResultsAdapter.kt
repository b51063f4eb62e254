/*
 * Binds paged zone matches to list rows, showing each zone's name and authority with every
 * occurrence of the typed query in bold. Items reach the adapter as PagingData and are compared
 * with ZoneItem.diffUtil. A tap hands the row's ZoneItem to the listener.
 */
package app.parking.search

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter

import app.ui.binding.ListRowBinding

import com.belrimex.brireza.models.ZoneItem

import timber.log.Timber

import java.util.Locale

class SearchResultsAdapter(
    internal val listener: ZoneSelectionHandler
) : PagingDataAdapter<ZoneItem, SearchResultHolder>(ZoneItem.diffUtil) {

    var selectedPosition = -1
    override fun onBindViewHolder(holder: SearchResultHolder, position: Int) {
        // getItem returns null for a position whose item is not loaded; such a row is only logged
        // and keeps whatever it last showed.
        getItem(position)?.let { item ->
            with(holder.binding) {
                contentLayout.isSelected = item.isSelected
                iconImage.isVisible = item.isSelected

                // A null authorityName still leaves the separator, so the name Centre gives
                // "Centre - ".
                val zoneText =
                    "${item.name} - ${item.authorityName ?: ""}"

                val originalString = zoneText
                val queryTextString = item.queryText
                val spannableString = SpannableString(originalString)

                var startIndex = originalString.lowercase(Locale.ROOT)
                    .indexOf(queryTextString.lowercase(Locale.ROOT))
                // The isNotEmpty check ends the loop at once for an empty query, since indexOf of
                // an empty string returns the start index and would never advance.
                while (startIndex >= 0 && queryTextString.isNotEmpty()) {
                    val endIndex = startIndex + queryTextString.length
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Searching again from the end of the last match bolds non-overlapping
                    // matches: in "Oslo - Oslo kommune" with query "oslo" the spans are 0 to 4 and
                    // 7 to 11.
                    startIndex =
                        originalString.lowercase(Locale.ROOT)
                            .indexOf(queryTextString.lowercase(Locale.ROOT), startIndex + queryTextString.length)
                }

                primaryText.text = spannableString

                rootLayout.setOnClickListener {
                    listener(item)
                }
            }
        } ?: run {
            Timber.w("Zone not found for the position: $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultHolder {
        val binding =
            ListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SearchResultHolder(this, binding)
    }
}
