/*
 * Routes text edits from several screens to a reaction chosen by the integer kind passed with the
 * target, which each branch casts to the type that kind expects. onTextChanged handles
 * phone-number reparsing, hiding field errors, forwarding search queries and filtering a county
 * list. afterTextChanged only enables or disables buttons on the code verification and login
 * screens. The cast happens on each callback, so a target of the wrong type for its kind fails
 * with ClassCastException only when text first changes.
 */
package app.parking

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.SearchView

import androidx.appcompat.widget.SearchViewTextChanges

import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.ui.login.LoginActivity
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment
import com.belrimex.brireza.ui.signup.CodeVerificationActivity
import com.belrimex.brireza.ui.view.BrireZaField

import intents.SearchQueryChanged

import kotlinx.coroutines.launch


import app.parking.offstreet.CountyPickerDialogFragment as CountyPickerFragment
import app.parking.offstreet.BaseBrireZaFragment as VehicleFormFragment
import app.parking.CountryPhoneHelper as PhoneInputHelper

/**
 * One [TextWatcher] shared by several screens; [kind] selects what is done with [target].
 */
class FieldTextWatcher(
    val target: Any,
    val kind: Int,
) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (kind) {
            K_PHONE_NUMBER -> {
                val data = target as PhoneInputHelper
                // A flag view whose tag equals "#" turns off all parsing, country switching and
                // callbacks below; a null flag view counts as untagged.
                val dash = data.flagView?.tag == "#"
                if (!dash) {
                    // Joins the code text and the number text and strips all whitespace, e.g.
                    // "+44" and "20 79" become "+442079".
                    val full = "${data.codeView?.text}${data.text()}".replace(
                        Regex("\\s+"), ""
                    )
                    // The selected country's code is passed as a hint; zone may be null, and then
                    // its country code reads as null.
                    val zone = data.numberParser.parseNumber(full, data.selectedCountryFlag?.code)
                    val country = data.selectedCountryFlag
                    // Reselects only when the parsed country differs from the selected one. The
                    // isUpdating check keeps an update already in progress from starting another
                    // selection.
                    if ((country == null || country.countryCode != zone?.countryCode) && !data.isUpdating) {
                        data.selectCountry(data.countryFor(zone?.countryCode), false)
                    }
                    // Runs only once a country is selected, which may be the one just chosen
                    // above.
                    if (data.selectedCountryFlag != null) {
                        data.refresh()
                    }
                    // count is the number of characters inserted, so pure deletions (count 0)
                    // never call onNumberInput.
                    if (count != 0) {
                        data.onNumberInput()
                    }
                }
            }
            K_CODE_VERIFICATION -> Unit
            K_FIELD_ERROR_HIDE -> (target as com.belrimex.brireza.ui.view.BrireZaField)
                .setErrorVisible(false)
            K_LOGIN -> Unit
            K_SEARCH_QUERY -> {
                val view = target as SearchView
                // SearchView's own watcher: it updates its buttons and tells its query listener,
                // only when the text really changes.
                SearchViewTextChanges.onTextChanged(view, s)
            }
            K_ZONE_SEARCH -> {
                (target as ZoneSearchFragment).zoneSearchViewModel.onEvent(
                    SearchQueryChanged(s.toString())
                )
            }
            // Case-insensitive substring filter over the fragment's full list, e.g. "ana" matches
            // "Banat"; an empty query keeps every county.
            K_COUNTY_FILTER -> {
                val query = s.toString()
                val fragment = target as CountyPickerFragment
                val adapter = fragment.countyAdapter
                val list = fragment.counties.filter {
                    it.name.contains(query, ignoreCase = true)
                }
                // The adapter's list is refilled in place while the fragment's own list stays the
                // unfiltered source for later queries.
                adapter.counties.clear()
                adapter.counties.addAll(list)
                adapter.notifyDataSetChanged()
            }
            else -> (target as VehicleFormFragment).binding!!.editField.setErrorVisible(false)
        }
    }

    /**
     * Required by TextWatcher; nothing happens before a change.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        when (kind) {
            K_CODE_VERIFICATION -> {
                val activity = target as CodeVerificationActivity
                val binding = activity.binding
                // Whitespace-only text such as "   " keeps the button disabled, and so does a
                // loading activity whatever the text.
                val enabled = !s.toString().isBlank() && !activity.loading
                (binding.button as MaterialButton).isEnabled = enabled
            }
            K_LOGIN -> {
                val activity = target as LoginActivity
                val binding = activity.binding
                // The second button needs only the third field non-empty. The first needs both the
                // third and fourth fields; here whitespace counts as content.
                val hasEmail = (binding.third as BrireZaField).text.length > 0
                (binding.second as MaterialButton).isEnabled = hasEmail
                val current = activity.binding
                val bothFilled = (current.third as BrireZaField).text.length > 0 &&
                    (activity.binding.fourth as BrireZaField).text.length > 0
                (current.first as MaterialButton).isEnabled = bothFilled
            }
        }
    }

    /**
     * Kinds 0 to 6 have named branches; any other value takes the else branch in onTextChanged.
     */
    private companion object {
        const val K_PHONE_NUMBER = 0
        const val K_CODE_VERIFICATION = 1
        const val K_FIELD_ERROR_HIDE = 2
        const val K_LOGIN = 3
        const val K_SEARCH_QUERY = 4
        const val K_ZONE_SEARCH = 5
        const val K_COUNTY_FILTER = 6
    }
}
