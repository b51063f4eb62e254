package app.parking

import android.content.Context
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.country.Country
import app.phone.CountryCodes
import app.zalrelor.ui2.formatPhoneCode
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber

/**
 * The state behind a phone number field: the chosen country (its flag in [flagView] and dialling
 * code in [codeView]) and the national number typed in [editText]. The country picker hands its
 * choice to [applyResult].
 */
class CountryPhoneHelper(private val context: Context) {

    var editText: AppCompatEditText? = null
    var flagView: AppCompatImageView? = null
    var codeView: AppCompatTextView? = null

    /** The view that takes the focus after a country is picked. */
    val focusView: View?
        get() = editText

    /** The phone number rules (libphonenumber's metadata). */
    val metadata: PhoneNumberUtil = PhoneNumberUtil.createInstance(context)

    val numberParser = NumberParser(metadata)

    /** The ISO codes the picker offers; empty means every known country. */
    var countries: List<String> = emptyList()

    var selectedCountryFlag: Country? = null
        private set

    /** Set while this helper writes the field itself, so its own change is not read as input. */
    var isUpdating = false
        private set

    /** Follows the typed number and switches the country when the number names another one. */
    val textWatcher: TextWatcher = FieldTextWatcher(this, 0)

    /** The national number as typed. */
    fun text(): String = editText?.text?.toString().orEmpty()

    /**
     * Makes [country] the chosen one and shows its flag; [showCode] also writes its dialling code
     * into the code view.
     */
    fun selectCountry(country: Country, showCode: Boolean) {
        selectedCountryFlag = country
        val flag = country.flagResource(context)
        flagView?.let { view ->
            if (flag != 0) view.setImageResource(flag) else view.setImageDrawable(null)
            view.tag = country.code
        }
        if (showCode) {
            codeView?.text = country.countryCode.formatPhoneCode()
        }
    }

    /** The picker's choice; a null choice keeps the current country. */
    fun applyResult(country: Country?, showCode: Boolean) {
        if (country != null) {
            selectCountry(country, showCode)
        }
    }

    /**
     * The offered country with this dialling code; with none, the current country, and with no
     * current country the first known one.
     */
    fun countryFor(dialCode: Int?): Country =
        CountryCodes.list.firstOrNull { it.countryCode == dialCode && (countries.isEmpty() || it.code in countries) }
            ?: selectedCountryFlag
            ?: CountryCodes.list[0]

    /** Writes [text] into the field without it being read as typed input. */
    fun setNumberText(text: String) {
        isUpdating = true
        try {
            editText?.setText(text)
            editText?.setSelection(editText?.text?.length ?: 0)
        } finally {
            isUpdating = false
        }
    }

    /**
     * A number typed or pasted with its international prefix ("+44 7700 900123") is split: its
     * country is chosen and only the national part stays in the field.
     */
    fun onNumberInput() {
        val typed = text().trim()
        if (!typed.startsWith("+")) return
        val parsed = numberParser.parseNumber(typed, null) ?: return
        selectCountry(countryFor(parsed.countryCode), true)
        setNumberText(metadata.getNationalSignificantNumber(parsed))
    }

    /** Shows the chosen country's flag and dialling code again. */
    fun refresh() {
        selectedCountryFlag?.let { selectCountry(it, true) }
    }

    /** The known countries with these ISO codes, in the order given. */
    fun buildCountryList(codes: List<String>): ArrayList<Country> =
        ArrayList(codes.mapNotNull { code -> CountryCodes.list.firstOrNull { it.code == code } })

    /** Reads phone numbers; text that is no number gives null. */
    class NumberParser(private val util: PhoneNumberUtil) {

        fun parseNumber(number: String, region: String?): PhoneNumber? =
            try {
                util.parse(number, region?.uppercase())
            } catch (e: NumberParseException) {
                null
            }
    }
}
