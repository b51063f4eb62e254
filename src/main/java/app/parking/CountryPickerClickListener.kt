/*
 * Opens a country picker when the view is clicked. The picker fragment is built from the full
 * country list, and a CountryListAdapter is filled with the picker's items. The selection then
 * travels through two UiCallback links: a row tap runs kind 3 on the picker, which calls the
 * picker's tooltip, which runs kind 0 on the helper to apply the chosen country.
 */
package app.parking

import android.view.View
import app.country.CountryListAdapter
import app.datetime.picker.ZalreLorListFragment
import app.country.Country as ResultEvent
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import app.parking.CountryPhoneHelper as EmptyTagResult

/**
 * Opens [ZalreLorListFragment] as the country picker. A picked entry is handed to
 * [leadingToolbarLeadingIcon] through [UiCallback].
 */
class CountryPickerClickListener(
    val allCountries: ArrayList<ResultEvent>,
    val selectedCode: Int,
    val showSearch: Boolean,
    val activity: CompatActivity,
    val leadingToolbarLeadingIcon: EmptyTagResult,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val picker = ZalreLorListFragment(allCountries)
        val countryAdapter = CountryListAdapter(selectedCode)
        val items = picker.items
        // The adapter's list is cleared before the picker's items are copied in, so it ends up
        // holding exactly those items.
        countryAdapter.items.clear()
        countryAdapter.items.addAll(items)
        countryAdapter.notifyDataSetChanged()
        picker
            .apply {
                searchCardVisible = showSearch
                countryAdapter.onItemClick = UiCallback(this, 3)
                adapter           = countryAdapter
                // Kind 3 calls tooltip only when it is non-null, so without this line a picked
                // country would never reach the helper.
                tooltip = UiCallback(leadingToolbarLeadingIcon, 0)
            }
            .show(
                activity.supportFragmentManager,
                "tag-country-picker",
            )
    }
}
