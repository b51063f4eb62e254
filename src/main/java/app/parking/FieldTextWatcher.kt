package app.parking

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.SearchView

import callbacks.QueryTextCallback

import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.ui.login.LoginActivity
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment
import com.belrimex.brireza.ui.signup.CodeVerificationActivity
import com.belrimex.brireza.ui.view.BrireZaField

import intents.SearchQueryChanged

import kotlinx.coroutines.launch

import search.SearchHandler

import vehicle.CountyPickerFragment
import vehicle.VehicleFormFragment

/**
 * One [TextWatcher] shared by several screens; [kind] selects what is done with [target].
 */
class FieldTextWatcher(
    val target: Any,
    val kind: Int,
) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Kinds 1 and 3 act only in afterTextChanged. Any kind not listed, including unknown
        // values, falls to the vehicle form branch.
        when (kind) {
            K_PHONE_NUMBER -> {
                val data = target as PhoneInputHelper
                // A flag view tagged "#" skips all number handling.
                val dash = data.flagView?.tag == "#"
                if (!dash) {
                    val full = "${data.dialCodeView?.text}${data.numberText()}".replace(
                        "\\s+", ""
                    )
                    val zone = data.numberParser.parse(full, data.selectedCountry?.isoCode)
                    val country = data.selectedCountry
                    // The country is switched only when it differs from the parsed code and no
                    // update is under way.
                    if ((country == null || country.dialCode != zone?.countryCode) && !data.isUpdating) {
                        data.selectCountry(data.countryForCode(zone?.countryCode), false)
                    }
                    if (data.selectedCountry != null) {
                        data.refreshNumber()
                    }
                    // A change with count 0 is a pure deletion and does not call onNumberInput.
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
                val isEmpty = TextUtils.isEmpty(view.u0.text.also { view.c1 = it })
                view.x(!isEmpty)
                var visibility = View.VISIBLE
                if (view.a1 && !view.T0 && isEmpty) {
                    view.z0.visibility = View.GONE
                } else {
                    visibility = View.GONE
                }
                view.B0.visibility = visibility
                view.t()
                view.w()
                // view.b1 is set to the new text on every call, so the handler runs only when the
                // text really changes. The handler's work is launched in its own scope and does
                // not finish inside this call.
                if (view.P0 != null && !TextUtils.equals(s, view.b1)) {
                    val listener = view.P0
                    val query = s.toString()
                    val handler = (listener as QueryTextCallback).target as SearchHandler
                    handler.scope.launch { handler.onQueryTextChanged(query) }
                }
                view.b1 = s.toString()
            }
            K_ZONE_SEARCH -> {
                (target as ZoneSearchFragment).zoneSearchViewModel.onEvent(
                    SearchQueryChanged(s.toString())
                )
            }
            K_COUNTY_FILTER -> {
                val query = s.toString()
                val fragment = target as CountyPickerFragment
                val adapter = fragment.countyAdapter.value
                // Case-insensitive substring match. An empty query keeps every county. The list is
                // replaced whole, then fully refreshed.
                val list = fragment.counties.filter {
                    it.name.contains(query, ignoreCase = true)
                }
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyDataSetChanged()
            }
            else -> (target as VehicleFormFragment).viewBinding!!.inputField.setErrorVisible(false)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        when (kind) {
            K_CODE_VERIFICATION -> {
                val activity = target as CodeVerificationActivity
                val binding = activity.binding
                // Whitespace-only text keeps the button disabled, and so does an ongoing load.
                val enabled = !s.toString().isBlank() && !activity.loading
                (binding.verifyButton as MaterialButton).isEnabled = enabled
            }
            K_LOGIN -> {
                val activity = target as LoginActivity
                val binding = activity.binding
                // Forgot-password needs only the email. Login needs both email and password.
                val hasEmail = (binding.emailField as BrireZaField).text.length > 0
                (binding.forgotPasswordButton as MaterialButton).isEnabled = hasEmail
                val current = activity.binding
                val bothFilled = (current.emailField as BrireZaField).text.length > 0 &&
                    (activity.binding.passwordField as BrireZaField).text.length > 0
                (current.loginButton as MaterialButton).isEnabled = bothFilled
            }
        }
    }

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
